/*
 * Sorts messages newest first and splits them into one section per formatted calendar date. It
 * fills the inherited sections and groups lists in parallel, so groups entry k holds the messages
 * under section k. sortData must run before buildSections, which only starts a new day when the
 * date changes between neighbouring messages.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 依消息时间进行分组。每天一组。
 */
public class DateGroupedList extends SectionBase<MsgBean, GroupBean> {

    public DateGroupedList(List<MsgBean> source) {
        super(source);
    }

    /**
     * 按time降序排序
     */
    @Override
    public void sortData() {
        Collections.sort(source, new MsgTimeComparator2(this));
    }

    /**
     * 按年月日分组。并填充sections和groups
     */
    @Override
    public void buildSections() {

        clearSections();

        // Sentinel that a formatted date title is not expected to equal, so the first message
        // opens a section; an empty source leaves both lists empty.
        String recentTitle = "0";

        int sectionIndex = 0;
        List<MsgBean> dailyMsgs = new ArrayList<MsgBean>();

        for(int i=0; i<source.size(); i++) {
            MsgBean msg = source.get(i);

            // 此消息显示于哪一天
            String title = TimeUtils.formatDate(msg.getTime());

            // Example: dates A, A, B give section A (index 0) at i=0 and nothing at i=1; at i=2
            // they give section B and groups.add([m0, m1]), and the last-element check then adds
            // [m2].
            if(!recentTitle.equals(title)) {
                GroupBean section = new GroupBean();
                section.setIndex(sectionIndex++); // 每天加一个Section
                section.setTitle(title);
                sections.add(section);

                // 将前一日收集的数据加入到groups集合
                if(i > 0) {
                    // Skipped at i=0 because the day list is still empty then.
                    groups.add(dailyMsgs);
                    dailyMsgs = new ArrayList<MsgBean>();
                }
            }

            // 收集当日的数据
            dailyMsgs.add(msg);

            // 若是最后一个元素。也必需加入到groups集合
            if(i == source.size() - 1)
                groups.add(dailyMsgs);

            recentTitle = title;
        }
    }
}

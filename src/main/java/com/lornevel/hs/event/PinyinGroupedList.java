/*
 * Orders users by the pinyin of their real name and groups them by its first character, after
 * dropping users that fail the inherited filter. Sections are created in order of first
 * appearance. Groups is filled afterwards in that same order, so both lists line up by index.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 依'User.realname'进行分组
 */
public class PinyinGroupedList extends SectionBase<UserBean, GroupBean> {

    public PinyinGroupedList(List<UserBean> source) {
        super(source);
    }

    /**
     * 按pyName正序排序
     */
    @Override
    public void sortData() {
        // Stores the real name's pinyin in pyNickname, the field that the comparator and grouping
        // read.
        for(int i=0; i<source.size(); i++)
            source.get(i).setPyNickname(PinyinHelper.toPinyin(source.get(i).getRealname()));
        Collections.sort(source, new RealnamePinyinComparator(this));
    }

    /**
     * 按拼音首字母分组。并填充sections和groups
     */
    @Override
    public void buildSections() {

        clearSections();

        HashMap<String, List<UserBean>> groupMap = new HashMap<String, List<UserBean>>();

        for(UserBean item : source) {
            // A null or empty filter keeps every user; otherwise a user stays if either the real
            // name or its pinyin contains the filter.
            if(filter != null && !"".equals(filter))
                if(!item.getRealname().contains(filter) && !item.getPyNickname().contains(filter)) continue;

            // 依拼音首字母分组
            char alpha = item.getPyNickname().length() > 0 ? item.getPyNickname().charAt(0) : '#';
            // Empty pinyin or a non-letter first character falls into '#'; case is not folded, so
            // 'a' and 'A' become separate sections.
            if(!Character.isLetter(alpha)) alpha = '#';
            String alphaStr = String.valueOf(alpha);

            if(groupMap.get(alphaStr) == null) {
                // 新组
                List<UserBean> group = new ArrayList<UserBean>();
                group.add(item);
                groupMap.put(alphaStr, group);
                // 添加section
                GroupBean sectionItem = new GroupBean();
                // Index equals the count before adding, so sections are numbered 0, 1, 2 in order:
                // pinyins "9x", "li", "wang" yield '#' 0, 'l' 1, 'w' 2.
                sectionItem.setIndex(sections.size());
                sectionItem.setTitle(alphaStr);
                sections.add(sectionItem);
            }
            else
                // 追加到现有组
                groupMap.get(alphaStr).add(item);
        }

        for(GroupBean sectionItem : sections)
            groups.add(groupMap.get(sectionItem.getTitle()));
    }
}

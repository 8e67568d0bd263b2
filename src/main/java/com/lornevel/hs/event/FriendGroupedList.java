/*
 * Orders users by the pinyin of their nickname, then splits them into at most two sections: one
 * for entries whose friend flag is 1, one for all others. Each section is titled from a string
 * resource. Both lists keep the sorted order, and an empty side gets neither a section nor a
 * group, so sections and groups stay index-aligned.
 */
package com.lornevel.hs.event;

import android.content.Context;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 依〖User.friend〗进行分组
 */
public class FriendGroupedList extends SectionBase<UserBean, GroupBean> {

    /**
     * Kept only to resolve the two section titles in buildSections.
     */
    private Context context;

    public FriendGroupedList(List<UserBean> source, Context context) {
        super(source);

        this.context = context;
    }

    @Override
    public void sortData() {
        // Fills pyNickname before sorting because the comparator reads that field.
        for(int i=0; i<source.size(); i++)
            source.get(i).setPyNickname(PinyinHelper.toPinyin(source.get(i).getNickname()));
        Collections.sort(source, new FriendPinyinComparator(this));
    }

    @Override
    public void buildSections() {

        clearSections();

        int count = source.size();
        List<UserBean> friend = new ArrayList<UserBean>();
        List<UserBean> stranger = new ArrayList<UserBean>();

        for(int i=0; i<count; i++) {
            UserBean item = source.get(i);
            // Any flag value other than 1 counts as a stranger.
            if(item.getFriend() == 1)
                friend.add(item);
            else
                stranger.add(item);
        }

        if(friend.size() > 0) {
            GroupBean group = new GroupBean();
            group.setTitle(context.getString(R.string.label_friend));
            sections.add(group);
            groups.add(friend);
        }

        if(stranger.size() > 0) {
            GroupBean group = new GroupBean();
            group.setTitle(context.getString(R.string.label_unfriend));
            sections.add(group);
            groups.add(stranger);
        }
    }
}

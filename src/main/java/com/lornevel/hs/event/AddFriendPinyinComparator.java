/*
 * Orders friend beans by their stored pinyin nickname using String.compareTo. It relies on every
 * bean's nickname already being set, which AddFriendSection.sortData does just before sorting.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.AddFriendBean;

import java.util.Comparator;

class AddFriendPinyinComparator implements Comparator {
    private final AddFriendSection owner;

    AddFriendPinyinComparator(AddFriendSection context) {
        owner = context;
    }

    public int comparePinyin(AddFriendBean lhs, AddFriendBean rhs) {
        return lhs.getPyNickname().compareTo(rhs.getPyNickname());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePinyin((AddFriendBean)lhs, (AddFriendBean)rhs);
    }
}

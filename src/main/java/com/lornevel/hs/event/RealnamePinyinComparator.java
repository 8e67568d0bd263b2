/*
 * Compares users by pyNickname in ascending String order; for PinyinGroupedList that field holds
 * the real name's pinyin, filled just before sorting.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.UserBean;

import java.util.Comparator;

/**
 * UserBean对象按pyNickname升序排序
 */
class RealnamePinyinComparator implements Comparator {

    final PinyinGroupedList owner;

    RealnamePinyinComparator(PinyinGroupedList owner) {
        this.owner = owner;
    }

    public int compareByPinyin(UserBean user1, UserBean user2) {
        // Throws on a null pyNickname, so the field must be filled first.
        return user1.getPyNickname().compareTo(user2.getPyNickname());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPinyin((UserBean)lhs, (UserBean)rhs);
    }
}

/*
 * Compares users by their pyNickname strings in ascending String order; FriendGroupedList passes
 * it to Collections.sort after filling that field.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.UserBean;

import java.util.Comparator;

/**
 * UserBean对象按pyNickname升序排序
 */
class FriendPinyinComparator implements Comparator {

    final FriendGroupedList owner;

    FriendPinyinComparator(FriendGroupedList owner) {
        this.owner = owner;
    }

    public int compareByPinyin(UserBean user1, UserBean user2) {
        // Plain String.compareTo, so case matters and uppercase letters sort before lowercase.
        return user1.getPyNickname().compareTo(user2.getPyNickname());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPinyin((UserBean)lhs, (UserBean)rhs);
    }
}

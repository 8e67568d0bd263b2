/*
 * Orders teacher beans by their stored pinyin name using String.compareTo. TeacherSection.sortData
 * fills that field from each real name just before it sorts with this comparator.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.TeacherBean;

import java.util.Comparator;

class TeacherPinyinComparator implements Comparator {
    private final TeacherSection owner;

    TeacherPinyinComparator(TeacherSection context) {
        owner = context;
    }

    public int comparePinyin(TeacherBean lhs, TeacherBean rhs) {
        return lhs.getPyRealname().compareTo(rhs.getPyRealname());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePinyin((TeacherBean)lhs, (TeacherBean)rhs);
    }
}

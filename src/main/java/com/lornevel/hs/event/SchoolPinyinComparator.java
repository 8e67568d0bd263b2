/*
 * Orders school beans by their stored pinyin name using String.compareTo. SchoolSection.sortData
 * fills that field from each school name just before it sorts with this comparator.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.SchoolBean;

import java.util.Comparator;

class SchoolPinyinComparator implements Comparator {
    private final SchoolSection owner;

    SchoolPinyinComparator(SchoolSection context) {
        owner = context;
    }

    public int comparePinyin(SchoolBean lhs, SchoolBean rhs) {
        return lhs.getPyRealname().compareTo(rhs.getPyRealname());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePinyin((SchoolBean)lhs, (SchoolBean)rhs);
    }
}

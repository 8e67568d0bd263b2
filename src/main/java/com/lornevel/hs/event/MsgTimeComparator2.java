/*
 * Orders messages newest first for DateGroupedList by subtracting their times.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.MsgBean;

import java.util.Comparator;

/**
 * MsgBean对象按time降序排序
 */
class MsgTimeComparator2 implements Comparator {

    final DateGroupedList owner;

    MsgTimeComparator2(DateGroupedList owner) {
        this.owner = owner;
    }

    /**
     * Returns msg2 minus msg1: times 100 and 200 give 100, so the older message sorts after the
     * newer one.
     */
    public int compareByTime(MsgBean msg1, MsgBean msg2) {
        // 若时间相同 返回0
        return (int)(msg2.getTime() - msg1.getTime());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((MsgBean)lhs, (MsgBean)rhs);
    }
}

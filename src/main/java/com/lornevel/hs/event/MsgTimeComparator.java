/*
 * Orders message beans newest first. The difference rhs minus lhs is positive when rhs is later,
 * so the later message sorts ahead; MsgDateSection sorts with it.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.MsgBean;

import java.util.Comparator;

class MsgTimeComparator implements Comparator {
    private final MsgDateSection section;

    MsgTimeComparator(MsgDateSection section) {
        this.section = section;
    }

    public int compareByTime(MsgBean lhs, MsgBean rhs) {
        return (int)(rhs.getTime() - lhs.getTime());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((MsgBean)lhs, (MsgBean)rhs);
    }
}

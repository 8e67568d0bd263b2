package com.lornevel.hs.event;

import java.io.Serializable;

/**
 * Where a request's result goes back in a list: the row (index) and, for a row inside a group or
 * an answer inside a message, the group or message it belongs to. Requests only hand it on.
 */
public class IndexValue implements Serializable {
    private int index;
    private int parentIndex;

    public IndexValue(int index) {
        this.index = index;
    }

    public IndexValue(int index, int parentIndex) {
        this.index = index;
        this.parentIndex = parentIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getParentIndex() {
        return parentIndex;
    }
}

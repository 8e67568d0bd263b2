package com.lornevel.hs.bean.sys;

/**
 * A folder holding pictures: its path, the newest picture in it and how many it holds.
 */
public class SysImageFloder {
    private String dir;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Wraps a single OgrBeen list in the field list; getList returns null until setList runs.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * 部门列表包装类
 */
public class OgrWrapBeen extends BaseBean{
    private List<OgrBeen> list;

    public List<OgrBeen> getList() {
        return list;
    }

    public void setList(List<OgrBeen> list) {
        this.list = list;
    }
}

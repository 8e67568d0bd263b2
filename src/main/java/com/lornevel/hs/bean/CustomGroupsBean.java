/*
 * Describes one custom group: id, name, illustrate text, a member count, the member list of
 * CustomGroupsUserBean entries and a groupSelect flag. The count is stored on its own and is not
 * derived from the list, so the two can differ.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class CustomGroupsBean extends BaseBean {

    private String id;
    private int count;
    private String name;
    private String illustrate;
    /**
     * Starts false on each new instance; only setGroupSelect changes it.
     */
    private boolean groupSelect = false;
    private List<CustomGroupsUserBean> list;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getIllustrate() {
        return illustrate;
    }

    public List<CustomGroupsUserBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public boolean isGroupSelect() {
        return groupSelect;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroupSelect(boolean groupSelect) {
        this.groupSelect = groupSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIllustrate(String illustrate) {
        this.illustrate = illustrate;
    }

    public void setList(List<CustomGroupsUserBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}

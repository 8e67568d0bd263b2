/*
 * Top-level holder for custom groups: the CustomGroupsBean list plus separate student and teacher
 * counts. The counts are plain ints that default to 0 and are not computed from the list, so they
 * reflect only what was set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class CustomGroupsWrapBean extends BaseBean {

    private List<CustomGroupsBean> list;
    private int studentCount;
    private int teacherCount;

    public List<CustomGroupsBean> getList() {
        return list;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setList(List<CustomGroupsBean> list) {
        this.list = list;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

}

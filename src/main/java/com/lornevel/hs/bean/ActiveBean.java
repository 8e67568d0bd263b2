/*
 * Carries an enrollment flag and an HTML string, both kept as plain strings with simple accessors
 * and no checks, so each reads null until set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

@SuppressWarnings("serial")
public class ActiveBean extends BaseBean {

    private String enrollFlag;
    private String html;

    public String getEnrollFlag() {
        return enrollFlag;
    }

    public String getHtml() {
        return html;
    }

    public void setEnrollFlag(String enrollFlag) {
        this.enrollFlag = enrollFlag;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}

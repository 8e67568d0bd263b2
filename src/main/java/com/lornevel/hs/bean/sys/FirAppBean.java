/*
 * Holds version details: name, version, versionShort, changelog and two URLs, each a String.
 * Unlike the other beans it neither extends BaseBean nor implements Serializable, so it has no err
 * code or valid() check.
 */
package com.lornevel.hs.bean.sys;

public class FirAppBean {
    /**
     * Fields have package access, so classes in the same package can read or write them without
     * the getters.
     */
    String name;
    String version;
    String changelog;
    String versionShort;
    String installUrl;  //在线安装地址
    String update_url;  //更新地址

    public String getChangelog() {
        return changelog;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getName() {
        return name;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }
}

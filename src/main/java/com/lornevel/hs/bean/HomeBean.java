/*
 * Holds homepage data: name, addr, logo, a cover string, the tilteName and etilteName titles, a
 * focus int, an InfoBean list and a PhotoBean list. HomeResponseListener casts the homepage
 * response to this type and checks valid() before passing it on. All accessors are plain, with no
 * copying of the lists.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class HomeBean extends BaseBean {

    private String addr;
    /**
     * Here cover is a single string, unlike the CoverBean objects held by the album and board
     * holders.
     */
    private String cover;
    private String etilteName;
    /**
     * An int that reads 0 when never set, so an absent value and a real zero look the same.
     */
    private int focus;
    private List<InfoBean> list;
    private String logo;
    private String name;
    /**
     * Photos stay as PhotoBean objects; nothing here joins their URIs the way
     * AiGroupSendBean.getPhotoString does.
     */
    private List<PhotoBean> photos;
    private String tilteName;

    public String getAddr() {
        return addr;
    }

    public String getCover() {
        return cover;
    }

    public String getEtilteName() {
        return etilteName;
    }

    public int getFocus() {
        return focus;
    }

    public List<InfoBean> getList() {
        return list;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }

    public String getTilteName() {
        return tilteName;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEtilteName(String etilteName) {
        this.etilteName = etilteName;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(List<PhotoBean> photos) {
        this.photos = photos;
    }

    public void setTilteName(String tilteName) {
        this.tilteName = tilteName;
    }
}

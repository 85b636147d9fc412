/*
 * One activity entry: a title, an image URL and the link URL it points to, all strings that may be
 * null.
 */
package com.dorletro.sbanoffice.entry;

public class ActivityModel {
    private String title;
    private String imgUrl;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}

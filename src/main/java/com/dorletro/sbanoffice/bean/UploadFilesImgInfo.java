/*
 * Answer of an image upload: a result code, kept as a String unlike the int codes of the other
 * answers, and a list of image URLs.
 */
package com.dorletro.sbanoffice.bean;

import java.util.List;

public class UploadFilesImgInfo {
    private String code;
    /**
     * Null when the answer has no URL list.
     */
    private List<String> listUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getListUrl() {
        return listUrl;
    }

    public void setListUrl(List<String> listUrl) {
        this.listUrl = listUrl;
    }
}

/*
 * Holds a string code and an image URL, both kept as text without any validation.
 */
package com.dorletro.sbanoffice.entry;

public class UploadBase64Img {
    /**
     * A String code here, not an int, so compare it with equals.
     */
    private String code;
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

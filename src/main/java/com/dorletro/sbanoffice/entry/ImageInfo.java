package com.dorletro.sbanoffice.entry;

/**
 * An image to show in a gallery: its url and its size (-1 when unknown).
 */
public class ImageInfo {
    private String url;
    private int width;
    private int height;

    public ImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}

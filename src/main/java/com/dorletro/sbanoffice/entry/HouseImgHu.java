/*
 * Holds one image record with the same fields as HouseImg except createdDate, set and read through
 * plain accessors that do no checks.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

public class HouseImgHu implements Serializable{

    /**
     * This value differs from the one in HouseImg, so Java serialization treats the two classes as
     * unrelated. Changing it makes data written with the old value unreadable.
     */
    private static final long serialVersionUID = -8411392754456942581L;
    /**
     * The field order differs from HouseImg. Java serialization matches fields by name, so the
     * order does not matter there.
     */
    private int houseId;
    private int buildId;
    private int role;
    private int type;
    /**
     * url, urlBak, oriUrl and ossUrl are separate strings with no fallback between them; each
     * reads null until its own setter is called.
     */
    private String url;
    private String urlBak;
    private String filePath;
    private int position;
    private int status;
    private String oriUrl;
    private String ossUrl;
    private String sourceTableId;
    private String sourceTableName;
    /**
     * Declared last but used like any other field. It is an int, while sourceTableId above is a
     * String, so matching the two needs a conversion.
     */
    private int id;

    public void setUrlBak(String urlBak) {
        this.urlBak = urlBak;
    }

    public String getUrlBak() {
        return urlBak;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setSourceTableName(String sourceTableName) {
        this.sourceTableName = sourceTableName;
    }

    public String getSourceTableName() {
        return sourceTableName;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setSourceTableId(String sourceTableId) {
        this.sourceTableId = sourceTableId;
    }

    public String getSourceTableId() {
        return sourceTableId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }



}

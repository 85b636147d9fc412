/*
 * Describes one image record: int ids, several URL and path strings, and int role, type, position
 * and status fields, all held as set through plain accessors. There is no validation and no
 * derived value. It mirrors HouseImgHu field for field but adds a string createdDate. The two are
 * separate types with different serial version IDs, so data serialized as one cannot be read as
 * the other.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

public class HouseImg implements Serializable {

    /**
     * Java serialization compares this fixed value on read; changing it makes previously
     * serialized HouseImg data unreadable by this class.
     */
    private static final long serialVersionUID = -7884911224657114882L;

    private int buildId;
    /**
     * Kept as a String, unlike the long createdDate in the statistics beans, so no date parsing
     * happens here.
     */
    private String createdDate;
    private String filePath;
    private int houseId;
    private int id;
    /**
     * oriUrl, ossUrl, url and urlBak are four independent strings. Setting one never fills in
     * another, so a reader wanting a fallback must choose among them itself.
     */
    private String oriUrl;
    private String ossUrl;
    /**
     * position, role, status and type are plain ints with no range checks; an unset one reads 0.
     */
    private int position;
    private int role;
    /**
     * sourceTableId is a String while id, houseId and buildId are ints, so comparing it with them
     * needs an explicit conversion.
     */
    private String sourceTableId;
    private String sourceTableName;
    private int status;
    private int type;
    private String url;
    private String urlBak;

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setSourceTableId(String sourceTableId) {
        this.sourceTableId = sourceTableId;
    }

    public String getSourceTableId() {
        return sourceTableId;
    }

    public void setSourceTableName(String sourceTableName) {
        this.sourceTableName = sourceTableName;
    }

    public String getSourceTableName() {
        return sourceTableName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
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

    public void setUrlBak(String urlBak) {
        this.urlBak = urlBak;
    }

    public String getUrlBak() {
        return urlBak;
    }
}

/*
 * Models a response made of a code string and one nested video record. The nested static class
 * stores the record's ids, page view and unique view counts with their base values and rates, a
 * virtual flag, a status, two long timestamps and the url. Neither class computes anything:
 * counts, bases and rates are kept exactly as they are set.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

/**
 * Both this outer class and the nested bean declare Serializable.
 */
public class VrVideoBean implements Serializable {

  private String code;
  /**
   * Stays null until setVrBuildingVideoTO is called, so callers must check it before reading the
   * nested fields.
   */
  private VrBuildingVideoTOBean vrBuildingVideoTO;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public VrBuildingVideoTOBean getVrBuildingVideoTO() {
    return vrBuildingVideoTO;
  }

  public void setVrBuildingVideoTO(VrBuildingVideoTOBean vrBuildingVideoTO) {
    this.vrBuildingVideoTO = vrBuildingVideoTO;
  }

  /**
   * Serializing the outer object also writes this field. The nested type must therefore be
   * Serializable, or Java serialization throws NotSerializableException. Being static, it can be
   * created without an outer instance.
   */
  public static class VrBuildingVideoTOBean implements Serializable {

    /**
     * The base counts sit beside the live pvCnt and uvCnt, and this class never adds them
     * together. Any total is left to the caller.
     */
    private int basePvCnt;
    private int baseUvCnt;
    private int buildingId;
    /**
     * Both timestamps are long while every count and rate is int. A count past Integer.MAX_VALUE
     * would therefore not fit here.
     */
    private long createdDate;
    private int id;
    private int isVirtual;
    private int pvCnt;
    private int pvRate;
    private int status;
    private long updateDate;
    private String url;
    private int uvCnt;
    private int uvRate;

    public int getBasePvCnt() {
      return basePvCnt;
    }

    public void setBasePvCnt(int basePvCnt) {
      this.basePvCnt = basePvCnt;
    }

    public int getBaseUvCnt() {
      return baseUvCnt;
    }

    public void setBaseUvCnt(int baseUvCnt) {
      this.baseUvCnt = baseUvCnt;
    }

    public int getBuildingId() {
      return buildingId;
    }

    public void setBuildingId(int buildingId) {
      this.buildingId = buildingId;
    }

    public long getCreatedDate() {
      return createdDate;
    }

    public void setCreatedDate(long createdDate) {
      this.createdDate = createdDate;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getIsVirtual() {
      return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
      this.isVirtual = isVirtual;
    }

    public int getPvCnt() {
      return pvCnt;
    }

    public void setPvCnt(int pvCnt) {
      this.pvCnt = pvCnt;
    }

    public int getPvRate() {
      return pvRate;
    }

    public void setPvRate(int pvRate) {
      this.pvRate = pvRate;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public long getUpdateDate() {
      return updateDate;
    }

    public void setUpdateDate(long updateDate) {
      this.updateDate = updateDate;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public int getUvCnt() {
      return uvCnt;
    }

    public void setUvCnt(int uvCnt) {
      this.uvCnt = uvCnt;
    }

    public int getUvRate() {
      return uvRate;
    }

    public void setUvRate(int uvRate) {
      this.uvRate = uvRate;
    }
  }
}

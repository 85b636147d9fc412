package com.dorletro.sbanoffice.entry;

/**
 * Local record of an article the user opened (greenDAO entity, see ArticleListBeanUtils).
 */
public class ArticleListBean {
    /**
     * Boxed, so a record can exist with no id yet.
     */
    private Long id;
    private int houseId;
    private int columnTOBeanId;
    /**
     * Kept as text; its format is set wherever the record is created.
     */
    private String time;

    public ArticleListBean() {
    }

    /**
     * Sets all four fields at once, including an id that may be null.
     */
    public ArticleListBean(Long id, int houseId, int columnTOBeanId, String time) {
        this.id = id;
        this.houseId = houseId;
        this.columnTOBeanId = columnTOBeanId;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getColumnTOBeanId() {
        return columnTOBeanId;
    }

    public void setColumnTOBeanId(int columnTOBeanId) {
        this.columnTOBeanId = columnTOBeanId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

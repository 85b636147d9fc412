/*
 * Lists bought articles with an int code and a total count; nothing ties buyArticleAllCount to the
 * size of buyArticleList.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuyArticleListInfo {
    private int code;
    private int buyArticleAllCount;
    private List<BuyArticleListBean> buyArticleList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getBuyArticleAllCount() {
        return buyArticleAllCount;
    }

    public void setBuyArticleAllCount(int buyArticleAllCount) {
        this.buyArticleAllCount = buyArticleAllCount;
    }

    public List<BuyArticleListBean> getBuyArticleList() {
        return buyArticleList;
    }

    public void setBuyArticleList(List<BuyArticleListBean> buyArticleList) {
        this.buyArticleList = buyArticleList;
    }

    /**
     * Reuses ColumnArticleListBean, so each bought article has the same id, name, link, creation
     * time and collection flag as a column article.
     */
    public static class BuyArticleListBean extends ColumnArticleListInfo.ColumnArticleListBean {
    }
}

/*
 * Holds a page of column articles: an int code, a count and the article list, each article a
 * ColumnArticleListBean. BuyArticleListInfo reuses that item type, so a change to its fields
 * changes bought-article entries as well.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class ColumnArticleListInfo {
    private int code;
    /**
     * count is set on its own and is not derived from columnArticleList.
     */
    private int count;
    private List<ColumnArticleListBean> columnArticleList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ColumnArticleListBean> getColumnArticleList() {
        return columnArticleList;
    }

    public void setColumnArticleList(List<ColumnArticleListBean> columnArticleList) {
        this.columnArticleList = columnArticleList;
    }

    public static class ColumnArticleListBean {
        private int id;
        private String articleName;
        private String articleUrl;
        /**
         * Creation time as a long number; an unset value reads as 0.
         */
        private long createdTime;
        /**
         * A primitive boolean read through isCollection, so an unset flag reads as false.
         */
        private boolean collection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArticleName() {
            return articleName;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }
    }
}

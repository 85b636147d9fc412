/*
 * Answer listing the user's collected articles: a result code and a list of ArticleListBean rows.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class ArticleCollectionInfo {
    private int code;
    private List<ArticleListBean> articleList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * Adds the column name and a selection flag to the fields of
     * ColumnArticleListInfo.ColumnArticleListBean.
     */
    public static class ArticleListBean extends ColumnArticleListInfo.ColumnArticleListBean {
        private String columnName;
        /**
         * Row selection flag, false by default.
         */
        private boolean selected;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

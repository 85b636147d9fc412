/*
 * Answer about one article: a result code, whether it is in the user's collection, the id of its
 * column and its collection count.
 */
package com.dorletro.sbanoffice.entry;

public class ArticleBaseInfo {
    private int code;
    private boolean isCollection;
    private ColumnTOBean columnTO;
    private ArticleTOBean articleTO;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The doubled is-prefix follows the bean rule for a boolean named isCollection, so bean-based
     * mapping sees a property called isCollection.
     */
    public boolean isIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public ColumnTOBean getColumnTO() {
        return columnTO;
    }

    public void setColumnTO(ColumnTOBean columnTO) {
        this.columnTO = columnTO;
    }

    public ArticleTOBean getArticleTO() {
        return articleTO;
    }

    public void setArticleTO(ArticleTOBean articleTO) {
        this.articleTO = articleTO;
    }

    /**
     * Holds only the column id; other column fields are not mapped.
     */
    public static class ColumnTOBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class ArticleTOBean {
        /**
         * Reads 0 when the answer leaves it out.
         */
        private int collectionCnt;

        public int getCollectionCnt() {
            return collectionCnt;
        }

        public void setCollectionCnt(int collectionCnt) {
            this.collectionCnt = collectionCnt;
        }
    }
}

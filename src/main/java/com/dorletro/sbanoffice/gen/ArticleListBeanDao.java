/*
 * Maps ArticleListBean objects to rows of the ARTICLE_LIST_BEAN SQLite table for greenDAO.
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets all follow one column
 * order, _id, HOUSE_ID, COLUMN_TOBEAN_ID, TIME, so a bind index is the ordinal plus one and a
 * cursor position is offset plus the ordinal. Changing a column means editing all of them, both
 * bindValues overloads included.
 */
package com.dorletro.sbanoffice.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorletro.sbanoffice.entry.ArticleListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 文章阅读记录表 ARTICLE_LIST_BEAN
 */
public class ArticleListBeanDao extends AbstractDao<ArticleListBean, Long> {

    public static final String TABLENAME = "ARTICLE_LIST_BEAN";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only key and a nullable Long, so a new entity can be inserted without one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HouseId = new Property(1, int.class, "houseId", false, "HOUSE_ID");
        public final static Property ColumnTOBeanId = new Property(2, int.class, "columnTOBeanId", false, "COLUMN_TOBEAN_ID");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }

    public ArticleListBeanDao(DaoConfig config) {
        super(config);
    }

    public ArticleListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HOUSE_ID\" INTEGER NOT NULL ," +
                "\"COLUMN_TOBEAN_ID\" INTEGER NOT NULL ," +
                "\"TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_LIST_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleListBean entity) {
        // Clearing first makes any value left unbound below read as NULL instead of keeping what
        // the statement held before.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT column assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both ints are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getHouseId());
        stmt.bindLong(3, entity.getColumnTOBeanId());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    /**
     * Same binding as the overload above, for the platform SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleListBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHouseId());
        stmt.bindLong(3, entity.getColumnTOBeanId());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected ArticleListBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, for example COLUMN_TOBEAN_ID at offset + 2;
        // nullable columns are checked with isNull first, the int columns are read directly.
        return new ArticleListBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, ArticleListBean entity, int offset) {
        // Fills an existing entity in place instead of allocating one, using the same offsets.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setHouseId(cursor.getInt(offset + 1));
        entity.setColumnTOBeanId(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ArticleListBean entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity so later updates and deletes can
        // find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleListBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ArticleListBean entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps BuildingHistory objects to the BUILDING_HISTORY SQLite table for greenDAO. One column
 * order, _id, DATE, BUILDING_ID, NAME, runs through Properties, the CREATE TABLE text, the bind
 * indexes (ordinal plus one) and the cursor offsets (offset plus ordinal). Every field except the
 * key is a nullable String, so each is bound and read behind a null check, and a change to one
 * column must be made in all of these places.
 */
package com.dorletro.sbanoffice.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorletro.sbanoffice.entry.BuildingHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 楼盘搜索历史表 BUILDING_HISTORY。NAME 唯一，同名记录 insertOrReplace 时替换旧行。
 */
public class BuildingHistoryDao extends AbstractDao<BuildingHistory, Long> {

    public static final String TABLENAME = "BUILDING_HISTORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property BuildingId = new Property(2, String.class, "buildingId", false, "BUILDING_ID");
        /**
         * NAME carries a UNIQUE constraint in createTable; a plain insert with a name already
         * stored fails on that constraint.
         */
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public BuildingHistoryDao(DaoConfig config) {
        super(config);
    }

    public BuildingHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME is UNIQUE, but SQLite treats NULLs as distinct, so any number of rows with no name
        // can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"BUILDING_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATE\" TEXT," +
                "\"BUILDING_ID\" TEXT," +
                "\"NAME\" TEXT UNIQUE );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILDING_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuildingHistory entity) {
        // Clearing first ensures a null field, left unbound below, is stored as NULL and not as
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Without an id the AUTOINCREMENT key is assigned by SQLite, then written back by
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(3, buildingId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Identical to the DatabaseStatement overload; keep the two in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuildingHistory entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(3, buildingId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected BuildingHistory readEntity(Cursor cursor, int offset) {
        // Every column is read behind an isNull check, so a NULL DATE, BUILDING_ID or NAME comes
        // back as null; for example offset + 3 is NAME.
        return new BuildingHistory(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, BuildingHistory entity, int offset) {
        // Same offsets as above, but fills the given entity instead of creating one.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBuildingId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BuildingHistory entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuildingHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BuildingHistory entity) {
        // Dereferences entity, unlike getKey, so a null argument is not allowed here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows by key.
        return true;
    }
}

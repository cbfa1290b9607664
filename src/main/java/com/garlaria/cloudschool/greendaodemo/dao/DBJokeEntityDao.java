/*
 * Maps DBJokeEntity objects to rows of the DBJOKE_ENTITY table through greenDAO's AbstractDao.
 * Writes go through bindValues, which fills statement parameters 1 to 4 in column order. Reads go
 * through readKey and readEntity, which take the same columns from a cursor starting at an offset.
 * After an insert, the row id is copied back into the entity, so the same object can then be
 * updated or deleted by key.
 */
package com.garlaria.cloudschool.greendaodemo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garlaria.cloudschool.entity.DBJokeEntity;

/** 
 * DAO for table "DBJOKE_ENTITY".
*/
public class DBJokeEntityDao extends AbstractDao<DBJokeEntity, Long> {

    public static final String TABLENAME = "DBJOKE_ENTITY";

    /**
     * Properties of entity DBJokeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals 0 to 3 match the column positions in createTable and the cursor offsets
         * in readEntity. Adding a column means updating all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, int.class, "StartTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, int.class, "EndTime", false, "END_TIME");
        public final static Property Content = new Property(3, String.class, "Content", false, "CONTENT");
    }


    public DBJokeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DBJokeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes SQLite raise an
        // error. DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBJOKE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER NOT NULL ," + // 1: StartTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 2: EndTime
                "\"CONTENT\" TEXT);"); // 3: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBJOKE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBJokeEntity entity) {
        // Clearing first means any parameter skipped below for a null value is sent as NULL, not
        // as a value left bound on the statement from an earlier use.
        stmt.clearBindings();
 
        // A null id is left unbound, so the AUTOINCREMENT column assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // StartTime and EndTime are ints widened to long. Their columns are NOT NULL, so they are
        // always bound.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
 
        // A null Content is left unbound and stored as NULL. readEntity turns that NULL back into
        // null.
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBJokeEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than a number, matching the nullable Long id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBJokeEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this read a row whose columns start partway along the cursor. For
        // example, with offset 2, id comes from column 2 and Content from column 5.
        DBJokeEntity entity = new DBJokeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // StartTime
            cursor.getInt(offset + 2), // EndTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBJokeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getInt(offset + 1));
        entity.setEndTime(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * rowId is the SQLite row id of the new row. For an INTEGER PRIMARY KEY column it equals _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBJokeEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBJokeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBJokeEntity entity) {
        // A null id means the entity has not been inserted yet. Unlike getKey, a null entity here
        // throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps WatchVideoEntry records to rows of WATCH_VIDEO_ENTRY. bindValues writes the key, course id,
 * title and start time as parameters 1 to 4, leaving any null one unbound so it is stored as NULL,
 * and always writes the watch seconds as parameter 5. readEntity reads the columns back from a
 * cursor starting at an offset. updateKeyAfterInsert copies the new row id into the record, so a
 * record inserted without an id carries its key afterwards.
 */
package com.garlaria.cloudschool.greendaodemo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garlaria.cloudschool.entity.WatchVideoEntry;

/** 
 * DAO for table "WATCH_VIDEO_ENTRY".
*/
public class WatchVideoEntryDao extends AbstractDao<WatchVideoEntry, Long> {

    public static final String TABLENAME = "WATCH_VIDEO_ENTRY";

    /**
     * Properties of entity WatchVideoEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals, the column order in createTable and the offsets in readEntity must
         * agree. CourseId is TEXT here, while DataBaseResEntityDao keeps its CourseId as INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "CourseId", false, "COURSE_ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property StartTime = new Property(3, String.class, "StartTime", false, "START_TIME");
        public final static Property WatchTime = new Property(4, int.class, "WatchTime", false, "WATCH_TIME");
    }


    public WatchVideoEntryDao(DaoConfig config) {
        super(config);
    }
    
    public WatchVideoEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only WATCH_TIME is NOT NULL, and the three text columns accept NULL. Because _id is
        // AUTOINCREMENT, ids from deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_VIDEO_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: CourseId
                "\"TITLE\" TEXT," + // 2: Title
                "\"START_TIME\" TEXT," + // 3: StartTime
                "\"WATCH_TIME\" INTEGER NOT NULL );"); // 4: WatchTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_VIDEO_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchVideoEntry entity) {
        // Clearing makes a text field skipped below for null go out as NULL, not as a value left
        // bound from an earlier use of the statement.
        stmt.clearBindings();
 
        // An unbound id lets SQLite choose the next key. An id that is set inserts the row with
        // that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // CourseId, Title and StartTime are each bound only when non-null. Their parameter numbers
        // are fixed by column position, not by how many values are bound.
        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(2, CourseId);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(4, StartTime);
        }
        // WatchTime is a primitive int, so a record that never had it set writes 0 seconds.
        stmt.bindLong(5, entity.getWatchTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchVideoEntry entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(2, CourseId);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(4, StartTime);
        }
        stmt.bindLong(5, entity.getWatchTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null rather than 0, matching the Long id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WatchVideoEntry readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and WatchTime from column 4. A larger offset
        // shifts every read by the same amount.
        WatchVideoEntry entity = new WatchVideoEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CourseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // StartTime
            cursor.getInt(offset + 4) // WatchTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WatchVideoEntry entity, int offset) {
        // Sets all five fields, so any values the object held before are replaced, including an
        // earlier id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWatchTime(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WatchVideoEntry entity, long rowId) {
        // Writes the key back so a later update or delete by key finds this row. For example,
        // inserting a record with a null id into a new, empty table sets its id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WatchVideoEntry entity) {
        // A null entity gives null. Otherwise this returns the stored id, which is itself null
        // before the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchVideoEntry entity) {
        // Unlike getKey, this does not accept a null entity. A null id means the record has not
        // been stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

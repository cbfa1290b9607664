/*
 * Maps DataBaseResEntity objects to rows of DATA_BASE_RES_ENTITY, a thirteen-column table.
 * bindValues writes parameters 1 to 13 in column order, storing the two booleans as 1 or 0 and
 * leaving the four text fields NULL when they are absent. readKey and readEntity read the same
 * columns back from a cursor at a given offset. Unlike the other two DAOs, the key here is a
 * primitive long that is always bound, so the caller supplies the id and the table does not
 * generate one.
 */
package com.garlaria.cloudschool.greendaodemo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garlaria.cloudschool.entity.DataBaseResEntity;

/** 
 * DAO for table "DATA_BASE_RES_ENTITY".
*/
public class DataBaseResEntityDao extends AbstractDao<DataBaseResEntity, Long> {

    public static final String TABLENAME = "DATA_BASE_RES_ENTITY";

    /**
     * Properties of entity DataBaseResEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uses long.class rather than Long.class, so the key can never be null. That is why
         * bindValues binds it every time and why hasKey is not supported.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property CourseId = new Property(1, int.class, "CourseId", false, "COURSE_ID");
        public final static Property ResUrl = new Property(2, String.class, "ResUrl", false, "RES_URL");
        public final static Property ResType = new Property(3, int.class, "ResType", false, "RES_TYPE");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property IsDel = new Property(5, int.class, "IsDel", false, "IS_DEL");
        public final static Property CreateTime = new Property(6, String.class, "CreateTime", false, "CREATE_TIME");
        /**
         * Boolean properties are stored in INTEGER columns. The mapping to 1 and 0 is done in
         * bindValues and readEntity.
         */
        public final static Property IsDown = new Property(7, boolean.class, "isDown", false, "IS_DOWN");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        public final static Property SubjectId = new Property(9, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Size = new Property(10, long.class, "Size", false, "SIZE");
        public final static Property IsChoose = new Property(11, boolean.class, "isChoose", false, "IS_CHOOSE");
        public final static Property Localpath = new Property(12, String.class, "localpath", false, "LOCALPATH");
    }


    public DataBaseResEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DataBaseResEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column has no AUTOINCREMENT, and every non-text column is NOT NULL. Only the
        // text columns RES_URL, NAME, CREATE_TIME and LOCALPATH accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_BASE_RES_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: CourseId
                "\"RES_URL\" TEXT," + // 2: ResUrl
                "\"RES_TYPE\" INTEGER NOT NULL ," + // 3: ResType
                "\"NAME\" TEXT," + // 4: Name
                "\"IS_DEL\" INTEGER NOT NULL ," + // 5: IsDel
                "\"CREATE_TIME\" TEXT," + // 6: CreateTime
                "\"IS_DOWN\" INTEGER NOT NULL ," + // 7: isDown
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 9: subjectId
                "\"SIZE\" INTEGER NOT NULL ," + // 10: Size
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 11: isChoose
                "\"LOCALPATH\" TEXT);"); // 12: localpath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_BASE_RES_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataBaseResEntity entity) {
        // Clearing makes a text field skipped below for null go out as NULL, not as any value left
        // bound on the statement.
        stmt.clearBindings();
        // Always bound. An entity left with id 0 is inserted with _id 0, and a second row with the
        // same id violates the primary key.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCourseId());
 
        String ResUrl = entity.getResUrl();
        if (ResUrl != null) {
            stmt.bindString(3, ResUrl);
        }
        stmt.bindLong(4, entity.getResType());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
        stmt.bindLong(6, entity.getIsDel());
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(7, CreateTime);
        }
        // true becomes 1 and false becomes 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsDown() ? 1L: 0L);
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getSubjectId());
        // Size is a long and is bound without narrowing. CourseId, ResType, IsDel, progress and
        // subjectId are ints widened to long.
        stmt.bindLong(11, entity.getSize());
        stmt.bindLong(12, entity.getIsChoose() ? 1L: 0L);
 
        String localpath = entity.getLocalpath();
        if (localpath != null) {
            stmt.bindString(13, localpath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataBaseResEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCourseId());
 
        String ResUrl = entity.getResUrl();
        if (ResUrl != null) {
            stmt.bindString(3, ResUrl);
        }
        stmt.bindLong(4, entity.getResType());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
        stmt.bindLong(6, entity.getIsDel());
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(7, CreateTime);
        }
        stmt.bindLong(8, entity.getIsDown() ? 1L: 0L);
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getSubjectId());
        stmt.bindLong(11, entity.getSize());
        stmt.bindLong(12, entity.getIsChoose() ? 1L: 0L);
 
        String localpath = entity.getLocalpath();
        if (localpath != null) {
            stmt.bindString(13, localpath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check here, because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public DataBaseResEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must stay in step with the
        // column ordinals. For example, with offset 0, isDown comes from column 7 and localpath
        // from column 12.
        DataBaseResEntity entity = new DataBaseResEntity( //
            cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // CourseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResUrl
            cursor.getInt(offset + 3), // ResType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.getInt(offset + 5), // IsDel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CreateTime
            cursor.getShort(offset + 7) != 0, // isDown
            cursor.getInt(offset + 8), // progress
            cursor.getInt(offset + 9), // subjectId
            cursor.getLong(offset + 10), // Size
            cursor.getShort(offset + 11) != 0, // isChoose
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // localpath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataBaseResEntity entity, int offset) {
        // Refills an existing object in place, setting every field from the row, including id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setResUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResType(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDel(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Reads the flag as a short: 1 gives true and 0 gives false, matching what bindValues
        // wrote.
        entity.setIsDown(cursor.getShort(offset + 7) != 0);
        entity.setProgress(cursor.getInt(offset + 8));
        entity.setSubjectId(cursor.getInt(offset + 9));
        entity.setSize(cursor.getLong(offset + 10));
        entity.setIsChoose(cursor.getShort(offset + 11) != 0);
        entity.setLocalpath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DataBaseResEntity entity, long rowId) {
        // Overwrites the caller-supplied id with the SQLite row id. For this INTEGER PRIMARY KEY
        // table the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataBaseResEntity entity) {
        // A null entity gives a null key. Otherwise the id is boxed from a long, so the key is
        // never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataBaseResEntity entity) {
        // Always throws. Any library path that asks whether one of these entities has a key fails
        // for this table, so callers must rely on the id they set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

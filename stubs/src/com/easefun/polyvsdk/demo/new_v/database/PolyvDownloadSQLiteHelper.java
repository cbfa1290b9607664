// Stand-in for the Polyv demo layer's com.easefun.polyvsdk.demo.new_v.database.PolyvDownloadSQLiteHelper (a
// plain stand-in, not the library): keeps the download rows in SQLite, one per (vid, bitrate); a row is
// finished when percent * 100 / total reaches 100.
package com.easefun.polyvsdk.demo.new_v.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    private static final String KEY = "vid = ? AND bitrate = ?";
    private static final String FINISHED = "total > 0 AND percent * 100 / total = 100";
    private static PolyvDownloadSQLiteHelper instance;
    private final Context appContext;

    private PolyvDownloadSQLiteHelper(Context appContext) {
        super(appContext, "downloadlist.db", null, 1);
        this.appContext = appContext;
    }

    // 每个 Application 一个实例
    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT, duration TEXT, filesize INTEGER, bitrate INTEGER,"
                + " percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0, FileType INTEGER, Id INTEGER, UserId INTEGER,"
                + " CourseId INTEGER, StudyCount INTEGER, DoExercisesCount INTEGER, ShareCount INTEGER,"
                + " FeedBackCount INTEGER, IsLike INTEGER, IsDel INTEGER, Title TEXT, Teachername TEXT, Path TEXT,"
                + " BeginStudyTime TEXT, LastStudyTime TEXT, CreateTime TEXT, SubjectId TEXT, SubjectName TEXT,"
                + " TypeId TEXT, TypeName TEXT, BindCourse TEXT, Videoduration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String[] key(PolyvDownloadInfo info) {
        return new String[]{info.getVid(), String.valueOf(info.getBitrate())};
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"vid"}, KEY, key(info), null, null, null)) {
            return c.getCount() > 0;
        }
    }

    public void addDownloadFile(PolyvDownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("vid", info.getVid());
        v.put("duration", info.getDuration());
        v.put("filesize", info.getFilesize());
        v.put("bitrate", info.getBitrate());
        v.put("percent", info.getPercent());
        v.put("total", info.getTotal());
        v.put("FileType", info.getFileType());
        v.put("Id", info.getId());
        v.put("UserId", info.getUserId());
        v.put("CourseId", info.getCourseId());
        v.put("StudyCount", info.getStudyCount());
        v.put("DoExercisesCount", info.getDoExercisesCount());
        v.put("ShareCount", info.getShareCount());
        v.put("FeedBackCount", info.getFeedBackCount());
        v.put("IsLike", info.getIsLike());
        v.put("IsDel", info.getIsDel());
        v.put("Title", info.getTitle());
        v.put("Teachername", info.getTeachername());
        v.put("Path", info.getPath());
        v.put("BeginStudyTime", info.getBeginStudyTime());
        v.put("LastStudyTime", info.getLastStudyTime());
        v.put("CreateTime", info.getCreateTime());
        v.put("SubjectId", info.getSubjectId());
        v.put("SubjectName", info.getSubjectName());
        v.put("TypeId", info.getTypeId());
        v.put("TypeName", info.getTypeName());
        v.put("BindCourse", info.getBindCourse());
        v.put("Videoduration", info.getVideoduration());
        getWritableDatabase().insert(TABLE, null, v);
    }

    public void update(PolyvDownloadInfo info, long percent, long total) {
        ContentValues v = new ContentValues();
        v.put("percent", percent);
        v.put("total", total);
        getWritableDatabase().update(TABLE, v, KEY, key(info));
    }

    public void deleteDownloadFile(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, KEY, key(info));
    }

    public int getNum() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    // 已下载完成的课程ID
    public List<Integer> getFinishDownloadFiles() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"CourseId"}, FINISHED, null, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    public List<Map<String, Object>> getSubjectId() {
        List<Map<String, Object>> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(true, TABLE, new String[]{"SubjectId"}, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                map.put("SubjectId", c.getString(0));
                list.add(map);
            }
        }
        return list;
    }

    public List<PolyvDownloadInfo> getAllBySubjectId(String subjectId) {
        return read("SubjectId = ?", new String[]{subjectId});
    }

    public List<PolyvDownloadInfo> getAll() {
        return read(null, null);
    }

    private List<PolyvDownloadInfo> read(String selection, String[] args) {
        List<PolyvDownloadInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(str(c, "vid"), str(c, "duration"),
                        c.getLong(c.getColumnIndexOrThrow("filesize")), num(c, "bitrate"));
                info.setPercent(c.getLong(c.getColumnIndexOrThrow("percent")));
                info.setTotal(c.getLong(c.getColumnIndexOrThrow("total")));
                info.setFileType(num(c, "FileType"));
                info.setId(num(c, "Id"));
                info.setUserId(num(c, "UserId"));
                info.setCourseId(num(c, "CourseId"));
                info.setStudyCount(num(c, "StudyCount"));
                info.setDoExercisesCount(num(c, "DoExercisesCount"));
                info.setShareCount(num(c, "ShareCount"));
                info.setFeedBackCount(num(c, "FeedBackCount"));
                info.setIsLike(num(c, "IsLike"));
                info.setIsDel(num(c, "IsDel"));
                info.setTitle(str(c, "Title"));
                info.setTeachername(str(c, "Teachername"));
                info.setPath(str(c, "Path"));
                info.setBeginStudyTime(str(c, "BeginStudyTime"));
                info.setLastStudyTime(str(c, "LastStudyTime"));
                info.setCreateTime(str(c, "CreateTime"));
                info.setSubjectId(str(c, "SubjectId"));
                info.setSubjectName(str(c, "SubjectName"));
                info.setTypeId(str(c, "TypeId"));
                info.setTypeName(str(c, "TypeName"));
                info.setBindCourse(str(c, "BindCourse"));
                info.setVideoduration(str(c, "Videoduration"));
                list.add(info);
            }
        }
        return list;
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }
}

package com.garlaria.cloudschool.greendaodemo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.entity.DBJokeEntity;
import com.garlaria.cloudschool.entity.DataBaseResEntity;
import com.garlaria.cloudschool.entity.WatchVideoEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's greenDAO tables, reached as the screens reach them. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    private final DaoSession session = MyApplication.getInstance().getDaoSession();

    @Test
    public void watchLogsAreStoredListedAndDeleted() {
        WatchVideoEntryDao dao = session.getWatchVideoEntryDao();
        dao.insert(new WatchVideoEntry(null, "12", "函数", "2024-03-01 08:30:00", 125));
        dao.insert(new WatchVideoEntry(null, "13", "数列", "2024-03-02 19:00:00", 60));

        List<WatchVideoEntry> list = dao.loadAll();
        assertEquals(2, list.size());
        assertEquals("12", list.get(0).getCourseId());
        assertEquals("2024-03-01 08:30:00", list.get(0).getStartTime());
        assertEquals(125, list.get(0).getWatchTime());
        assertTrue(list.get(1).getId() > list.get(0).getId());

        dao.deleteAll();
        assertEquals(0, dao.loadAll().size());
    }

    @Test
    public void jokesAreReplaced() {
        DBJokeEntityDao dao = session.getDBJokeEntityDao();
        dao.insert(new DBJokeEntity(null, 8, 22, "旧"));
        dao.deleteAll();
        dao.insert(new DBJokeEntity(null, 8, 22, "新"));

        List<DBJokeEntity> list = dao.loadAll();
        assertEquals(1, list.size());
        assertEquals("新", list.get(0).getContent());
        assertEquals(22, list.get(0).getEndTime());
    }

    @Test
    public void aResourceIsDeletedByItsKey() {
        DataBaseResEntityDao dao = session.getDataBaseResEntityDao();
        dao.insert(new DataBaseResEntity(41, 7, "http://r/a.pdf", 3, "a.pdf", 0, "2024-03-01", true, 100, 5, 2048, false, "/sd/a.pdf"));
        dao.insert(new DataBaseResEntity(42, 7, "http://r/b.pdf", 3, "b.pdf", 0, "2024-03-01", false, 0, 5, 1024, false, ""));

        long id = 41;
        dao.deleteByKey(id);

        List<DataBaseResEntity> list = dao.loadAll();
        assertEquals(1, list.size());
        assertEquals(42, list.get(0).getId());
        assertEquals("b.pdf", list.get(0).getName());
        assertEquals(false, list.get(0).getIsDown());
    }
}

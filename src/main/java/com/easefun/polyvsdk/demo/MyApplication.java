/*
 * Runs once when the process starts. It publishes itself through a static getter and opens the
 * local database "cloudschool-db". It keeps one DaoSession, which the rest of the app fetches
 * through getInstance().getDaoSession().
 */
package com.easefun.polyvsdk.demo;

import android.app.Application;

import com.garlaria.cloudschool.greendaodemo.dao.DaoMaster;
import com.garlaria.cloudschool.greendaodemo.dao.DaoSession;

/**
 * 应用入口：保存实例并打开本地数据库
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so code that may run before the Application is created must not
     * call getInstance.
     */
    private static MyApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "cloudschool-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}

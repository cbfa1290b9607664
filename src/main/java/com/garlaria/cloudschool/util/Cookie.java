/*
 * Wraps the app's private SharedPreferences file "cloudschool" so callers can read it and write
 * typed values by key. The constructor opens the file and one Editor that every setter reuses.
 * Each setter puts its value and commits at once, so every write happens synchronously on the
 * calling thread.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class Cookie {

    /**
     * 定义一个SharedPreferences对象
     */
    private SharedPreferences share;
    /**
     * 定义一个Editor(打开操作其他)对象进行写入操作
     */
    private SharedPreferences.Editor editor;
    /**
     * 共享文件名称
     */
    public final static String SHAREFILENAME = "cloudschool";

    /**
     * Any exception here is swallowed, which leaves share and editor null; check hasShare before
     * calling a setter.
     */
    public Cookie(Context mContext) {
        try {
            // 创建一个属性
            share = mContext.getSharedPreferences(SHAREFILENAME,
                    Context.MODE_PRIVATE);
            // 写入私有数据操作
            editor = share.edit();
        } catch (Exception e) {

        }

    }

    public boolean hasShare() {
        return share != null;
    }

    /**
     * 返回共享(存储)参数
     */
    protected SharedPreferences.Editor getEditor() {
        return editor;
    }


    /**
     * 提交保存
     *
     * @return 是否保存成功
     */
    protected boolean save() {
        return editor.commit();
    }

    public SharedPreferences getShare() {
        return share;
    }

    public void remove(String key) {
        // Because editor is shared, this commit also writes any value another caller has put but
        // not yet committed.
        this.editor.remove(key);
        save();
    }

    public void set(String key, String value) {
        getEditor().putString(key, value);
        save();
    }

    /**
     * The Integer is unboxed in putInt, so a null value throws NullPointerException.
     */
    public void set(String key, Integer value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.commit();
    }

    public void set(String key, Boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void set(String key, Float value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void set(String key, Long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 按值的类型批量写入，其他类型的值被忽略
     */
    public void set(Map<String, Object> map) {
        // Each value's type is tested in this order. A null value, or any other type, matches none
        // of the tests and is skipped, and all accepted keys are saved in one commit. For example,
        // {"a":"x","b":2,"c":3.0} stores "a" and "b" but not "c", because 3.0 is a Double.
        SharedPreferences.Editor editor = getEditor();
        for (String key : map.keySet()) {
            if (map.get(key) instanceof String) {
                editor.putString(key, (String) map.get(key));
                continue;
            }
            if (map.get(key) instanceof Integer) {
                editor.putInt(key, (Integer) map.get(key));
                continue;
            }
            if (map.get(key) instanceof Float) {
                editor.putFloat(key, (Float) map.get(key));
                continue;
            }
            if (map.get(key) instanceof Boolean) {
                editor.putBoolean(key, (Boolean) map.get(key));
                continue;
            }
            if (map.get(key) instanceof Long) {
                editor.putLong(key, (Long) map.get(key));
            }
        }
        editor.commit();
    }

}

/*
 * Reports and clears Glide's image cache through one shared instance. getCacheSize walks the photo
 * cache directory recursively and formats the byte total with FileUtils. clearImageAllCache
 * empties the memory cache on the calling thread and the disk cache on a new thread.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide 图片缓存：大小与清除
 */
public class GlideCacheUtil {
    private static GlideCacheUtil inst;

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static GlideCacheUtil getInstance() {
        if (inst == null) {
            inst = new GlideCacheUtil();
        }
        return inst;
    }

    public String getCacheSize(Context context) {
        return FileUtils.FormetFileSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    public void clearImageAllCache(final Context context) {
        Glide.get(context).clearMemory();
        //磁盘缓存只能在子线程清除
        new Thread(new Runnable() {
            @Override
            public void run() {
                // clearImageAllCache returns before this finishes, so getCacheSize may still count
                // files until the thread is done.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Sums file lengths, descending into subdirectories. A null directory, or one that cannot be
     * listed, counts as 0.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }
}

/*
 * Compares the date strings lexically. A null date on either group throws NullPointerException.
 */
package com.garlaria.cloudschool.entity;

import java.util.Comparator;

/**
 * 按日期(yyyy-MM-dd)从早到晚排序
 */
public class sortClass implements Comparator<WatchListParent> {

    @Override
    public int compare(WatchListParent o1, WatchListParent o2) {
        return o1.getDate().compareTo(o2.getDate());
    }
}

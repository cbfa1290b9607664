/*
 * Groups watch records under one date string with an int total. The total is stored as given and
 * is never recomputed from the list, so callers must keep the two consistent.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

/**
 * 离线观看记录按日期分组
 */
public class WatchListParent {

    private String date;
    private int allTime;
    private List<WatchVideoEntry> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public List<WatchVideoEntry> getList() {
        return list;
    }

    public void setList(List<WatchVideoEntry> list) {
        this.list = list;
    }
}

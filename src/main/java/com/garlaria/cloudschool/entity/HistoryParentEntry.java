/*
 * One bucket of viewing history: a name label and the child entries under it.
 */
package com.garlaria.cloudschool.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录按日期分组（今天、昨天、更早）
 */
public class HistoryParentEntry {

    private String name;
    /**
     * Starts empty and has no setter, so children are added through the list returned by
     * getHistoreChildEntries, which is this same list.
     */
    private List<HistoreChildEntry> historeChildEntries = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HistoreChildEntry> getHistoreChildEntries() {
        return historeChildEntries;
    }
}

/*
 * One image slot in the question form, holding its local path and upload progress.
 */
package com.garlaria.cloudschool.entity;

/**
 * 提问时选择的图片：res 为 1 是“添加”格子，progress 为上传进度 0~1
 */
public class ResEntry {

    /**
     * Defaults to 0, so a new entry counts as an ordinary image slot until res is set to 1.
     */
    private int res;
    private String path;
    /**
     * Starts at 0 for a new entry.
     */
    private float progress;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}

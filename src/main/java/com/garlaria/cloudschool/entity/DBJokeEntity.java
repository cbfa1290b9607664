/*
 * Stores one record with an id, an int start time, an int end time and a text content. It is built
 * either all at once through the four-argument constructor or empty and then filled by setters.
 */
package com.garlaria.cloudschool.entity;

public class DBJokeEntity {
    /**
     * Boxed Long, so the id can be null, which the no-argument constructor leaves it as.
     */
    private Long id;
    private int StartTime;
    private int EndTime;
    private String Content;

    public DBJokeEntity(Long id, int StartTime, int EndTime, String Content) {
        this.id = id;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.Content = Content;
    }

    public DBJokeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStartTime() {
        return this.StartTime;
    }

    public void setStartTime(int StartTime) {
        this.StartTime = StartTime;
    }

    public int getEndTime() {
        return this.EndTime;
    }

    public void setEndTime(int EndTime) {
        this.EndTime = EndTime;
    }

    public String getContent() {
        return this.Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

}

/*
 * A single comment line with an int type that TaskletterAdapter reads to choose alignment and
 * colour; it is Serializable.
 */
package com.garlaria.cloudschool.ui.Task;

import java.io.Serializable;

/**
 * 任务 评语
 */

public class Taskletter implements Serializable {
    private String Comment;
    /**
     * Defaults to 0, which the adapter shows left-aligned with the first colour.
     */
    private int type = 0 ;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

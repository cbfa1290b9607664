/*
 * Holds one teacher's descriptive strings as public fields, with a fixed serialVersionUID.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;

public class TeacherInfolist implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Id, TeacherName, Photo, SubjectName, WorkTime, CourseType,
            Description, School;
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.garlaria.cloudschool.util;

public class Helper {

}

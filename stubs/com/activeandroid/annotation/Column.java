/*
 * Stand-in for ActiveAndroid's @Column: part of a small working replacement of that ORM (no
 * registry we reach serves it), written from the calls in this app. Maps a field to a column.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	String name();

	boolean index() default false;
}

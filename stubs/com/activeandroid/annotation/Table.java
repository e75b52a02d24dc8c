/*
 * Stand-in for ActiveAndroid's @Table: part of a small working replacement of that ORM (no
 * registry we reach serves it), written from the calls in this app. Names a model's table.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();
}

/*
 * Type-level annotation with an int value that defaults to 0; it is kept in class files but not at
 * runtime.
 */
package com.mb.annotation.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Configuration {
    int value() default 0;
}

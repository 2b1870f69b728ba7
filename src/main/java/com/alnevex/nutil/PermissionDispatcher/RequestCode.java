/*
 * A runtime-retained method annotation that carries an int permission request code, readable
 * through reflection.
 */
package com.alnevex.nutil.PermissionDispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for permission request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestCode {
    int value();
}

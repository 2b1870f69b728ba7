/*
 * Marker annotation on fields, retained at runtime and with no members to configure.
 */
package com.alnevex.nutil.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldRequired {
}

/*
 * Runtime field annotation whose members are a length, an order, a default value and a required
 * flag, defaulting to 0, -1, empty and false.
 */
package com.alnevex.nutil.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识属性在序列化/反序列化时如何处理。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD})
public @interface FieldSpec {
	int length() default 0;
	byte order() default -1;
	String defaultValue() default "";
	boolean required() default false;
}

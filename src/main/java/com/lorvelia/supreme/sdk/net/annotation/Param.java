package com.lorvelia.supreme.sdk.net.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field annotation kept at runtime for reflective reading. It describes a submitted parameter:
 * its name, whether it is a file, whether null is allowed (true by default) and a parent field.
 * The name and parent default to empty strings.
 */
@Documented
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Param {

    /**
     * 参数的名字
     */
    String name() default "";

    /**
     * 提交的参数是否为文件
     */
    boolean isFile() default false;


    /**
     * 本字段是否可为null, 默认为true
     */
    boolean nullable() default true;


    /**
     * 定义当前字段的父级字段
     */
    String parent() default "";

}

package com.lorvelia.tianeye.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 忽略自动跟踪生命周期注解
 * 在类和方法上，忽略对生命周期的自动跟踪上报
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreTrackAppPageCycle {
}

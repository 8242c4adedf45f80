/*
 * Class-level annotation with bizlevel, page_name and is_show, kept at runtime for reflection.
 */
package com.lorvelia.annotation_kotlin

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TTianEyePageInfo(val bizlevel: String, val page_name: String, val is_show: Int)

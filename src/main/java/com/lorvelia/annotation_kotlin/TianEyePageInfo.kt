/*
 * Same fields as TTianEyePageInfo, but with binary retention, so runtime reflection cannot see it.
 */
package com.lorvelia.annotation_kotlin

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class TianEyePageInfo(val bizlevel: String, val page_name: String, val is_show: Int)

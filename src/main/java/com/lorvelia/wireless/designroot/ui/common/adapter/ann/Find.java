package com.lorvelia.wireless.designroot.ui.common.adapter.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Title: 注入view的id
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Find {
    /**
     * View的ID
     */
    public int viewId() ;
}

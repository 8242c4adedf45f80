package com.lorvelia.wireless.designroot.ui.common.adapter.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Title: 注入ViewHolder布局的id
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Resource {
        /**
         * ViewHolder布局的ID
         */
        public int layoutId() ;
}

/*
 * Interface the picker uses to load a local image path into an ImageView; UniversalImageDisplayer
 * implements it.
 */
package com.lorvelia.media.selectpic.loader;

import android.widget.ImageView;

public interface ImageDisplayer {

    /**
     * 显示图片
     * @param pathBig 大图地址
     */
    public void display(ImageView imgview,String pathBig,String pathSmall,int defRes);

    /**
     * 显示图片
     */
    public void display(ImageView imgview,String path,int size);
}

/*
 * MediaAdapter backed by Universal Image Loader.
 */
package com.lorvelia.media.selectpic.adapter;

import android.content.Context;

import com.lorvelia.media.selectpic.loader.UniversalImageDisplayer;

/**
 * All display behaviour comes from UniversalImageDisplayer. This class only adds the MediaAdapter
 * type.
 */
public class MediaAdapterImpl extends UniversalImageDisplayer implements MediaAdapter {

    /**
     * The context is passed unchanged to the displayer.
     */
    public MediaAdapterImpl(Context context) {
        super(context);
    }
}

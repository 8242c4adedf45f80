/*
 * The image loader type MediaManager hands out to the picker screens.
 */
package com.lorvelia.media.selectpic.adapter;

import com.lorvelia.media.selectpic.loader.ImageDisplayer;

public interface MediaAdapter extends ImageDisplayer {
}

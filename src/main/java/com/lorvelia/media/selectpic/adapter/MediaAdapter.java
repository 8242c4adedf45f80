/*
 * The image loader type MediaManager hands out to the picker screens.
 */
package com.lorvelia.media.selectpic.adapter;

import com.lorvelia.media.selectpic.loader.ImageLoader2;

public interface MediaAdapter extends ImageLoader2 {
}

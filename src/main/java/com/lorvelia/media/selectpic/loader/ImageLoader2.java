/*
 * Name the preview screens use for the picker's image displayer.
 */
package com.lorvelia.media.selectpic.loader;

public interface ImageLoader2 extends ImageDisplayer {
}

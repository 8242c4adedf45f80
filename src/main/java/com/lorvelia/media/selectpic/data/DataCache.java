/*
 * Cache of the scanned folders (items) and of the grid's selection (tags).
 */
package com.lorvelia.media.selectpic.data;

public class DataCache<T> extends ListStore<T> {
}

/*
 * Hands out one process-wide MediaManager whose DataCache, DataStore and MediaAdapter are each
 * built on first request and then reused, so every caller shares the same objects.
 */
package com.lorvelia.media;

import android.content.Context;

import com.lorvelia.media.selectpic.adapter.MediaAdapter;
import com.lorvelia.media.selectpic.adapter.MediaAdapterImpl;
import com.lorvelia.media.selectpic.data.DataCache;
import com.lorvelia.media.selectpic.data.DataStore;
import com.lorvelia.media.selectpic.data.FolderLoader;
import com.lorvelia.media.selectpic.loader.ImageDisplayer;

/**
 * Lazily created singleton holding the shared picture-selection objects.
 */
public class MediaManager {

  public static MediaManager instance;
  public DataStore dataStore;
  public MediaAdapter adapter;
  private DataCache dataCache;
  private FolderLoader folderLoader;

  public static MediaManager getInstance() {
    if (instance == null) instance = new MediaManager();
    return instance;
  }

  public DataCache getDataCache() {
    if (dataCache == null) dataCache = new DataCache<>();
    return dataCache;
  }

  public DataStore getDataStore() {
    if (dataStore == null) dataStore = new DataStore();
    return dataStore;
  }

  /**
   * The context is used only when the adapter is first built; later calls return that adapter and
   * ignore their argument.
   */
  public MediaAdapter getAdapter(Context context) {
    if (adapter == null) adapter = new MediaAdapterImpl(context);
    return adapter;
  }

  public DataStore getSelectionStore() {
    return getDataStore();
  }

  public FolderLoader getLoadCallback() {
    if (folderLoader == null) folderLoader = new FolderLoader();
    return folderLoader;
  }

  public ImageDisplayer createImageLoader(Context context) {
    return getAdapter(context);
  }
}

/*
 * Starts an image scan only while the shared data cache is empty, and queues listeners until
 * LoadHandler reports that the scan is done.
 */
package com.lorvelia.media.selectpic.data;

import android.content.Context;
import android.os.Handler;

import com.lorvelia.media.MediaManager;

import java.util.ArrayList;
import java.util.List;

public class FolderLoader {

	public List<LoadListener> listeners;
	public boolean loading;
	public static List<PicFolder> folders;

	private Handler handler = new LoadHandler(this);

	public void load(LoadListener listener, Context context) {
		if (MediaManager.getInstance().getDataCache().getItems().size() == 0) {
			if (listeners == null) {
				listeners = new ArrayList<LoadListener>();
			}
			listeners.add(listener);
			// No new thread starts while loading is true, but the listener still joins the queue.
			if (!loading) {
				// 从本地加载
				loading = true;
				new ImageScanThread(this, handler, context).start();
			}
		}
	}

}

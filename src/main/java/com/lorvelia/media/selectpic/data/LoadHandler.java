/*
 * Runs the scan thread's messages on the handler's looper. Message 1 marks loading and calls each
 * listener's start; message 2 clears the flag and calls complete.
 */
package com.lorvelia.media.selectpic.data;

import android.os.Message;

class LoadHandler extends android.os.Handler {
	final FolderLoader owner;

	LoadHandler(FolderLoader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// 通知开始
			owner.loading = true;

			for (LoadListener listener : owner.listeners) {
				listener.start();
			}
		}

		if (msg.what == 2) {

			owner.loading = false;
			for (LoadListener listener : owner.listeners) {
				listener.complete();
			}

			// Clearing the list lets the next load call begin a fresh queue.
			owner.listeners.clear();
		}
	}
}

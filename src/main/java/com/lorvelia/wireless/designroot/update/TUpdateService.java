/*
 * Started service that takes update commands as intents. Each command is first rebroadcast under
 * the "download_broad" action with its action name, download info and optional file path. The
 * action code then decides whether to start a background download, pause one and stop, or stop
 * after completion. The DownloadManager created in onCreate handles pausing.
 */
package com.lorvelia.wireless.designroot.update;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.lorvelia.design.netsdk.entity.update.TDownloadInfo;

public class TUpdateService extends Service {

	DownloadManager downloadManager;
	private int updateState = 1;

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		downloadManager = new DownloadManager(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can receive a null intent; it carries no command, so only the
		// default handling runs.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		String action = intent.getStringExtra("update_action");
		int dm = UpdateActionCodes.getActionCode(action);
		TDownloadInfo value = (TDownloadInfo) intent
				.getSerializableExtra("TDownloadInfo");
		// Sent before the switch, so listeners hear about every command, including codes that the
		// switch ignores.
		Intent broadIntent = new Intent("download_broad");
		broadIntent.putExtra("update_action", action);
		broadIntent.putExtra("download_value", value);
		String filePath = intent
				.getStringExtra("filePath");
		if (!TextUtils.isEmpty(filePath)) {
			broadIntent.putExtra("filePath",
					filePath);
		}
		// 下载地址以该键传入
		String url = intent
				.getStringExtra("http://pic.lorvelia.com/app/android/to8to.apk");
		sendBroadcast(broadIntent);
		switch (dm) {
		// 开始下载
		case 0:
			if (!TextUtils.isEmpty(url)) {
				downloadInBackground(url);
			}
			break;

		// 暂停下载后停止服务
		case 4:
			if (!TextUtils.isEmpty(url)) {
				pauseUpdate(url);
			}
			// Runs even when no URL was given, so a pause command always ends the service.
			stopSelf();
			break;

		// 下载完成，停止服务
		case 3:
			stopSelf();
			break;

		default:
			break;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void pauseUpdate(String url) {
		downloadManager.pauseTask(url);
	}

	private void downloadInBackground(final String url) {

		// Each start command launches its own thread running StartDownloadRunnable with this
		// service and the URL; no thread is reused or tracked here.
		new Thread(new StartDownloadRunnable(this, url)).start();
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {

		TUpdateService service;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (service.downloadManager
					.isDownloading("http://pic.lorvelia.com/app/android/to8to.apk")) {
			}
		}
	}
}

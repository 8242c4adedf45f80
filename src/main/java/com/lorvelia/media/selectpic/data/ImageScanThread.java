/*
 * Background scan of the device's external image store. run posts message 1, scans, then posts
 * message 2, so listeners hear about the start and end on the handler's thread. scanImages reads
 * thumbnail paths into a map, then walks all images newest first into an all-pictures folder plus
 * one folder per parent directory name. It finally fills FolderLoader.folders and the data cache.
 */
package com.lorvelia.media.selectpic.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvelia.media.MediaManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

class ImageScanThread extends Thread {

	Handler handler;
	final FolderLoader owner;
	Context context;

	ImageScanThread(FolderLoader owner, Handler handler, Context context) {
		super();
		this.owner = owner;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		Log.i("osmd", "哈哈哈哈");
		handler.sendEmptyMessage(1);
		try {
			scanImages(context);
		} catch (RuntimeException e) {
			Log.e("osmd", "scan failed", e);
		} finally {
			handler.sendEmptyMessage(2);
		}
	}

	public void scanImages(Context context) {

		// The static list is reused and emptied, so callers holding it see the new scan.
		if (FolderLoader.folders != null) {
			FolderLoader.folders.clear();
		} else {
			FolderLoader.folders = new LinkedList<PicFolder>();
		}

		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[]{MediaStore.Images.Media.DATA,MediaStore.Images.Media._ID,MediaStore.Images.ImageColumns.DATA};

		Cursor mCursor = context.getContentResolver().query(mImageUri,
				projection, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		Cursor cur = null;
		try {





		String[] thn = new String[]{MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Media.DATA};
		cur = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thn, null, null, null);

		long tim =System.currentTimeMillis();

		Map<String, String> map = new LinkedHashMap<String, String>();
		int  imgid = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
		int data   = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);

		int thumn=0;
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			String path= cur.getString(data);
			// The map is keyed by image id as text; when one image has several thumbnail rows, the
			// last one read wins.
			map.put(cur.getString(imgid),path);

			thumn++;
		}
		Log.i("osmds","缩略图大小："+thumn +"");

		long endtim=System.currentTimeMillis();

		// LinkedHashMap keeps folders in the order of their first picture, which is also their
		// newest picture.
		Map<String, PicFolder> folderMap = new LinkedHashMap<String, PicFolder>();
		PicFolder allfolder              = new PicFolder();
		int count=0;

		for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor
				.moveToNext()) {
			String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
			String  id =   mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
			TPicFile file = new TPicFile(path);
			file.setId(Long.parseLong(id));

			// Images without a thumbnail row keep a null thumpath.
			if(map.containsKey(id)){
				file.setThumpath(map.get(id));
			}
			allfolder.addPic   (file);

			// Folders are grouped by directory name only, so /a/Camera and /b/Camera fall into one
			// folder named Camera.
			String dirName= file.getParentFile().getName();

			if (folderMap.containsKey(dirName)) {
				folderMap.get(dirName).addPic(file);
			} else {
				PicFolder picFolder = new PicFolder();
				picFolder.setName(dirName);
				picFolder.addPic(file);

				folderMap.put(dirName, picFolder);

			}
			count++;
		}

		cur.close();
		mCursor.close();

		FolderLoader.folders.addAll(folderMap.values());

		// The unnamed all-pictures folder goes first, so it is always at index 0.
		FolderLoader.folders.add(0, allfolder);

		long tims =System.currentTimeMillis();

		long timss=System.currentTimeMillis();


        Log.i("osmd","排序时间："+(timss-tims));
		Log.i("osmd","总时间："+(timss-tim));
		// folders always holds at least the all-pictures folder, so setItems always replaces the
		// cache contents.
		MediaManager.getInstance().getDataCache().setItems(FolderLoader.folders);
        Log.i("osmd","nidayede:"+MediaManager.getInstance().getDataCache().getItems().size()+"  "+FolderLoader.folders.size());
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
		}
	}
}

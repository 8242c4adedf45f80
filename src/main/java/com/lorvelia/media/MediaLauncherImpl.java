/*
 * Opens the picture-taking or picture-picking screen by building an explicit Intent for the target
 * activity and adding option extras under MediaConstants keys. It then starts that activity for a
 * result, so the caller's onActivityResult gets the outcome under request code
 * MediaConstants.PHOTO or MediaConstants.PIC.
 */
package com.lorvelia.media;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.media.selectpic.TSelectPicActivity;
import com.lorvelia.media.takephoto.TakePhotoActivity;

public class MediaLauncherImpl implements MediaLauncher {

	public void openTakePhoto(Activity activity, boolean shouldCatting) {
		Intent intent = new Intent(activity, TakePhotoActivity.class);
    intent.putExtra(MediaConstants.SHOULDCATTING, shouldCatting);
		activity.startActivityForResult(intent, MediaConstants.PHOTO);
	}

	/**
	 * Passes count as MAX_COUNT unchanged and sets no SHOULDCATTING extra, unlike openSelectPic.
	 */
	public void openSelectPicWithLimit(Activity activity, int count) {
		Intent intent = new Intent(activity, TSelectPicActivity.class);
		intent.putExtra(MediaConstants.MAX_COUNT, count);
		activity.startActivityForResult(intent, MediaConstants.PIC);

	}

	@Override
	public void openSelectPic(Activity activity, boolean shouldCatting) {
		Intent intent = new Intent(activity, TSelectPicActivity.class);
    // MAX_COUNT is fixed at 1, so this path allows a single picture; openSelectPicWithLimit is the
    // way to allow more.
    intent.putExtra(MediaConstants.MAX_COUNT, 1);
    intent.putExtra(MediaConstants.SHOULDCATTING, shouldCatting);
    activity.startActivityForResult(intent, MediaConstants.PIC);
  }

}

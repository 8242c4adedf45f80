package com.lorvelia.media;

import android.app.Activity;

/**
 * Media launcher service.
 */
public interface MediaLauncher {

	/**
	 * 打开本地相册
	 *
	 * @param activity     容器Activity
	 * @param shouldCatting =true裁剪=false不裁剪
	 */
	public void openSelectPic(Activity activity, boolean shouldCatting);

}

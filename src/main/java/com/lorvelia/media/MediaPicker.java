/*
 * One shared entry point to the picker for app screens: pickImage opens the gallery grid through
 * the MediaLauncher, for request code MediaConstants.PIC.
 */
package com.lorvelia.media;

import android.app.Activity;

public class MediaPicker {

    private static MediaPicker instance;
    private final MediaLauncher launcher = MediaLauncherFactory.createLauncher();

    public static MediaPicker getInstance() {
        if (instance == null) instance = new MediaPicker();
        return instance;
    }

    /**
     * 选取一张图片，结果在onActivityResult(MediaConstants.PIC)的"selectedpics"里
     *
     * @param shouldCatting =true裁剪
     */
    public void pickImage(Activity activity, boolean shouldCatting) {
        launcher.openSelectPic(activity, shouldCatting);
    }
}

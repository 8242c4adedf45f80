/*
 * Opens the camera screen from the grid's camera tile and passes on the caller's shouldCatting
 * flag.
 */
package com.lorvelia.media.selectpic;

import android.content.Intent;
import android.view.View;

import com.lorvelia.media.takephoto.TakePhotoActivity;

/**
 * 拍照Item点击事件
 */
class CameraClickListener implements View.OnClickListener {
    final GridAdapter adapter;

    CameraClickListener(GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(GridAdapter.activity, TakePhotoActivity.class);
        intent.putExtra("shouldCatting", GridAdapter.activity.getIntent().getBooleanExtra("shouldCatting", false));
        // Request code 200 is matched in TSelectPicActivity.onActivityResult, which forwards the
        // camera result and closes the picker.
        GridAdapter.activity.startActivityForResult(intent, 200);
    }
}

/*
 * An activity that logs at error level in onCreate and onResume and opens TMainActivity on every
 * resume.
 */
package com.lorvelia.wireless.designroot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 空页面,onResume 时跳转到 MainActivity
 */
public class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("【app】","empty activity oncreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity never finishes itself, so coming back to it, for instance with Back from
        // TMainActivity, resumes it and launches TMainActivity again.
        startActivity(new Intent(this,TMainActivity.class));
        Log.e("【app】","empty activity onResume");
    }
}

/*
 * Declares a callback taking an activity result's request code, result code and Intent.
 */
package com.lorvelia.tbloginandshareplugin;

import android.content.Intent;

public interface ThirdLoginCallbackListener {
    void onThirdLoginCallback(int requestCode, int resultCode, Intent data);
}

/*
 * Only writes onSuccess and onCommandResult to TPushLog under the tag TPushRegister, including the
 * regId and token values.
 */
package com.lorvelia.push;

import com.lorvelia.push.utils.TPushLog;

/**
 * 未设置回调时使用，只记日志
 */
public class DefaultPushRegisterCallback implements IPushRegisterCallback {
    private static final String TAG = "TPushRegister";

    @Override
    public void onSuccess(String regId) {
        TPushLog.d(TAG, "onSuccess regId:" + regId);
    }

    @Override
    public void onCommandResult(int platformId, String token) {
        TPushLog.d(TAG, "onCommandResult platform:" + platformId + " token:" + token);
    }
}

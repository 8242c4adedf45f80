// Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk), not served here.
// Not registered with Xiaomi push here: no regId.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return null;
    }
}

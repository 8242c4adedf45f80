// Stand-in for the Meizu push SDK's PushManager (com.meizu.cloud.pushsdk), not served here.
// Not a Flyme device here: no push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static String getPushId(Context context) {
        return null;
    }
}

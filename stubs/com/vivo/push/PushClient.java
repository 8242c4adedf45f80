// Stand-in for the vivo push SDK's PushClient (com.vivo.push), not served here.
// Not registered with vivo push here: no regId.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public String getRegId() {
        return null;
    }
}

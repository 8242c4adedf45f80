// Stand-in for the OPPO (Heytap) push SDK's HeytapPushManager, not served here.
// Not registered with OPPO push here: no register id.
package com.heytap.msp.push;

public class HeytapPushManager {
    public static String getRegisterID() {
        return "";
    }
}

// Stand-in for the Testin crash-report SDK's TestinAgent (not served here). The service is off:
// init is accepted and nothing is collected or sent.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {
    public static void init(Context context) {
    }
}

// Stand-in for Alibaba Baichuan's user-feedback SDK FeedbackAPI (not served here). The service is
// off: init is accepted, and the feedback screen cannot be opened (nothing happens).
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    public static void init(Application application, String appKey) {
    }

    public static void openFeedbackActivity() {
    }
}

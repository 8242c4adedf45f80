// Stand-in for the China Mobile one-tap login SDK's GenLoginPageInListener, not served here.
package com.cmic.gen.sdk.view;

public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode);
}

// Stand-in for the Umeng common SDK's OnGetOaidListener (com.umeng.commonsdk.listener), not served here.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}

// Stand-in for Bugly's upgrade module UpgradeInfo (com.tencent.bugly.beta), not served here.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String id;
    public String title;
    public String newFeature;
    public long publishTime;
    public int upgradeType;
    public String versionName;
    public int versionCode;
    public long fileSize;
    public String apkUrl;
}

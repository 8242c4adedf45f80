/*
 * Both fields are public yet also have getter and setter pairs, so direct access and the accessors
 * read and write the same two strings.
 */
package com.lorvelia.design.netsdk.entity.hotpatch;

public class TPatchApkInfo {

    // patchmd5: 补丁文件的md5值
    // patchurl: 补丁文件的获取路径

    public String patchurl;
    public String patchmd5;

    public String getPatchurl() {
        return patchurl;
    }

    public void setPatchurl(String patchurl) {
        this.patchurl = patchurl;
    }

    public String getPatchmd5() {
        return patchmd5;
    }

    public void setPatchmd5(String patchmd5) {
        this.patchmd5 = patchmd5;
    }
}

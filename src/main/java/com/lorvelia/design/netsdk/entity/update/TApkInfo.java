/*
 * Carries the result of an update check as a bean of Strings. Each field takes the JSON key of the
 * same name, except apkChannel, which Gson reads from and writes to "channelName" through the
 * annotation. Every value stays a String, including the target version id, the MD5 and the publish
 * time, so any numeric comparison, checksum check or date handling has to parse the value outside
 * this class. The class implements Serializable and every field is a String, so instances can pass
 * through Java serialization as a whole.
 */
package com.lorvelia.design.netsdk.entity.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检查更新服务的返回结果
 */
public class TApkInfo implements Serializable {

    private String apkUpdateType;           // apk更新类型
    private String apkName;                 // apk名称
    private String apkUpdateToVersionName;  // apk将要更新到版本的名称
    /**
     * Kept as a String, so ordering versions needs parsing first: compared as text, "10" sorts
     * before "9".
     */
    private String apkUpdateToVersionId;    // apk将要更新到的版本号
    private String apkUpdateInfo;           // apk更新详情
    private String apkDownloadUrl;          // apk下载地址
    private String apkPackageName;          // apk包名
    /**
     * Stored exactly as received; this class never compares it with a downloaded file.
     */
    private String apkMD5;                  // apkMD5
    private String platform;                // 平台
    /**
     * Gson fills apkChannel from the "channelName" key and writes it back under that key, so
     * renaming the Java field keeps the JSON mapping, while changing the annotation changes it.
     */
    @SerializedName("channelName")
    private String apkChannel;              // 客户端对应的渠道信息
    private String addtime;                 // 发布时间


    public String getApkUpdateType() {
        return apkUpdateType;
    }

    public void setApkUpdateType(String apkUpdateType) {
        this.apkUpdateType = apkUpdateType;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkUpdateToVersionName() {
        return apkUpdateToVersionName;
    }

    public void setApkUpdateToVersionName(String apkUpdateToVersionName) {
        this.apkUpdateToVersionName = apkUpdateToVersionName;
    }

    public String getApkUpdateToVersionId() {
        return apkUpdateToVersionId;
    }

    public void setApkUpdateToVersionId(String apkUpdateToVersionId) {
        this.apkUpdateToVersionId = apkUpdateToVersionId;
    }

    public String getApkUpdateInfo() {
        return apkUpdateInfo;
    }

    public void setApkUpdateInfo(String apkUpdateInfo) {
        this.apkUpdateInfo = apkUpdateInfo;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public void setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApkChannel() {
        return apkChannel;
    }

    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @Override
    public String toString() {
        // Wraps every field value in single quotes, so a null field prints as 'null' and looks the
        // same in logs as the literal text null.
        return "TApkInfo{" +
                "apkUpdateType='" + apkUpdateType + '\'' +
                ", apkName='" + apkName + '\'' +
                ", apkUpdateToVersionName='" + apkUpdateToVersionName + '\'' +
                ", apkUpdateToVersionId='" + apkUpdateToVersionId + '\'' +
                ", apkUpdateInfo='" + apkUpdateInfo + '\'' +
                ", apkDownloadUrl='" + apkDownloadUrl + '\'' +
                ", apkPackageName='" + apkPackageName + '\'' +
                ", apkMD5='" + apkMD5 + '\'' +
                ", platform='" + platform + '\'' +
                ", apkChannel='" + apkChannel + '\'' +
                ", addtime='" + addtime + '\'' +
                '}';
    }
}

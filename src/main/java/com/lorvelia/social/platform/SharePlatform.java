/*
 * Wraps a single platform code as a public mutable field.
 */
package com.lorvelia.social.platform;

/**
 * 一个分享平台（分享任务的 platform）。
 */
public class SharePlatform {
    public int platform;

    public SharePlatform(int platform) {
        this.platform = platform;
    }
}

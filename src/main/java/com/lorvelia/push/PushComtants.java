/*
 * Six plain int constants, 0 to 5, one per push channel. Numbers received from elsewhere compare
 * directly against them.
 */
package com.lorvelia.push;

/**
 * 推送通道编号，与极光 SDK 的 rom_type / platform 编号一致（0 为极光自有通道）
 */
public class PushComtants {
    public static final int PLATFORM_JIGUANG = 0;
    public static final int PLATFORM_XIAOMI = 1;
    public static final int PLATFORM_HUAWEI = 2;
    public static final int PLATFORM_MEIZU = 3;
    public static final int PLATFORM_OPPO = 4;
    public static final int PLATFORM_VIVO = 5;
}

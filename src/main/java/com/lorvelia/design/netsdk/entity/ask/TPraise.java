package com.lorvelia.design.netsdk.entity.ask;

/**
 * 点赞结果
 */
public class TPraise {
}

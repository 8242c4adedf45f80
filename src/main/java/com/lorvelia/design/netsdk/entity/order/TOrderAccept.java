package com.lorvelia.design.netsdk.entity.order;

/**
 * 接单结果
 */
public class TOrderAccept {
}

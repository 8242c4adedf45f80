package com.lorvelia.design.netsdk.entity.user;

/**
 * 合同
 */
public class TCompact {
}

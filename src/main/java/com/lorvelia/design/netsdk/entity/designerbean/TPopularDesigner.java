package com.lorvelia.design.netsdk.entity.designerbean;

/**
 * 热门设计师
 */
public class TPopularDesigner {
}

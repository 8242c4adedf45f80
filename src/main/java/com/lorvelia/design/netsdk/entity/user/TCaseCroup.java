package com.lorvelia.design.netsdk.entity.user;

import com.lorvelia.design.netsdk.entity.casebean.TCases;

/**
 * 收藏的案例，字段同案例列表项
 */
public class TCaseCroup extends TCases {
}

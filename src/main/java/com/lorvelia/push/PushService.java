package com.lorvelia.push;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义推送服务、继承JPush的 JCommonService 即可
 */
public class PushService extends JCommonService {
}

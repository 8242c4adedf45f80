package com.lorvelia.wireless.designroot.manager;

import com.lorvelia.design.netsdk.entity.user.TUser;

/**
 * 登录用户变化的监听(登录、退出、用户信息更新)
 */
public interface UserChangeListener {
    /**
     * @param user 当前用户, 退出登录后为null
     */
    void onChangeListener(TUser user);
}

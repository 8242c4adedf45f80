package com.lorvelia.wireless.designroot.session;

/**
 * 即 manager.UserChangeListener
 */
public interface UserChangeListener extends com.lorvelia.wireless.designroot.manager.UserChangeListener {
}

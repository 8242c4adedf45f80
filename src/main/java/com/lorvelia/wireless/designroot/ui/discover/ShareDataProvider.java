/*
 * Supplies SharePopup with the content for each share option and the copy-link action; each method
 * is called at tap time, so it reflects the current state.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.social.share.ShareContent;

/**
 * 分享数据提供者
 */
public interface ShareDataProvider {
    ShareContent getPersonalShareInfo();

    ShareContent getShortShareInfo();

    ShareContent getHashtagShareInfo();
    void copyLink();
}

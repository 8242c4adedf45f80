/*
 * Turns a Weibo API response for SinaShare into user feedback. onComplete tells responses apart by
 * how the raw JSON text begins: a status list, a newly created post, or anything else.
 * onWeiboException parses the exception message as an error response and shows it. Every toast
 * requires the share's activity to be non-null.
 */
package com.lorvelia.social.share;

import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.lorvelia.social.sinaopenapi.models.StatusEntity;
import com.lorvelia.social.sinaopenapi.models.StatusList;
import com.lorvelia.social.sinaopenapi.models.WeiboError;

class SinaRequestListener implements RequestListener {
    final SinaShare share;
    SinaRequestListener(SinaShare share) {
        this.share = share;
    }

    @Override
    public void onComplete(String response) {
        // Null or empty responses are ignored.
        if (!TextUtils.isEmpty(response)) {
            // Status lists are parsed, but nothing is shown for them.
            if (response.startsWith("{\"statuses\"")) {
                StatusList statuses = StatusList.parse(response);
                if (statuses != null && statuses.totalNumber > 0) {
                }
            } else if (response.startsWith("{\"created_at\"")) {
                StatusEntity.parse(response);
                if(share.activity != null) {
                    Toast.makeText(share.activity, "分享成功", Toast.LENGTH_LONG).show();
                }
            } else {
                if(share.activity != null) {
                    Toast.makeText(share.activity, response, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if(share.activity != null) {
            // Parsing happens only when there is an activity to show the result.
            WeiboError error = WeiboError.parse(e.getMessage());
            Toast.makeText(share.activity,
                    error.toString(), Toast.LENGTH_LONG).show();
        }
    }
}

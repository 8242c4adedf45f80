/*
 * From TMycoinActivity, opens the lottery web page in TWebActivity. The URL is built from the API
 * host plus the current user's uid and token, and a localized page title is passed with it.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

class LotteryClickListener implements View.OnClickListener {
    final TMycoinActivity activity;

    LotteryClickListener(TMycoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, TWebActivity.class);

        // A logged-in user is required: getUser() is dereferenced for the uid, and the token is
        // appended as a query parameter.
        intent.putExtra("url", TApiHost.url("http://www.site.example/mobile/index.php?module=my&action=lottery&uid=")
                + UserManager.getInstance().getUser().getUid() + "&to8to_token="
                + UserManager.getInstance().getToken());
        intent.putExtra("title",
                activity.getResources()
                        .getString(R.string.str_mycoin_luckfortune));
        // Started for a result with request code 101, so the outcome returns to TMycoinActivity's
        // onActivityResult under that code.
        activity.startActivityForResult(intent, 101);
    }
}

/*
 * Handles the daily sign-in result for TMycoinActivity. On success it updates the sign-in label
 * and the tomorrow-reward text, and shows a dialog with today's and tomorrow's coins. It then
 * disables the sign-in layout, adds today's coins to the cached user, saves the user and shows the
 * new total. Finally it sets RESULT_OK. The error and finalize callbacks are empty.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.Activity;
import android.widget.TextView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TSignedResult;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class SignInResponseListener implements TResponseListener<TSignedResult> {
    final TMycoinActivity activity;

    SignInResponseListener(TMycoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TSignedResult> dataTBaseResult) {
        ((TextView) activity.findViewById(R.id.item_mycoin_textview3))
                .setText("已签");
        activity.txtSignInfo.setText("明天可领取" + dataTBaseResult.getData().getTomorrowCoin() + "金币");

        // A new TDialogUtil is created for each success and shown with no click listener.
        TDialogUtil mDialogUtil = new TDialogUtil(
                activity.context);
        mDialogUtil.showDialog("签到成功，获得"
                + dataTBaseResult.getData().getTodayCoin()
                + "金币！明天签到可以获得"
                + dataTBaseResult.getData().getTomorrowCoin() + "金币哦!",
                activity.context, null);
        // Disabling the layout stops another sign-in tap on this screen.
        activity.signLayout.setClickable(false);
        TUser userinfo = UserManager.getInstance().getUser();
        // isSign is set to 1 on the cached user object itself.
        userinfo.setIsSign(1);
        int sCoin = userinfo.getCoin();
        // todayCoin arrives as a string and is parsed before adding, e.g. a balance of 120 plus
        // "10" becomes 130. A non-numeric value throws NumberFormatException here, after the
        // dialog has already been shown.
        userinfo.setCoin(sCoin + Integer.parseInt(dataTBaseResult.getData().getTodayCoin()));
        UserManager.getInstance().setUser(userinfo);
        // saveUser runs after setUser, so the stored user includes the new coin total and sign
        // state.
        UserManager.getInstance().saveUser();
        activity.txtMyCoin.setText(userinfo.getCoin() + "");
        // The result goes to whichever activity started TMycoinActivity for a result, once this
        // activity finishes.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {

    }

    @Override
    public void onFinalizeResponse() {


    }
}

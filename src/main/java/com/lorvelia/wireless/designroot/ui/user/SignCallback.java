/*
 * Applies a successful daily sign-in to the cached user. It adds the coins earned today, marks the
 * user as signed, saves the user and refreshes the fragment's sign state and ID line. On an error
 * or at the end of the call, nothing happens.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.widget.Toast;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TSignedResult;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

class SignCallback implements TResponseListener<TSignedResult> {
    final UserFragment owner;
    SignCallback(UserFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(TBaseResult<TSignedResult> result) {
        // todayCoin comes back as a string and must hold a decimal integer for parseInt.
        int coin = Integer.parseInt(result.getData().getTodayCoin());
        ToastUtils.show(owner.getActivity(), "恭喜获得" + coin + "金币", Toast.LENGTH_LONG);
        TUser user = UserManager.getInstance().getUser();
        user.setIsSign(1);
        // Example: 10 coins earned today on top of 40 already held leaves the cached user with 50.
        user.setCoin(coin + user.getCoin());
        // Saving keeps the sign flag and the new total in place for later reads of the cached
        // user.
        UserManager.getInstance().saveUser();
        owner.updateSignState();
        // Uses the same format as bindUser, so the header matches what a later rebind would draw.
        owner.idText.setText("ID" + user.getUid() + (user.getCoin() > 0 ? "   |   金币" + user.getCoin() : ""));

    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
    }

    @Override
    public void onFinalizeResponse() {
    }
}

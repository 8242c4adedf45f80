/*
 * Handles the server reply to submitting an answer, or a reply when mToAnswerId is non-zero, from
 * TAnswerActivity. On success it shows a toast that names the gold reward when there is one, and
 * fills the activity's mAskDetail with the new answer id, the current time and the user's profile.
 * It then hands mAskDetail back to the caller and closes the screen. Auth errors lead to toRelogin
 * and other errors to a toast, and onFinalizeResponse hides the progress dialog after either
 * outcome.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.ask.TGold;
import com.lorvelia.wireless.designroot.base.ErrorCodes;

import java.text.SimpleDateFormat;
import java.util.Date;

class AnswerSubmitCallback extends TSimpleResponse<TGold> {
    final TAnswerActivity activity;

    AnswerSubmitCallback(TAnswerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TGold> baseEntity) {
        // A null result does nothing, so the screen stays open with its dialog hidden only by
        // onFinalizeResponse.
        if (baseEntity != null) {
            if (baseEntity.getData().getGoldNum() > 0) {
                this.activity.showToast(this.activity.mToAnswerId == 0 ? String.format("回答成功，获得%d个金币奖励！", new Object[]{Integer.valueOf(baseEntity.getData().getGoldNum())}) : String.format("回复成功，获得%d个金币奖励！", new Object[]{Integer.valueOf(baseEntity.getData().getGoldNum())}));
            } else {
                this.activity.showToast(this.activity.mToAnswerId == 0 ? "回答成功！" : "回复成功！");
            }
            // The new answer is shown to the caller as having no praises yet.
            this.activity.mAskDetail.setPraiseNum(0);
            // The timestamp is built locally with minute precision, in the pattern year-month-day
            // hour:minute.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            this.activity.mAskDetail.setCreateTime(format);
            this.activity.mAskDetail.setAnswerId(baseEntity.getData().getId());
            this.activity.mAskDetail.setNick(this.activity.mUser.getNick());
            this.activity.mAskDetail.setFacePic(this.activity.mUser.getFacePic());
            this.activity.mAskDetail.setIdentity(this.activity.mUser.getIdentity());
            this.activity.mAskDetail.setUid(this.activity.mUser.getUid());
            // The "local_img" prefix is added only when an image path was attached, so an answer
            // without an image keeps whatever image URL mAskDetail already held.
            if (!TextUtils.isEmpty(this.activity.mImgUrl)) {
                this.activity.mAskDetail.setImgUrl("local_img" + this.activity.mImgUrl);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAskDetail", this.activity.mAskDetail);
            intent.putExtras(bundle);
            // -1 equals Activity.RESULT_OK, and the caller reads the detail from the "TAskDetail"
            // extra.
            this.activity.setResult(-1, intent);
            this.activity.hideInputMethod();
            this.activity.finish();
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // Relogin happens only while the activity is not finishing and the code is
        // ERROR_CODE_AUTH_FAILED or ERROR_CODE_RELOGIN_REQUIRED. Otherwise the message is toasted,
        // and concatenating it with "" turns a null message into the text "null" instead of
        // failing.
        if (this.activity.isFinishing() || errorEntity.getErrorCode() != ErrorCodes.ERROR_CODE_AUTH_FAILED && errorEntity.getErrorCode() != ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED) {
            this.activity.showToast("" + errorEntity.getErrorMsg());
            return;
        }
        this.activity.toRelogin(errorEntity.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        this.activity.mDialog.hideDialog();
    }
}

/*
 * Handles the reply to posting a question with an image from TAskQuestionActivity. On success it
 * returns QUESTION_ID from the server data and QUESTION_CONTENT from the title field with result
 * -1 (RESULT_OK), then closes the screen. On failure it toasts the message, and in either case it
 * hides the dialog and clears mIsSubmit.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.content.Intent;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ask.TAskQues;

class ImageQuestionSubmitCallback implements TResponseListener<TAskQues> {
    final TAskQuestionActivity activity;

    ImageQuestionSubmitCallback(TAskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TAskQues> askQues) {
        this.activity.showToast("图片提问成功！");
        Intent intent = new Intent();
        intent.putExtra("QUESTION_ID", askQues.getData().getId());
        // The title text is read before finish() while the view still holds the text the user
        // typed.
        intent.putExtra("QUESTION_CONTENT", this.activity.mTitle.getText().toString());
        this.activity.setResult(-1, intent);
        this.activity.hideInputMethod();
        this.activity.finish();
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // Concatenating with "" shows a null message as the text "null" rather than failing.
        this.activity.showToast("" + errorEntity.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        this.activity.mDialog.hideDialog();
        this.activity.mIsSubmit = false;
    }
}

/*
 * Click handler on the message list header that opens TMyCommentActivity through the hosting
 * activity's context, with no extras.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

class OpenCommentClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    OpenCommentClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context,
                TMyCommentActivity.class);
        adapter.activity.context.startActivity(intent);
    }
}

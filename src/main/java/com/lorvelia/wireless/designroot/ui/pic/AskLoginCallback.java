/*
 * Holds a prepared question intent. When onStartQuestion() fires, it starts the intent for result
 * with request code 2, the same code the logged-in path in PicDetailFragment uses.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;

class AskLoginCallback implements OnStartQuestionListener, TPicDetailActivity.QuestionStartListener {

    final PicDetailFragment fragment;
    final Intent intent;

    AskLoginCallback(PicDetailFragment host, Intent intent) {
        fragment = host;
        this.intent = intent;
    }

    @Override
    public void onStartQuestion() {

        fragment.getActivity().startActivityForResult(intent, 2);

    }

    @Override
    public void onQuestionStart() {
        onStartQuestion();
    }

}

/*
 * Handles the keyboard search key in the search box: a non-blank query is saved to the activity's
 * history and then shown as results.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action lets the text
        // view handle it normally.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            String keywords = v.getText().toString().trim();
            System.out.println("keywords = " + keywords);
            // The text is trimmed first, so a query of only spaces opens nothing but still
            // consumes the key.
            if(!TextUtils.isEmpty(keywords)){
                activity.save2History(keywords);
                activity.showSearchFragment(keywords);
            }
            return true;
        }
        return false;
    }
}

/*
 * Search screen whose content area (R.id.frameLayout) swaps between a history fragment and a
 * results fragment. Clearing the text field brings back history. Pressing the keyboard's search
 * action with non-blank text saves it with SearchHistoryBean and shows results for it. The delete
 * button clears the field and the cancel button closes the screen.
 */
package com.lorvelia.wireless.designroot.ui.designer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.database.dbentity.SearchHistoryBean;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.discover.SearchHistoryFragment;
import com.lorvelia.wireless.designroot.ui.discover.SearchHost;
import com.lorvelia.wireless.designroot.ui.discover.SearchResultFragment;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class SearchActivity extends TBaseActivity implements View.OnClickListener, SearchHost {

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The action bar is hidden; this screen uses its own cancel button instead.
        actionBar.hide();
    }

    @Override
    public void initView() {
        findView(R.id.bt_cancel).setOnClickListener(this);
        findView(R.id.imageView_del).setOnClickListener(this);

        editText = (EditText) findView(R.id.editText);

    }

    @Override
    public void initData() {
        showHistory();
        // The watcher is attached after the first showHistory, so the initial history is committed
        // only once.
        editText.addTextChangedListener(new SearchTextWatcher());
        editText.setOnEditorActionListener(new SearchEditorActionListener());
    }

    public void showHistory() {
        // replace drops the current fragment and adds a fresh history instance on every call.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new SearchHistoryFragment()).commit();
    }

    public void showSearchFragment(String keywords) {
        ToolUtil.hideSoftInput(this);
        // Setting non-empty text fires SearchTextWatcher, but it switches to history only on empty
        // text, so the results fragment below stays.
        editText.setText(keywords);
        // Puts the cursor at the end. For example, "sofa" places it at index 4.
        editText.setSelection(keywords.length());

        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, SearchResultFragment.newInstance(keywords)).commit();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageView_del:
                editText.setText("");
                showHistory();
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only truly empty text returns to history. Text of spaces alone leaves the current
            // fragment shown.
            if (TextUtils.isEmpty(s)) {
                showHistory();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class SearchEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            boolean stop = false;
            // Any search action is consumed (true), even with blank text, which then does nothing.
            // Other actions return false and get the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = v.getText().toString().trim();
                System.out.println("keywords = " + keywords);
                if (!TextUtils.isEmpty(keywords)) {
                    // Saved before the results fragment is shown. Blank input is never stored.
                    save2History(keywords);
                    showSearchFragment(keywords);
                }
                stop = true;
            }
            return stop;
        }
    }

    private void save2History(String keywords) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setName(keywords);
        bean.save();
    }
}

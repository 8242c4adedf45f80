/*
 * A search screen that swaps one container between a history fragment and a result fragment for
 * the typed keywords. Pressing the keyboard's search action saves non-empty keywords to history
 * and shows the results. Emptying the field, by typing or with the delete icon, brings the history
 * back.
 */
package com.lorvelia.wireless.designroot.ui.discover;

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
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class SearchActivity extends TBaseActivity implements View.OnClickListener, SearchHost {

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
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
        editText.addTextChangedListener(new SearchTextWatcher());
        editText.setOnEditorActionListener(new SearchEditorActionListener());
    }

    /**
     * 显示历史记录
     */
    public void showHistory() {
        // A new history fragment replaces whatever the container holds each time this runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new SearchHistoryFragment()).commit();
    }

    /**
     * 显示搜索结果
     */
    public void showSearchFragment(String keywords) {
        // Setting non-empty keywords does not trigger the watcher's switch back to history, and
        // the cursor is placed at the end of the text.
        ToolUtil.hideSoftInput(this);
        editText.setText(keywords);
        editText.setSelection(keywords.length());
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, SearchResultFragment.newInstance(keywords)).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_del:
                // Setting empty text also fires SearchTextWatcher, which shows the history as
                // well.
                editText.setText("");
                showHistory();
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    class SearchEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search action is consumed even when the trimmed text is empty, so nothing else
            // handles it; other actions return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = v.getText().toString().trim();
                System.out.println("keywords = " + keywords);
                if (!TextUtils.isEmpty(keywords)) {
                    save2History(keywords);
                    showSearchFragment(keywords);
                }
                return true;
            }
            return false;
        }
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an empty field switches back to history; typing does not update the results.
            if (TextUtils.isEmpty(s)) {
                showHistory();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Every search saves a new record, and nothing here checks for an existing entry with the same
     * name.
     */
    void save2History(String keywords) {
        SearchHistoryBean historyBean = new SearchHistoryBean();
        historyBean.setName(keywords);
        historyBean.save();
    }
}

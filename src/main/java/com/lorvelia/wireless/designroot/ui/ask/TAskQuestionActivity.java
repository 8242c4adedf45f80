/*
 * Lets the user write a question title and description, optionally with images, and posts it
 * through TAskAPI. Intent extras, read in initIntentData, choose the path: a nonzero "imageId"
 * sends a picture question tied to that image, and otherwise the grid's image paths go with an
 * ordinary question. initView finds the views and initData builds the image grid on the recycler
 * view found there, so initView must run first. QuestionTitleWatcher shows a live character tip
 * while typing. submit checks the title length and sends one request, guarded by mIsSubmit.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TAskAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ask.TAskQues;
import com.lorvelia.design.netsdk.entity.ask.TGold;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActionBarActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.pic.data.PicDataManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TAskQuestionActivity extends TBaseActionBarActivity {

    public static final String QUESTION_ID = "QUESTION_ID";
    public static final String QUESTION_CONTENT = "QUESTION_CONTENT";

    /**
     * Upper limit on the trimmed title length. The character tip appears from MAX_COUNT - 10 = 40
     * characters.
     */
    private final int MAX_COUNT = 50;

    /**
     * Stays 0 when the extra is absent, and 0 selects the ordinary-question path in submit.
     */
    private int mImageId;
    private String mImageUrl;

    EditText mTitle;
    private EditText mInstruct;
    private TextView mTips;
    private RecyclerView mRecyclerView;
    private ImageGridController mTRecyclerViewHelper;

    TDialogUtil mDialog;

    private QuestionTitleWatcher mTextWatch;

    private List<String> mImgList;
    private TUser mUser;

    /**
     * Set just before a request is sent. submit returns at once while it is true, so repeated
     * confirm taps send no second request.
     */
    boolean mIsSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        mImageId = getIntent().getIntExtra("imageId", 0);
        mImageUrl = getIntent().getStringExtra("imageUrl");
        mUser = UserManager.getInstance().getUser();
        // submit needs mUser.getUid(), so without a user the screen is closed.
        if (mUser == null) {
            showToast("用户信息为空呢！");
            finish();
        }
    }

    @Override
    public void initView() {
        mTitle = (EditText) findView(R.id.id_ask_question_title);
        mInstruct = (EditText) findView(R.id.id_ask_question_instruct);
        mTextWatch = new QuestionTitleWatcher();
        mTitle.addTextChangedListener(mTextWatch);

        mTips = (TextView) findView(R.id.id_ask_question_tips);

        mRecyclerView = (RecyclerView) findView(R.id.id_select_pic_recycler_view);
        mDialog = new TDialogUtil(context);
    }

    @Override
    public void initData() {
        mTRecyclerViewHelper = new ImageGridController(context, mRecyclerView);

        // A network image URL puts that image into the grid and swaps the description hint.
        if (!TextUtils.isEmpty(mImageUrl)) {
            mTRecyclerViewHelper.setNetImage(mImageUrl);
            mInstruct.setHint("详细描述您的问题");
        }
    }

    private class QuestionTitleWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts trimmed characters, matching the check in submit. With MAX_COUNT 50: len 39
            // hides the tip; len 45 gives tipsUser(false, 5), "5 left"; len 50 gives (false, 0);
            // len 55 gives (true, 5), "5 over".
            int len = s.toString().trim().length();
            if (len >= MAX_COUNT - 10) {
                tipsUser(len > MAX_COUNT, Math.abs(MAX_COUNT - len));
            } else {
                // INVISIBLE keeps the tip's layout space, so the fields don't shift as it toggles.
                mTips.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * riskup marks the over-limit case, both in the text and in the view's selected state. count
     * is the distance from MAX_COUNT in either direction.
     */
    private void tipsUser(boolean riskup, int count) {
        mTips.setVisibility(View.VISIBLE);
        mTips.setSelected(riskup);
        mTips.setText(!riskup ? "还可以输入" + count + "个字" : "已超出" + count + "个字");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only ids not listed here fall through to the superclass result.
        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.id_actionBar_back:
                hideInputMethod();
                finish();
                break;
            case R.id.id_actionBar_confirm:
                submit();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    private void submit() {

        // Checks then run in order: empty, shorter than 5, longer than MAX_COUNT. Each failure
        // toasts and returns before mIsSubmit is set, so the user can fix the title and retry.
        if (mIsSubmit) {
            return;
        }

        String title = mTitle.getText().toString().trim();
        String instruct = mInstruct.getText().toString().trim();

        if (title.length() == 0) {
            showToast("问题标题不能为空哦~");
            return;
        }

        if (title.length() < 5) {
            showToast("您的问题标题太短，请将问题说明清楚，设计师才能为您解答哦~");
            return;
        }

        if (title.length() > MAX_COUNT) {
            showToast("问题标题太长，请不要多于" + MAX_COUNT + "个字!");
            return;
        }

        // An ordinary question sends the grid's image paths. A picture question sends only the
        // image id, and grid images are not included.
        if (mImageId == 0) {
            mImgList = mTRecyclerViewHelper.getImagePaths();

            mIsSubmit = true;
            TAskAPI.askQuestion(mUser.getUid(), title, instruct, mImgList, new QuestionSubmitCallback(this));
        } else {
            mIsSubmit = true;
            TAskAPI.askPicQuestion(mUser.getUid(), mImageId, title, instruct, new ImageQuestionSubmitCallback(this));
        }
        // The keyboard is hidden and the loading dialog shown only after a request has actually
        // been started.
        hideInputMethod();
        mDialog.showLoadingDialog("提交中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 200 or 1, newly picked files go before the grid's existing paths. For
        // example, grid [a] plus picked [x, y] gives [x, y, a]. A null or empty pick keeps the
        // grid order.
        if ((requestCode == 200 || requestCode == 1) && resultCode == RESULT_OK) {
            List<String> preList = new ArrayList<>();
            List<File> mPicFileList = (List<File>) data.getSerializableExtra("selectedpics");
            if (mPicFileList != null && mPicFileList.size() > 0) {
                for (File file : mPicFileList) {
                    preList.add(file.getPath());
                }
            }
            List<String> tempList = mTRecyclerViewHelper.getImagePaths();
            preList.addAll(tempList);
            mTRecyclerViewHelper.setImagePaths(preList);
        } else if (requestCode == 2185 && resultCode == RESULT_OK) {
            // Code 2185 replaces the grid with PicDataManager's current selection instead of
            // merging.
            mTRecyclerViewHelper.setImagePaths(PicDataManager.getInstance().getSelectedPics().getPaths());
        }
    }
}

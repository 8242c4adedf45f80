/*
 * Collects text and optionally one picked image, then submits either an answer to a question or,
 * when a nonzero answer id arrives in the intent, a reply to that answer, through
 * TAskAPI.replayAnswer. Intent extras fill the question id, target uid and answer id, and the
 * answer id switches the hint, the menu title and the recipient nick on mAskDetail. Submission
 * starts from the keyboard send action or the confirm menu item, and AnswerSubmitCallback receives
 * the result. Picked images come back through onActivityResult and are merged into the
 * ImageGridController whose first path submit reads.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TAskAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.ask.TAskDetail;
import com.lorvelia.design.netsdk.entity.ask.TGold;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.base.TBaseActionBarActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.pic.data.PicDataManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TAnswerActivity extends TBaseActionBarActivity {

    /**
     * Matches the literal 8 that TAskDetailActivity passes to startActivityForResult and checks in
     * its onActivityResult.
     */
    public final static int REQUEST_CODE=8;

    /**
     * 问题ID
     */
    public final static String QUESTION_ID="QUESTION_ID";
    /**
     * 回答ID
     */
    public final static String ANSWER_ID="ANSWER_ID";
    /**
     * 回复人名
     */
    public final static String ANSWER_NAME="ANSWER_NAME";
    /**
     * 回复人UID
     */
    public final static String TO_UID="TO_UID";

    /**
     * Key under which TAskDetailActivity reads a serialized TAskDetail from the returned result
     * intent.
     */
    public final static String TASK_DETAIL="TAskDetail";

    /**
     * 附带的图片路径,没有图片时为null
     */
      String mImgUrl;
    /**
     * 当前问题ID
     */
    private int mQuestionId;
    /**
     * 回复的目标UID
     */
    private int mToUserId;
    /**
     * 回复回答ID
     */
    int mToAnswerId;

    /**
     * 回复项
     */
    TAskDetail mAskDetail;

    TDialogUtil mDialog;

    private EditText mEditText;
    private RecyclerView mRecyclerView;
    /**
     *图片选择列表的处理
     */
    private ImageGridController mTRecyclerViewHelper;

    TUser mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // Missing extras default to 0, and an answer id of 0 means answering the question itself
        // rather than replying to an answer.
        mQuestionId=getIntent().getIntExtra(QUESTION_ID,0);
        mToUserId=getIntent().getIntExtra(TO_UID,0);
        mToAnswerId=getIntent().getIntExtra(ANSWER_ID,0);

        mAskDetail=new TAskDetail();
        // The recipient nick and uid are recorded only in reply mode, and onCreateOptionsMenu
        // reads this nick to build its title.
        if(mToAnswerId!=0){
            mAskDetail.setToNick(getIntent().getStringExtra(ANSWER_NAME));
            mAskDetail.setToUid(mToUserId);
        }

        // Both the dialog and the user are fetched here, so submit and initData depend on
        // initIntentData having run first.
        mDialog=new TDialogUtil(context);
        mUser= UserManager.getInstance().getUser();
        if(mUser==null){
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dereferences mEditText, so initView must have assigned it before onStart runs.
        mEditText.requestFocus();
    }

    @Override
    public void initView() {
        mEditText = (EditText) findView(R.id.id_ask_edit_view);
        mRecyclerView= (RecyclerView) findView(R.id.id_select_pic_recycler_view);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true for every action, so the editor consumes them all, but only
            // IME_ACTION_SEND leads to a submit.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEND){
                    submit();
                }
                return true;
            }
        });
    }

    @Override
    public void initData() {
        mTRecyclerViewHelper=new ImageGridController(context, mRecyclerView);
        // Lays out the picked images two per row.
        mTRecyclerViewHelper.setSpanCount(2);
        if(mToAnswerId!=0){
            mEditText.setHint("填写回复内容");
        }else{
            // Users whose identity is 1 see a hint about a coin reward for answers longer than 15
            // characters.
            mEditText.setHint(mUser.getIdentity()==1?"填写回答内容,超过15个字可获得两枚金币奖励!":"填写回答内容");
        }
    }

    /**
     * 回答/回复 提交
     */
    private void submit(){
        // Content is stored before validation, so input such as "   " trims to empty and is
        // rejected with a toast before any dialog or request.
        mAskDetail.setContent(mEditText.getText().toString());
        if(TextUtils.isEmpty(mAskDetail.getContent().trim())){
            showToast("提交内容不能为空或全部空格！");
                return;
            }
            mDialog.showLoadingDialog("数据提交中...");
            hideInputMethod();

            // Reset on every submit so an image from an earlier attempt is never resent.
            mImgUrl = null;
            // Only the first grid path can be attached, and a path starting with "btn_img" is not
            // treated as an image, so mImgUrl stays null.
            if(!mTRecyclerViewHelper.getImagePaths().get(0).startsWith("btn_img")){
                mImgUrl=mTRecyclerViewHelper.getImagePaths().get(0);
            }

        // mToAnswerId is 0 when answering the question, and mImgUrl is null when no image was
        // picked.
        TAskAPI.replayAnswer(mUser.getUid(), mToUserId, mQuestionId, mToAnswerId, mImgUrl, mAskDetail.getContent(), new AnswerSubmitCallback(this));
    }
    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean ret=true;
            switch (item.getItemId()){
                // The confirm item added in onCreateOptionsMenu submits, and every other item
                // falls through to the base class.
                case R.id.id_actionBar_confirm:
                    submit();
                    break;
                default:
                    ret= super.onOptionsItemSelected(item);
                    break;
            }
            return ret;
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menu.add(0,R.id.id_actionBar_confirm,0,"提 交");
            if(mToAnswerId!=0){
                // Replaces a null nick with "" so the title reads 回复"" instead of 回复"null" after
                // string concatenation.
                mAskDetail.setToNick(mAskDetail.getToNick() == null ? "" : mAskDetail.getToNick());
                menu.add(0,R.id.id_actionBar_title,0,"回复\""+mAskDetail.getToNick()+"\"");
            }
            return super.onCreateOptionsMenu(menu);
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 200 and 1 return a "selectedpics" list of File objects. Their paths are
        // placed ahead of the existing grid paths, so the first newly picked picture becomes index
        // 0, the one submit sends.
        if ((requestCode == 200 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<String>();
            List<File> selectedPics = (List<File>) data.getSerializableExtra("selectedpics");
            if (selectedPics != null && selectedPics.size() > 0) {
                for (File pic : selectedPics) {
                    paths.add(pic.getPath());
                }
            }
            paths.addAll(mTRecyclerViewHelper.getImagePaths());
            mTRecyclerViewHelper.setImagePaths(paths);
        } else if (requestCode == 2185 && resultCode == Activity.RESULT_OK) {
            // Request code 2185 replaces the whole grid with the shared list held by
            // PicDataManager.
            mTRecyclerViewHelper.setImagePaths(PicDataManager.getInstance().getPicData().getPics());
        }
    }
}

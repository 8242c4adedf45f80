/*
 * Main screen that hosts the home pages in a TTabLayout backed by a HomePagerAdapter and can slide
 * that tab bar partly or fully out of view. The case page at position 0 and the picture filter
 * page at position 1 each get a MainTabListener bound to this activity. translationTab moves the
 * bar by a scroll delta, and setTabStatue snaps it once scrolling stops and reports the outcome to
 * both fragments. initView must run before either method, since it creates the tab layout, the
 * slider and the fragments they use. The activity also listens to UserManager to badge tab 4 with
 * unread counts, and needs a second back press within two seconds to exit.
 */
package com.lorvelia.wireless.designroot;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.testin.agent.TestinAgent;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.manager.UserChangeListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.slide.ScrollSlider;
import com.lorvelia.wireless.designroot.update.dialog.UpdateChecker;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TTabLayout;

public class TMainActivity extends TBaseActivity implements OnFragmentSelectedListener, UserChangeListener {
    private CaseHomeFragment mCaseFragment;
    private PicFilterFragment mPicFragment;
    private ScrollSlider mAnimationCompat;
    TTabLayout mTabLayout;
    private HomePagerAdapter mHelper;
    int mTabHeight;
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always takes the hint branch.
     */
    private long currentTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (actionBar != null) {
            actionBar.hide();
        }
        TestinAgent.init(this);
        setContentView(R.layout.activity_main);
        UpdateChecker.checkUpdate(TMainActivity.this);
        // Adds one to the stored ACTION_NUM value on every onCreate, including recreations of this
        // activity.
        markActionNumber();
        // Registered here and removed in onDestroy, so the manager stops calling onChangeListener
        // once the activity is gone.
        UserManager.getInstance().addListener(this);
    }

    private void markActionNumber() {
        int actionNum = TSPUtil.getInt("ACTION_NUM", 0);
        actionNum++;
        TSPUtil.putInt("ACTION_NUM", actionNum);
    }

    @Override
    public void initView() {
        mTabLayout = (TTabLayout) findView(R.id.ttablayout);
        // mTabHeight stays 0 until the first pre-draw pass, so before that translationTab can only
        // clamp the offset to 0.
        measureTabHeight();

        mHelper = new HomePagerAdapter(getSupportFragmentManager(),R.id.viewpager);
        mTabLayout.setFragmentHelper(mHelper);
        mTabLayout.setOnFragmentFetchListener(this);
        mAnimationCompat = new ScrollSlider(context, mTabLayout);

        // Adapter positions 0 and 1 must return these two fragment types; any other order fails
        // the cast.
        mCaseFragment = (CaseHomeFragment) mHelper.createFragment(0);
        mCaseFragment.setTabListener(new MainTabListener(this));
        mPicFragment = (PicFilterFragment) mHelper.createFragment(1);
        mPicFragment.setListener(new MainTabListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Two-press exit: a press more than 2000 ms after the stored time only updates it and
        // shows the hint, while a quicker second press releases the core manager, stops networking
        // and ends the process. For example, presses at 10000 and 11500 ms exit, but presses at
        // 10000 and 12500 ms show the hint twice.
        if (System.currentTimeMillis() - currentTime > 2000) {
            currentTime = System.currentTimeMillis();
            showToast(R.string.slide_to_finish);
        } else {
            coreInterface.getManager().release();
            netSdk.netStop();
            System.exit(0);
        }
    }

    private void measureTabHeight() {
        mTabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself so the height is read only once, then returns false to cancel
                // this single draw pass.
                mTabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mTabHeight = mTabLayout.getHeight();
                return false;
            }
        });
    }

    @Override
    public void onFragmentSelected(int position) {
    }

    @Override
    public void onChangeListener(TUser tUser) {
        if (tUser != null) {
            // Sums eight unread counters; tab 4 shows its badge only when the sum is positive, and
            // a null user always hides it.
            int unReadPointNumber = tUser.getNewAskNum() + tUser.getNewYuyueNum() + tUser.getNewFansNum()
                    + tUser.getNewImgAskNum() + tUser.getNewMsgNum() + tUser.getNewComNum() + tUser.getNewOrderNum()
                    + tUser.getNewOrdRecNum();
            if (unReadPointNumber > 0) {
                mTabLayout.setBadgeVisible(4, true);
            } else {
                mTabLayout.setBadgeVisible(4, false);
            }
        } else {
            mTabLayout.setBadgeVisible(4, false);
        }
    }

    /**
     * hide/show Tab according to deltaY of scrolling
     *
     * @param deltaY
     */
    final void translationTab(int deltaY) {
        float translationY = mTabLayout.getTranslationY();
        // Keeps the offset between 0 and the measured tab height. With a height of 120 and an
        // offset of 100, deltaY 50 gives 150, which is clamped to 120; deltaY -130 gives -30,
        // which is clamped to 0.
        translationY = ToolUtil.clamp(translationY + deltaY, 0, mTabHeight);
        //stop slider
        mAnimationCompat.stop();
        // Stopping the slider first keeps a running animation from overwriting this manual offset.
        mTabLayout.setTranslationY(translationY);
    }


    /**
     * After scrolling, hide/show Tab with slide animation.
     *
     * @param show
     */
    final void setTabStatue(final boolean show) {
        // willChangeTab starts true whenever the bar is at least partly moved. If show is
        // requested, or the offset is no more than half the height, slideBack runs and the flag is
        // cleared; otherwise slide(false) runs and the flag stays true. For example, with height
        // 120 and show false, an offset of 50 (at most 60) takes slideBack, while 80 takes
        // slide(false).
        boolean willChangeTab = mTabLayout.getTranslationY() != 0;
        if (mTabLayout.getTranslationY() != 0) {
            if (show || mTabLayout.getTranslationY() <= mTabHeight / 2.0F) {
                mAnimationCompat.slideBack();
                willChangeTab = false;
            } else {
                mAnimationCompat.slide(false);
            }
        }
        // Both fragments receive the same show and willChangeTab values.
        mCaseFragment.updateStickyState(show, willChangeTab);
        mPicFragment.updateStickyState(show, willChangeTab);
    }

}

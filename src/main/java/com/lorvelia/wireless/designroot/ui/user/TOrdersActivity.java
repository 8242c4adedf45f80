/*
 * Shows the user's orders in three fragments switched by a tab bar: all, waiting and follow-up.
 * initView sets the tab titles, gets each fragment from OrdersFragmentHelper, and switches to the
 * waiting tab when the intent extra start_type is 1. onItemClick shows the fragment for the tapped
 * index. The all tab refreshes on every tap, while the other two skip the refresh on their first
 * selection and refresh on later ones, tracked by two flags.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Bundle;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.view.TTab;

public class TOrdersActivity extends TBaseActivity implements TTab.OnItemClickListener {

    /**
     * Tab indices, which are also the fragment keys passed to the helper; their order must match
     * the tabName array.
     */
    public final static int ALL_FRAGMENT = 0;
    public final static int Wait_FRAGMENT = 1;
    public final static int FOLLOW_FRAGMENT = 2;
    private TTab mTab;
    /**
     * False until the tab is first tapped; the first tap only shows the fragment, and later taps
     * also refresh it.
     */
    private boolean isWaitInitLoad;
    private boolean isFollowInitLoad;
    private com.lorvelia.wireless.designroot.ui.user.ordersfragment.OrdersFragmentHelper mFragmentHelper;
    private com.lorvelia.wireless.designroot.ui.user.ordersfragment.AllOrdersFragment allFragment;
    private com.lorvelia.wireless.designroot.ui.user.ordersfragment.WaitOrdersFragment undeterminedFragment;
    private com.lorvelia.wireless.designroot.ui.user.ordersfragment.FollowOrdersFragment followFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("start_type", 0);
        String[] tabName = new String[]{"全部", "待接受", "跟进中"};
        mTab = (TTab) findView(R.id.id_orders_tab);
        mTab.setTitle(tabName);
        mTab.setOnItemClickListener(this);
        mFragmentHelper = new com.lorvelia.wireless.designroot.ui.user.ordersfragment.OrdersFragmentHelper(getSupportFragmentManager(), R.id.content_fragment);
        allFragment = (com.lorvelia.wireless.designroot.ui.user.ordersfragment.AllOrdersFragment) mFragmentHelper.getFragment(ALL_FRAGMENT);
        undeterminedFragment = (com.lorvelia.wireless.designroot.ui.user.ordersfragment.WaitOrdersFragment) mFragmentHelper.getFragment(Wait_FRAGMENT);
        followFragment = (com.lorvelia.wireless.designroot.ui.user.ordersfragment.FollowOrdersFragment) mFragmentHelper.getFragment(FOLLOW_FRAGMENT);
        // Only start_type 1 changes the starting tab. This path does not set isWaitInitLoad, so
        // the first tap on that tab afterwards still skips the refresh.
        if (type == 1) {
            mFragmentHelper.showFragment(Wait_FRAGMENT);
            mTab.setItemSelect(Wait_FRAGMENT);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(View v, int index) {
        switch (index) {
            case ALL_FRAGMENT:
                mFragmentHelper.showFragment(ALL_FRAGMENT);
                allFragment.refresh();
                break;
            case Wait_FRAGMENT:
                mFragmentHelper.showFragment(Wait_FRAGMENT);
                if (isWaitInitLoad) {
                    undeterminedFragment.refresh();
                }
                isWaitInitLoad = true;
                break;
            case FOLLOW_FRAGMENT:
                mFragmentHelper.showFragment(FOLLOW_FRAGMENT);
                if (isFollowInitLoad) {
                    followFragment.refresh();
                }
                isFollowInitLoad = true;
                break;
        }
    }

    public TTab getTab() {
        return mTab;
    }
}

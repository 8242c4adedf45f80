/*
 * Hosts a three-tab order list: the tab bar labels are set here, an OrdersPagerAdapter builds the
 * all, pending and ongoing fragments into one container, and tab clicks switch the adapter's
 * current index. The activity listens to its own tab bar, so every selection arrives in
 * onItemClick, which also decides whether the chosen fragment reloads its fields. Callers can open
 * it on the pending tab by passing start_type 1 in the intent.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Bundle;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.AllOrdersFragment;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OngoingOrdersFragment;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OrdersPagerAdapter;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.PendingOrdersFragment;
import com.lorvelia.wireless.designroot.view.TTab;
import com.lorvelia.wireless.designroot.view.TabItemClickListener;

/**
 * 类说明:我的订单列表
 *
 */
public class TOrdersActivity extends TBaseActivity implements TabItemClickListener {
    private TTab mTab;

    /**
     * Tab indices. They must match the order of the titles array and the indices passed to
     * createFragment, because the tab position reported by TTab is used directly as the fragment
     * index.
     */
    public static final int ALL_FRAGMENT = 0;
    public static final int Wait_FRAGMENT = 1;
    public static final int FOLLOW_FRAGMENT = 2;
    private OrdersPagerAdapter mFragmentHelper;
    private PendingOrdersFragment undeterminedFragment;
    private AllOrdersFragment allFragment;
    private OngoingOrdersFragment followFragment;
    /**
     * Set after the first visit to the pending or ongoing tab. The first visit skips initFields
     * and every later visit calls it, so returning to those tabs refreshes them.
     */
    private boolean isWaitInitLoad;
    private boolean isFollowInitLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
    }

    @Override
    public void initView() {
        // Any start_type other than 1, including a missing extra that defaults to 0, leaves the
        // adapter on its initial page.
        int startType = getIntent().getIntExtra("start_type", 0);
        String[] initTitle = new String[]{"全部", "待接受", "跟进中"};
        mTab = (TTab) findView(R.id.to8to_common_title);
        mTab.setTitle(initTitle);
        mTab.setOnItemClickListener(this);
        mFragmentHelper = new OrdersPagerAdapter(getSupportFragmentManager(), R.id.fragment_order_container);
        allFragment = (AllOrdersFragment) mFragmentHelper.createFragment(ALL_FRAGMENT);
        undeterminedFragment = (PendingOrdersFragment) mFragmentHelper.createFragment(Wait_FRAGMENT);
        followFragment = (OngoingOrdersFragment) mFragmentHelper.createFragment(FOLLOW_FRAGMENT);
        if (startType == 1) {
            mFragmentHelper.setCurrentIndex(Wait_FRAGMENT);
            mTab.setItemSelect(Wait_FRAGMENT);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(View v, int currentPosition) {
        switch (currentPosition) {
            case ALL_FRAGMENT://全部
                mFragmentHelper.setCurrentIndex(ALL_FRAGMENT);
                // Unlike the other two tabs, the all-orders tab reloads its fields on every click,
                // including the first.
                allFragment.initFields();
                break;
            case Wait_FRAGMENT://待接受
                mFragmentHelper.setCurrentIndex(Wait_FRAGMENT);
                if (isWaitInitLoad) {
                    undeterminedFragment.initFields();
                }
                isWaitInitLoad = true;
                break;
            case FOLLOW_FRAGMENT://跟进中
                mFragmentHelper.setCurrentIndex(FOLLOW_FRAGMENT);
                if (isFollowInitLoad) {
                    followFragment.initFields();
                }
                isFollowInitLoad = true;
                break;
            default:
                break;
        }
    }

    public TTab getTab() {
        return mTab;
    }
}

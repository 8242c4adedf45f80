/*
 * Base for one tab of dispatched orders. It pages them into a RecyclerView through the subclass's
 * loadOrders and applies results from the detail and message screens back to the list. Subclasses
 * set orderType in resetPaging: 0 is all orders, 1 is awaiting acceptance and 2 is following.
 * State shared between tabs lives in the OrdersTabState singleton. Its dirty flags make a tab
 * clear its list on its next response, and it also holds refresh times and a needRefresh flag. The
 * flow is onViewCreated → initViews → loadFirstPage → onResponse. User actions go through confirm
 * dialogs, API response listeners, and startActivityForResult with request codes 801 and 802.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.design.netsdk.entity.order.TOrders;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.OrderActionListener;
import com.lorvelia.wireless.designroot.adapter.OrderAdapter;
import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.base.OnReloadListener;
import com.lorvelia.wireless.designroot.base.StateViewController;
import com.lorvelia.wireless.designroot.manager.UserChangeListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.user.TOrdersActivity;
import com.lorvelia.wireless.designroot.ui.user.TOrdersDetailActivity;
import com.lorvelia.wireless.designroot.ui.user.TOrdersMsgActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrdersFragment extends BaseFragment implements TResponseListener<TOrders>, OrderActionListener, OnReloadListener,UserChangeListener {

    /**
     * Chooses the empty message, the refresh timestamp slot and the dirty flag this tab uses. It
     * must be set by resetPaging before any response arrives.
     */
    protected int orderType;
    protected TOrdersActivity ordersActivity;
    /**
     * One-based page number. loadFirstPage resets it to 1 and loadNextPage increments it.
     */
    protected int currentPage;
    private RecyclerView recyclerView;
    /**
     * Wraps the content view with loading, empty and error states. This fragment is its reload
     * listener.
     */
    StateViewController stateView;
    OrderAdapter adapter;
    /**
     * The same list instance is handed to OrderAdapter, so changing it and notifying the adapter
     * updates the rows.
     */
    private List<TOrderList> orders;
    private TDialogUtil dialogUtil;
    private LinearLayout emptyLayout;
    /**
     * Package-visible paging flags. They are written in onResponse and onFinalizeResponse.
     */
    boolean hasMore;
    boolean loadFinished;
    /**
     * Counts shown in the following and awaiting tab titles. They are taken from the first-page
     * response, then adjusted locally after detail-screen results.
     */
    int ingNum;
    int waitNum;
    ProgressDialog progressDialog;
    /**
     * The order last opened or acted on. onActivityResult applies results to it, so it must be set
     * before either screen is started.
     */
    private TOrderList currentOrder;
    /**
     * Values read back from the detail screen's result intent. They fall back to currentOrder's
     * own values when extras are missing.
     */
    private int status;
    private int btn1Status;
    private int btn2Status;
    private String btn1Text;
    private String btn2Text;
    /**
     * Snapshot of the user taken in initViews. The red-dot badges read their counts from it.
     */
    private TUser user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, null);
        // The state controller's root, not the inflated layout itself, becomes the fragment's
        // view.
        stateView = new StateViewController(getActivity(), view, this);
        return stateView.getView();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because it creates ordersActivity, the order list and the adapter
        // that loading relies on.
        initViews();
        // A cooperator value of 1 loads orders. A value of 0 hides the tab bar and shows the empty
        // layout with the call button. Any other value does neither.
        int cooperator = UserManager.getInstance().getUser().getCooperator();
        if (cooperator == 1) {
            loadFirstPage();
        } else if (cooperator == 0) {
            ordersActivity.getTab().setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void loadFirstPage() {
        stateView.showLoading();
        // Page 1 makes onResponse replace the list and refresh the tab counts.
        currentPage = 1;
        loadOrders(currentPage, this);
    }

    public void loadNextPage() {
        // The page advances before the request is sent.
        currentPage++;
        loadOrders(currentPage,BaseOrdersFragment.this);
    }

    @Override
    public void onResponse(TBaseResult<TOrders> response) {
        // Runs first, so a tab marked dirty by another tab starts from an empty list before new
        // rows are added.
        resetListIfNeeded();
        hasMore = response.getAllRow() == orders.size();
        if (response.getData().getList().size()>0){
            // A timestamp is stored only when rows came back. Tab 0 saves it as the refresh time,
            // tab 1 as the load time, and tab 2 stores none.
            long lastRefreshTime = System.currentTimeMillis();
            if (orderType == 0) {
                OrdersTabState.getInstance().setLastRefreshTime(lastRefreshTime);
            } else if (orderType == 1) {
                OrdersTabState.getInstance().setLastLoadTime(lastRefreshTime);
            }
            // The first page replaces the list; later pages append to it.
            if (currentPage == 1) {
                orders.clear();
            }
            stateView.showContent();
            orders.addAll(response.getData().getList());
            adapter.notifyDataSetChanged();
        }else if (response.getData().getList().size()==0&&currentPage==1) {
            if (orderType == 0) {
                stateView.showEmptyMessage("您还没有收到过派单哦");
            } else if (orderType == 2) {
                stateView.showEmptyMessage("您暂时没有跟进中派单哦");
            } else if (orderType == 1) {
                stateView.showEmptyMessage("您暂没有待接受的派单哦");
            }
        }

        // Tab counts come only from first-page responses.
        if (currentPage == 1) {
            ingNum = response.getData().getIngNum();
            waitNum = response.getData().getWaitNum();
            updateTabCounts(waitNum, ingNum);
        }
        updateNewOrderBadge();
        updateNewReceiveBadge();
    }

    private void updateNewOrderBadge() {
        // Tab 1 shows a red dot while the cached user has new orders.
        if (user.getNewOrderNum() > 0) {
            ordersActivity.getTab().setTabDrawPoint(1,true);
        } else {
            ordersActivity.getTab().setTabDrawPoint(1,false);
        }
    }


    /**
     * 更新跟进中标签的提示
     */
    private void updateNewReceiveBadge() {
        if (user.getNewOrdRecNum() > 0) {
            ordersActivity.getTab().setTabDrawPoint(2,true);
        } else {
            ordersActivity.getTab().setTabDrawPoint(2,false);
        }
    }

    /**
     * Each flag is consumed only by the tab it belongs to: wait-dirty by tab 0, ongoing-dirty by
     * tab 2 and accept-dirty by tab 1. Resetting the flag makes the clear happen once.
     */
    private void resetListIfNeeded() {
        if (OrdersTabState.getInstance().isWaitDirty() && orderType == 0) {
            orders.clear();
            OrdersTabState.getInstance().setWaitDirty(false);
        }
        if (OrdersTabState.getInstance().isOngoingDirty() && orderType == 2) {
            orders.clear();
            OrdersTabState.getInstance().setOngoingDirty(false);
        }
        if (OrdersTabState.getInstance().isAcceptDirty() && orderType == 1) {
            orders.clear();
            OrdersTabState.getInstance().setAcceptDirty(false);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // The error message is always toasted. The error state is shown only when checkNetwork
        // reports no network (0); otherwise the current state stays.
        ToastUtils.show(ordersActivity,error.getErrorMsg());
        showNetworkError();
    }

    private void showNetworkError() {
        int netWorkState = ToolUtil.checkNetwork(getActivity());
        if (netWorkState == 0) {
            stateView.showError();
        }
    }

    @Override
    public void onFinalizeResponse() {
        loadFinished = true;
    }

    private void initViews() {
        // The host activity must be a TOrdersActivity.
        ordersActivity=(TOrdersActivity)getActivity();
        // Sets orderType before anything reads it.
        resetPaging();
        orders = new ArrayList<>();
        recyclerView = (RecyclerView) findView(R.id.list);
        adapter = new OrderAdapter(orders,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        dialogUtil = new TDialogUtil(getActivity());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");

        emptyLayout = (LinearLayout) findView(R.id.empty_layout);
        findView(R.id.onlinkKFBtn).setOnClickListener(new CallServiceClickListener(this));
        // Registered here and removed in onDestroy. onChangeListener does nothing, so the cached
        // user is not refreshed by this.
        UserManager.getInstance().addListener(this);
        user = UserManager.getInstance().getUser();
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onOrderActionWithWid(int action, TOrderList order, TCountdownView countdown, int wid) {
        // Actions 1 and 3 open the message screen for the given wid with request code 802.
        if (action == 1 || action == 3) {
            currentOrder = order;
            Intent mIntent = new Intent(getActivity(), TOrdersMsgActivity.class);
            mIntent.putExtra("order_wid", wid);
            startActivityForResult(mIntent, 802);
        }

        if (action == 0) {
            int jiDian = order.getUseJidian();
            // The balance must be at least the order's cost. For example, cost 5 with balance 5
            // shows the confirm dialog whose OK accepts the order. Balance 3 shows the
            // insufficient-coins dialog, whose OK does nothing.
            if (UserManager.getInstance().getUser().getCoin() >= jiDian) {
                currentOrder = order;
                dialogUtil.showDialog("接单需消耗" + jiDian + "金币", getActivity(), new AcceptOrderDialogListener(this,order));
            } else {
                dialogUtil.showDialog("接单需消耗" + jiDian + "金币，您的金币余额不足，请先获取足额金币",
                        getActivity(), new EmptyDialogListener(this));
            }
        }
    }

    @Override
    public void onOrderActionWithButtons(int action, TOrderList order, TCountdownView countdown, TextView mValue, TextView
            btn2) {
        // The value view's tag must hold an Integer. A null tag fails when it is unboxed.
        int index = (Integer) mValue.getTag();
        if (action == 1 || action == 3) {
            // The index picks the prompt: 1 refuse, 2 set to following, 3 set to not following.
            // Any other index gives an empty prompt.
            dialogUtil.showDialog(getConfirmMessage(index), getActivity(),new ConfirmOrderPositionListener(this,index,order));
        }

        if (action == 0) {
            dialogUtil.showDialog(getResources().getString(R.string.accept_order), getActivity(),new ConfirmOrderListener(this,order));
        }
    }

    /**
     * 列表按钮确认后：1 拒单，2/3 设为跟进/不跟进
     */
    void confirmPositionOrder(int index, int id, TOrderList order) {
        if (index == 1) {
            refuseOrder(id, order);
        } else if (index == 2 || index == 3) {
            setOrderFollow(index, id, order);
        }
    }

    void setOrderFollow(int index, int follow, TOrderList mOrder) {
        // The response, together with the order and index, is handled by
        // FollowOrderResponseListener.
        TOrderAPI.setOrderFollow(UserManager.getInstance().getUidString(),index,follow,new FollowOrderResponseListener(this,mOrder,index));
    }

    /**
     * Builds a fresh dialog helper each time, with a single "got it" button handled by
     * LogoutDialogListener.
     */
    public void showMessageDialog(String msg) {
        TDialogUtil dialogUtil = new TDialogUtil(getActivity());
        dialogUtil.showDialog(msg, getActivity(), "我知道了", new LogoutDialogListener(this));
    }

    /**
     * Callers pass the order's old btn1 status: 2 increments ingNum, 3 decrements it, and other
     * values change nothing. The tab title is refreshed by the caller.
     */
    void updateOrderCount(int num) {
        if (num == 2) {
            ingNum++;
        } else if (num == 3) {
            ingNum--;
        }
    }

    @Override
    public void onOrderAction(int action, TOrderList order, TCountdownView countdown) {
        currentOrder = order;
        // When there is no countdown view, 0 ms is passed as the remaining time.
        openDetail(action, countdown != null ? countdown.getRemainingTime() : 0);
    }

    void openDetail(int id, long countdown) {
        // Uses the host activity's context field as the intent's context.
        Intent intent = new Intent(((TOrdersActivity) getActivity()).context, TOrdersDetailActivity.class);
        intent.putExtra("order_time", countdown);
        intent.putExtra("order_id", id);
        startActivityForResult(intent, 801);
    }

    /**
     * Must set orderType. It runs in initViews before the list exists.
     */
    public abstract void resetPaging();

    /**
     * Must deliver its result to the given listener so onResponse and onErrorResponse run.
     */
    public abstract void loadOrders(int currentPage, TResponseListener<TOrders> listener);


    /**
     * 接单
     * @param id
     * @param mOrder
     */
    void acceptOrder(int id, TOrderList mOrder) {
        // The result is handled by AcceptOrderResponseListener with the accepted order.
        TOrderAPI.setOrderAccept(UserManager.getInstance().getUidString(), id, mOrder.getWid(), new AcceptOrderResponseListener(this,mOrder));
    }

    /**
     * 拒单
     * @param id
     * @param mOrder
     */
    final void refuseOrder(int id, TOrderList mOrder) {
        // The result is handled by OrderStatusResponseListener with the refused order.
        TOrderAPI.setOrderRefuse(UserManager.getInstance().getUidString(),id,new OrderStatusResponseListener(this,mOrder));
    }

    /**
     *更新tab标签
     * @param waitNum
     * @param ingNum
     */
    private void updateTabCounts(int waitNum, int ingNum) {
        updateFollowTab(ingNum);
        updateReceiveTab(waitNum);
    }

    final void updateFollowTab(int ingNum) {
        // A count of 0 shows the bare title. A count of 3 appends it, giving "跟进中3".
        String followTitle = ingNum == 0 ? "跟进中" : "跟进中" + ingNum;
        ordersActivity.getTab().setTabText(2, followTitle);
    }

    final void updateReceiveTab(int waitNum) {
        // Same scheme for tab 1. For example, waitNum 2 gives "待接受2".
        String orderTitle = waitNum == 0 ? "待接受" : "待接受" + waitNum;
        ordersActivity.getTab().setTabText(1, orderTitle);
    }

    private String getConfirmMessage(int p) {
        String msg = "";
        switch (p) {
            case 1:
                msg = "拒绝派单？";
                break;
            case 2:
                //跟进中
                msg = "设为跟进中？";
                break;
            case 3:
                //不跟进
                msg = "设为不跟进？";
                break;
        }
        return msg;
    }

    @Override
    public void onReLoad() {
        loadFirstPage();
    }

    @Override
    public void onChangeListener(TUser user) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from the message screen with RESULT_CODE_MSG clears the order's new-reply
        // count. It also clears the user's count when the user had any, notifies user listeners
        // and refreshes the tab 2 dot.
        if (requestCode==802&&resultCode==TOrdersMsgActivity.RESULT_CODE_MSG){
            if (currentOrder.getNewRecNum() > 0) {
                currentOrder.setNewRecNum(0);
                adapter.updateOrder(currentOrder);
                if (user.getNewOrdRecNum() > 0) {
                    user.setNewOrdRecNum(0);
                    UserManager.getInstance().setUser(user);
                    UserManager.getInstance().notifyListeners();
                    updateNewReceiveBadge();
                }
            }
        }

        if (requestCode == 801) {
            // Without data, the fields keep whatever the previous result left in them.
            if (data != null) {
                status = data.getIntExtra("status", currentOrder.getStatus());
                btn1Status = data.getIntExtra("btn1status", currentOrder.getBtn1Status());
                btn2Status = data.getIntExtra("btn2status", currentOrder.getBtn2Status());
                btn1Text = data.getStringExtra("btn1text");
                btn2Text = data.getStringExtra("btn2text");
                // Empty or missing button texts fall back to the order's current texts.
                if (TextUtils.isEmpty(btn1Text)) {
                    btn1Text = currentOrder.getBtn1Text();
                }
                if (TextUtils.isEmpty(btn2Text)) {
                    btn2Text = currentOrder.getBtn2Text();
                }
            }

            // RESULT_FOLLOW from the detail screen: when the user had opened an order with new
            // replies, the user's new-reply count is cleared.
            if (resultCode == TOrdersDetailActivity.RESULT_FOLLOW) {
                if (currentOrder.getNewRecNum() > 0) {
                    user.setNewOrdRecNum(0);
                    UserManager.getInstance().setUser(user);
                    UserManager.getInstance().notifyListeners();
                    updateNewReceiveBadge();
                }
                // A changed btn1 status adjusts ingNum using the old status. Tab 2 then drops the
                // row and marks tab 0 dirty. Tab 0 updates the row in place and marks tab 2 dirty.
                // Tab 1 marks both dirty.
                if (currentOrder.getBtn1Status() != btn1Status) {
                    updateOrderCount(currentOrder.getBtn1Status());
                    if (orderType == 2) {
                        if (currentOrder.getNewRecNum() > 0) {
                            currentOrder.setNewRecNum(0);
                        }
                        OrdersTabState.getInstance().setNeedRefresh(false);
                        adapter.removeOrder(currentOrder, null);
                        if (adapter.getItemCount() == 0) {
                            stateView.showEmptyMessage("您暂时没有跟进中派单哦");
                        }
                        OrdersTabState.getInstance().setWaitDirty(true);
                    }

                    if (orderType == 0) {
                        currentOrder.setBtn1Status(btn1Status);
                        currentOrder.setBtn1Text(btn1Text);
                        if (currentOrder.getNewRecNum() > 0) {
                            currentOrder.setNewRecNum(0);
                        }
                        OrdersTabState.getInstance().setNeedRefresh(false);
                        adapter.updateOrder(currentOrder);
                        OrdersTabState.getInstance().setOngoingDirty(true);
                    }

                    updateFollowTab(ingNum);
                    if (orderType == 1) {
                        OrdersTabState.getInstance().setOngoingDirty(true);
                        OrdersTabState.getInstance().setWaitDirty(true);
                    }
                } else {
                    // With btn1 status unchanged, only the new-reply badge on the row is cleared,
                    // and only when needRefresh is set.
                    if (OrdersTabState.getInstance().isNeedRefresh()
                            && currentOrder.getNewRecNum() > 0) {
                        currentOrder.setNewRecNum(0);
                        adapter.updateOrder(currentOrder);
                        OrdersTabState.getInstance().setNeedRefresh(false);
                    }
                }
            }

            // RESULT_WAIT: tab 0 copies every returned field into the row and marks tab 1 dirty.
            // Tab 1 removes the row and marks tab 0 dirty. On every tab waitNum drops by one and
            // the awaiting tab title is refreshed.
            if (resultCode == TOrdersDetailActivity.RESULT_WAIT) {
                if (orderType == 0) {
                    currentOrder.setStatus(status);
                    currentOrder.setBtn1Status(btn1Status);
                    currentOrder.setBtn2Status(btn2Status);
                    currentOrder.setBtn1Text(btn1Text);
                    currentOrder.setBtn2Text(btn2Text);
                    adapter.updateOrder(currentOrder);
                    OrdersTabState.getInstance().setAcceptDirty(true);
                }
                if (orderType == 1) {
                    adapter.removeOrder(currentOrder, null);
                    if (adapter.getItemCount() == 0) {
                        stateView.showEmptyMessage("您暂没有待接受的派单哦");
                    }
                    OrdersTabState.getInstance().setWaitDirty(true);
                }
                waitNum--;
                updateReceiveTab(waitNum);
            }
        }
    }
}

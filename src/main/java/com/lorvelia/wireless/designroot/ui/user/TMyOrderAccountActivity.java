/*
 * Shows the user's order-account ledger: a total amount above a paged list of entries, with
 * pull-to-refresh and load-more on scroll. loadData advances page and sends a request with this
 * activity as the listener; the answer arrives in onSuccessResponse or onFailResponse. page,
 * isLoading and noMore control when more pages may be loaded. refreshPending holds a
 * pull-to-refresh that came in while a request was running, and that refresh restarts from page 1
 * once the running request answers. Returning from another activity triggers autoRefresh.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TOrderAccount;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.divider.ListDividerDecoration;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.view.TRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TMyOrderAccountActivity extends TBaseNetActivity<TOrderAccount> {

    private RecyclerView recyclerView;
    private TextView tv_orderaccount_money;
    private List<TOrderAccount.OrderListEntity> orderListEntities;
    private OrderAccountAdapter tOrderListAdapter;
    private TRefreshView refreshView;
    /**
     * Number of the last requested page; 0 means nothing is requested yet, so the next loadData
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Set while a request is running, so scrolling or refreshing cannot start a second request.
     */
    private boolean isLoading = false;
    /**
     * Set once the list holds at least the server's total row count, or a page comes back empty;
     * stops loads from scrolling.
     */
    private boolean noMore;
    /**
     * Records a pull-to-refresh that arrived while a request was running, so it can be replayed
     * when that request answers.
     */
    private boolean refreshPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmy_order_account);
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Resetting page to 0 and clearing isLoading lets loadData start again from page 1.
        page = 0;
        isLoading = false;
        loadData();
    }

    @Override
    public void onSuccessResponse(TBaseResult<TOrderAccount> response) {
        // If a refresh is waiting, this response is dropped and loading restarts from page 1.
        if (restartIfRefreshPending())
            return;
        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
            // Page 1 replaces the list contents; later pages are appended.
            if(page==1){orderListEntities.clear();}
            orderListEntities.addAll(response.getData().getList());
            tOrderListAdapter.notifyDataSetChanged();
            // For example, allRow 25 with 20 rows loaded keeps loading on, while 25 loaded sets
            // noMore.
            if(response.getAllRow()<=orderListEntities.size()){
                noMore = true;
            }else {
                noMore = false;
            }
            // The total is only updated from pages that have rows.
            tv_orderaccount_money.setText(""+response.getData().getOrder_amt());
        }else {
            // An empty page 1 clears the list. The empty view and a total of "0" appear only when
            // no rows remain.
            if(page==1){orderListEntities.clear();tOrderListAdapter.notifyDataSetChanged();}
            noMore = true;
            if(orderListEntities.size()==0){
                refreshView.showEmpty(R.mipmap.ico_no_content,"暂无接单账户记录");
                tv_orderaccount_money.setText("0");
            }
        }
        isLoading = false;
        refreshView.stopRefresh();

    }

     @Override
    public void onFailResponse(TErrorEntity error) {
        // isLoading is cleared first so a later pull-to-refresh or scroll can load again after a
        // failure.
        isLoading = false;
        if (restartIfRefreshPending())
            return;
        mHelper.showError();
    }

    @Override
    public void initView() {
       Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_ab_back_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_orderaccount_money = (TextView) findView(R.id.tv_orderaccount_money);
        recyclerView = (RecyclerView) findView(R.id.rv_orderaccount_accountlist);


        ListDividerDecoration decoration = new ListDividerDecoration(this, 1);
        //间距颜色
        decoration.setDividerColor(getResources().getColor(R.color.main_color_divider));
        decoration.setDividerSize(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Loads the next page once the last fully visible row passes size minus 3, clamped
                // at 0. With 20 rows the threshold is 17, so row 18 or 19 triggers a load.
                int lastindexin = orderListEntities.size() - 3;
                if (lastindexin < 0) {
                    lastindexin = 0;
                }
                if (lastPosition > lastindexin&&!isLoading&&!noMore) {
                    loadData();
                }
            }
        });
        refreshView= (TRefreshView) findView(R.id.refreshView);
        refreshView.hintText.setTextColor(getResources().getColor(R.color.main_color_3));
        refreshView.setOnRefreshLister(new TRefreshView.RefreshListener() {
            @Override
            public void onPull(float distance, float fraction, int dragFrom, float targetHeight) {
            }
            @Override
            public void onRefresh() {
                // Refreshing now would be blocked by the running request, so the refresh is
                // recorded and replayed by restartIfRefreshPending.
                if (isLoading) {
                    refreshPending = true;
                    return;
                }
                page = 0;
                isLoading = false;
                loadData();
            }
        });
    }

    @Override
    public void initData() {

        // The adapter holds this same list, so the success handler's changes show after
        // notifyDataSetChanged.
        orderListEntities = new ArrayList<>();
        tOrderListAdapter = new OrderAccountAdapter(orderListEntities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tOrderListAdapter);

        loadData();
    }
    public void loadData(){
        if(!isLoading){
            // page is incremented before the request, so the response handlers see the number of
            // the page just fetched.
            page++;
            TUserApi.getOrderAccount(UserManager.getInstance().getUserId(),page,this);
            isLoading = true;

        }
    }

    /**
     * Returns true when it took over a waiting refresh, telling the caller to ignore the current
     * response.
     */
    private boolean restartIfRefreshPending() {
        if (!refreshPending)
            return false;
        refreshPending = false;
        page = 0;
        isLoading = false;
        loadData();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result reloads the ledger.
        refreshView.autoRefresh();
    }

    class OrderAccountAdapter extends RecyclerView.Adapter {

        List<TOrderAccount.OrderListEntity>  orderList;


        public OrderAccountAdapter(List<TOrderAccount.OrderListEntity>  orderList) {
            this.orderList = orderList;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOrderHolder(parent, viewType);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindOrder((OrderViewHolder) holder, position);
        }


        public OrderViewHolder createOrderHolder( ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coinrecod, parent, false));
        }

        public void bindOrder(OrderViewHolder holder, final int position) {
            // Positive prices are green with a plus sign, for example 50 shows "+50". Zero and
            // negative values use the other colour with their own sign, for example -30 shows
            // "-30".
            int score = orderList.get(position).getPrice();
            if (score > 0) {
                holder.scoreText.setTextColor(getResources().getColor(R.color.main_green_ala));
                holder.scoreText.setText("+" + score);
            } else {
                holder.scoreText.setTextColor(getResources().getColor(R.color.main_color_5));
                holder.scoreText.setText(score + "");
            }
            holder.dateText.setText(orderList.get(position).getCreate_time() + "");
            String event_type="";
            // Event codes "1" to "8" map to labels; any other code leaves the name empty.
            switch (orderList.get(position).getEvent_type()){
                case "1":event_type = "在线充值接单费";break;
                case "2":event_type ="线下充值接单费";break;
                case "3":event_type ="接受项目消耗接单费";break;
                case "4":event_type ="查看预约消耗接单费";break;
                case "5":event_type ="返还接单费";break;
                case "6":event_type ="赠送接单费";break;
                case "7":event_type ="扣除接单费";break;
                case "8":event_type ="退出合作返余额";break;
            }
            holder.nameText.setText(event_type);
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }


        class OrderViewHolder extends RecyclerView.ViewHolder {

            private TextView nameText;
            private TextView dateText;
            private TextView scoreText;

            public OrderViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.txt_name);
                dateText = (TextView) itemView.findViewById(R.id.txt_date);
                scoreText = (TextView) itemView.findViewById(R.id.txt_score);
            }

        }
    }
}

/*
 * Shows the signed-in user's coin balance, sign-in note and a paged list of coin records, lets the
 * user sign in for the day, and opens web pages for the lottery and the coin rules. loadData moves
 * page forward and sends one request at a time, guarded by isLoading. onSuccessResponse appends or
 * replaces records and sets noMore, and the scroll listener calls loadData near the end of the
 * list. Pull-to-refresh, initLoading and restartIfRefreshPending reset page to 0, so the next
 * request fetches page 1, which clears the list when it arrives. Responses and scrolling both read
 * coinRecord, so initData must create it before either happens.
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
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TCoin;
import com.lorvelia.design.netsdk.entity.user.TSignedResult;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.TUserCoinInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.divider.ListDividerDecoration;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.view.TRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金币
 */
public class TMycoinActivity extends TBaseNetActivity<TUserCoinInfo> implements View.OnClickListener {

    private RecyclerView recyclerView;
    TextView txtMyCoin;
    TextView txtSignInfo;
    /**
     * Number of the last page requested, where 0 means none yet; loadData increments it before
     * sending, so the first request asks for page 1.
     */
    int page = 0;
    private int pageSize ;
    View signLayout;
    /**
     * True from the moment a request is sent until its response or failure is handled; it stops
     * loadData from sending a second, overlapping request.
     */
    boolean isLoading = false;
    /**
     * Set when a pull-to-refresh arrives while a page request is in flight; that response is
     * dropped and loading restarts at page 1.
     */
    boolean refreshPending;
    /**
     * Set once the server's total row count is reached or a later page comes back empty; it stops
     * the scroll listener from asking for more.
     */
    boolean noMore;
    private CoinRecordAdapter coinRecordAdapter;
    /**
     * The adapter reads this same list by reference, so it is cleared and appended to in place,
     * followed by notifyDataSetChanged, rather than replaced.
     */
    List<TCoin> coinRecord;
    private TRefreshView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoin);
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Resetting page and isLoading lets loadData send a fresh page-1 request even if an
        // earlier one never finished.
        page = 0;
        isLoading = false;
        loadData();
    }

    @Override
    public void onSuccessResponse(TBaseResult<TUserCoinInfo> result) {
        // A response for a page requested before a pull-to-refresh is discarded, and page 1 is
        // requested instead.
        if (restartIfRefreshPending())
            return;
        // An empty or null later page ends paging; an empty first page clears the list and shows
        // the empty view.
        if (result.getData().getCoinRecod() != null && result.getData().getCoinRecod().size() > 0) {
            // Page 1 replaces the list, so a refresh does not duplicate earlier records.
            if (page == 1)
                coinRecord.clear();
            coinRecord.addAll(result.getData().getCoinRecod());
            coinRecordAdapter.notifyDataSetChanged();

            // Example: allRow is 25 and two pages of 10 give 20 records, so more remain; a third
            // page of 5 brings the count to 25 and paging stops.
            if (result.getAllRow() <= coinRecord.size())
                noMore = true;
            else
                noMore = false;

            txtMyCoin.setText("" + result.getData().getCurrentCoin());
            txtSignInfo.setText("" + result.getData().getSignNote());

            // A signed state of "1" disables the sign-in layout and shows the signed label; any
            // other value leaves it clickable.
            if (result.getData().getHasSigned().equals("1")) {
                signLayout.setClickable(false);
                ((TextView)findViewById(R.id.sginstat)).setText("已签");
            } else {
                signLayout.setClickable(true);
            }


        } else if (page > 1) {
            noMore = true;
        } else {
            coinRecord.clear();
            coinRecordAdapter.notifyDataSetChanged();
            refreshView.showEmptyView(R.mipmap.ico_no_content, "暂无金币记录");
            txtMyCoin.setText("0");
            txtSignInfo.setText("" + result.getData().getSignNote());
        }
        // Cleared on every path that does not restart, so the next scroll or refresh can send a
        // request.
        isLoading = false;
        refreshView.refreshComplete();
    }

    @Override
    public void onFailResponse(TErrorEntity entity) {
        // Cleared so a retry can load; the error view's retry goes through initLoading, which
        // starts again at page 1.
        isLoading = false;
        if (restartIfRefreshPending())
            return;
        mHelper.showError();
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_ab_back_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtMyCoin = (TextView) findView(R.id.mycoin);
        txtSignInfo = (TextView) findView(R.id.txt_sign_info);
        recyclerView = (RecyclerView) findView(R.id.coinrecod);
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(this, 1);
        dividerItemDecoration.setDividerColor(getResources().getColor(R.color.main_color_divider));
        dividerItemDecoration.setDividerSize(1);
        recyclerView.addItemDecoration(dividerItemDecoration);

        signLayout = findViewById(R.id.sign_layout);
        signLayout.setOnClickListener(this);
        findViewById(R.id.txt_guize).setOnClickListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initData.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Fetches the next page when the last fully visible row is within the last three
                // records. With 10 records lastIndex is 7, so positions 8 or 9 trigger it; with 2
                // records lastIndex is -1, clamped to 0, so position 1 triggers it.
                int lastIndex = coinRecord.size() - 3;
                if (lastItemPosition > (lastIndex < 0 ? 0 : lastIndex) && !isLoading && !noMore) {
                    loadData();
                }
            }
        });

        View lotteryView = findViewById(R.id.lottery_layout);
        lotteryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TWebActivity.class);
                intent.putExtra("url", TApiHost.url("https://www.design-app.example/mobile/index.php?module=my&action=lottery&uid=") + UserManager.getInstance().getUser().getUid() + "&to8to_token=" + UserManager.getInstance().getToken());
                intent.putExtra("title", getResources().getString(R.string.lottery));
                // Started for a result so that returning from the lottery page reaches
                // onActivityResult, which refreshes the list.
                startActivityForResult(intent, 101);
            }
        });

        refreshView = (TRefreshView) findView(R.id.refreshView);
        refreshView.tipText.setTextColor(getResources().getColor(R.color.main_color_3));
        refreshView.setOnRefreshLister(new TRefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, once any running request has returned.
                if (isLoading) {
                    refreshPending = true;
                    return;
                }
                page = 0;
                isLoading = false;
                loadData();
            }

            @Override
            public void onPull(float yOffset, float pointY, int state, float alpha) {

            }

        });
    }

    @Override
    public void initData() {
        // Creates the record list and adapter before the first request, since responses and the
        // scroll listener both read coinRecord.
        coinRecord = new ArrayList<>();
        coinRecordAdapter = new CoinRecordAdapter(coinRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(coinRecordAdapter);
        loadData();
    }

    /**
     * Increments page and requests that page of coin info for the current user, with this activity
     * as listener; does nothing while isLoading is true.
     */
    public void loadData() {
        if (!isLoading) {
            page++;
            TUserApi.getUserCoinInfo("" + UserManager.getInstance().getUid(), this, page);
            isLoading = true;
        }
    }

    /**
     * When a refresh was deferred, returns true and starts a page-1 request; callers must return
     * right after, so the stale response is not applied.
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
    public void onClick(View v) {
        // Any click other than the rules text is treated as the sign-in layout, the only other
        // view registered with this listener.
        if(v.getId() == R.id.txt_guize){
            Intent intent = new Intent(this, TWebActivity.class);
            intent.putExtra("url", TApiHost.url("https://www.design-app.example/mobile/index.php?module=my&action=goldRules&to8to_token=") + UserManager.getInstance().getToken() + "&uid=" + UserManager.getInstance().getUid());
            intent.putExtra("title", "金币规则");
            startActivity(intent);
        }else
            sgin();
    }

    /**
     * Sends the daily sign-in. On success it updates the labels, shows a dialog with today's and
     * tomorrow's coin amounts, disables the sign-in layout, and adds today's coins to the cached
     * user before saving it. The error and finalize callbacks are empty, so a failed sign-in
     * leaves the screen unchanged.
     */
    public void sgin() {
        TUserApi.sign("" + UserManager.getInstance().getUid(), new TResponseListener<TSignedResult>() {
            @Override
            public void onResponse(TBaseResult<TSignedResult> response) {
                ((TextView)findViewById(R.id.sginstat)).setText("已签");
                txtSignInfo.setText("明天可领取" + response.getData().getTomorrowCoin() + "金币");
                new TDialogUtil(context).showDialog("签到成功，获得" + response.getData().getTodayCoin() + "金币！明天签到可以获得" + response.getData().getTomorrowCoin() + "金币哦!", context, null);
                signLayout.setClickable(false);
                TUser user = UserManager.getInstance().getUser();
                user.setIsSign(1);
                int number = user.getCoin();
                // Today's coins arrive as a string and are parsed before being added; for example,
                // a cached balance of 120 and "5" becomes 125, which is also shown as the balance.
                user.setCoin(Integer.parseInt(response.getData().getTodayCoin()) + number);
                UserManager.getInstance().setUser(user);
                UserManager.getInstance().save();
                txtMyCoin.setText("" + user.getCoin());
                // Tells whichever activity started this one that the sign-in succeeded.
                setResult(RESULT_OK);

            }

            @Override
            public void onErrorResponse(TErrorEntity error) {

            }

            @Override
            public void onFinalizeResponse() {

            }
        });
    }

    /**
     * Binds the list passed in, which is the activity's coinRecord, so changes made there appear
     * after notifyDataSetChanged.
     */
    class CoinRecordAdapter extends RecyclerView.Adapter<CoinRecordAdapter.CoinRecordViewHolder> {
        List<TCoin> coins;

        public CoinRecordAdapter(List<TCoin> coins) {
            this.coins = coins;
        }

        @Override
        public CoinRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CoinRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coinrecod, parent, false));
        }

        @Override
        public void onBindViewHolder(CoinRecordViewHolder holder, int position) {
            int score = coins.get(position).getScore();
            // Positive scores show in green with a plus sign; zero and negative scores use the
            // other colour and print as is, for example 5 becomes "+5" and -3 stays "-3".
            if (score > 0) {
                holder.scoreView.setTextColor(getResources().getColor(R.color.main_green_ala));
                holder.scoreView.setText("+" + score);
            } else {
                holder.scoreView.setTextColor(getResources().getColor(R.color.main_color_5));
                holder.scoreView.setText("" + score);
            }
            holder.dateView.setText("" + coins.get(position).getCreateTime());
            holder.nameView.setText("" + coins.get(position).getDesc());
        }

        @Override
        public int getItemCount() {
            return coins.size();
        }

        class CoinRecordViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private TextView dateView;
            private TextView scoreView;

            public CoinRecordViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.txt_name);
                dateView = (TextView) itemView.findViewById(R.id.txt_date);
                scoreView = (TextView) itemView.findViewById(R.id.txt_score);
            }
        }
    }

    /**
     * Refreshes after returning from any activity started for a result, such as the lottery page,
     * whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshView.autoRefresh();
    }
}

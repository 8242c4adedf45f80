/*
 * Lists the user's appointments page by page. ListDataLoader drives AppointmentPageRequester,
 * fills the item list it shares with AppointmentAdapter and loads more as the list scrolls.
 * AppointmentReceiver listens for "seephone" from onCreate to onDestroy. newNumber holds the
 * unread count taken from the user record, and updateYuyueNumber writes it back.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TAppointment;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.comm.paging.ListDataLoader;
import com.lorvelia.wireless.designroot.manager.UserManager;

import java.util.List;

/**
 * 我的预约：分页列出 my/appointment，点击进入预约详情；详情页查看业主电话后发出"seephone"广播，标记该条已查看。
 */
public class TMyAppointmentActivity extends TBaseNetActivity<List<TAppointment>> {

    ListDataLoader<TAppointment> pageDataRequest;
    AppointmentAdapter adapter;
    // 未读预约数，进入时取自用户信息，每打开一条减一
    int newNumber;
    private ListView listView;
    private AppointmentReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myappointment);
        receiver = new AppointmentReceiver(this);
        // Registered here and unregistered in onDestroy, so the pair stays balanced for the
        // activity's lifetime.
        registerReceiver(receiver, new IntentFilter("seephone"));
        initLoading();
    }

    @Override
    public void initView() {
        setTitle("我的预约");
        listView = (ListView) findViewById(R.id.appointment_list);
        // 表头占据第0行，AppointmentOpenRunnable 按 position - 1 取数据
        listView.addHeaderView(inflater.inflate(R.layout.viewtime, listView, false), null, false);
        pageDataRequest = new ListDataLoader<TAppointment>(new AppointmentPageRequester(this), this);
        adapter = new AppointmentAdapter(this, pageDataRequest.getItems());
        pageDataRequest.setAdapter(adapter);
        listView.setAdapter(adapter);
        // The loader's scroll listener does the paging, so nothing else here asks for more pages.
        listView.setOnScrollListener(pageDataRequest.scrollListener());
        listView.setOnItemClickListener(new AppointmentItemClickListener(this));
    }

    @Override
    public void initData() {
        TUser user = UserManager.getInstance().getUser();
        // With no logged-in user, the count starts at 0.
        newNumber = user == null ? 0 : user.getNewYuyueNum();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        pageDataRequest.refresh();
    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TAppointment>> response) {
        // The empty view appears only after a successful response leaves the list empty;
        // onFailResponse does nothing, so a failed load shows no empty view.
        if (pageDataRequest.getItems().size() == 0) {
            showEmptyView("你还没有预约哦");
        }
    }

    @Override
    public void onFailResponse(TErrorEntity error) {
    }

    /**
     * 把未读预约数写回用户信息并保存，个人中心据此更新角标。
     */
    public void updateYuyueNumber() {
        // Clamped so that opening more items than were counted as unread never stores a negative
        // number.
        if (newNumber < 0) {
            newNumber = 0;
        }
        TUser user = UserManager.getInstance().getUser();
        if (user != null) {
            user.setNewYuyueNum(newNumber);
            UserManager.getInstance().saveUser();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, the counterpart of the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}

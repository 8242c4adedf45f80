/*
 * Binds order entries into recycler rows and keeps its own reference to the backing list, so it
 * can remove or update orders in place with exact change notifications. Orders with status 2 or 4
 * hide the action area, and other states show two buttons. Status 0 also runs a countdown whose
 * remaining time is measured from a refresh or load timestamp held by OrdersTabState. Each bind
 * creates listeners that capture the order and the row's countdown view, so the host can stop that
 * countdown.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OrdersTabState;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;
import com.lorvelia.wireless.designroot.utils.TLog;

import java.util.List;

public class OrderAdapter extends BaseRecyclerAdapter<OrderViewHolder, TOrderList>{

    OrderActionListener listener;
    private List<TOrderList> orders;
    /**
     * Shared by all binds and assigned only when the tab index is 0 or 1; on any other tab it
     * keeps the value left by an earlier bind, starting from 0.
     */
    private long baseTime;

    public OrderAdapter(List<TOrderList> orders, RecyclerView recyclerView) {
        super(orders);
        this.orders = orders;
    }

    @Override
    public OrderViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itemview_user_oredr2,parent,false);

        return new OrderViewHolder(this,view);
    }

    @Override
    public void onBindItem(OrderViewHolder holder, int position, final TOrderList order) {
        final int state = order.getStatus();
        // Stays null unless a countdown is actually started below, so listeners for other states
        // pass null to the host.
        TCountdownView countdownView = null;

        if (state == 4 || state == 2) {
            holder.actionLayout.setVisibility(View.GONE);
        } else {
            holder.actionLayout.setVisibility(View.VISIBLE);
            // Reset on every bind because holders are recycled; the icon and countdown are shown
            // again only if a countdown starts.
            holder.newRecIcon.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            LinearLayout layout_items = holder.countdownLayout;
            TextView text_items_1 = holder.btn1;
            TextView text_items_2 = holder.btn2;

            if (state == 0) {
                long curTime = System.currentTimeMillis();
                long timer = order.getTimer();
                if (OrdersTabState.getInstance().getTabIndex() == 0) {
                    baseTime = OrdersTabState.getInstance().getLastRefreshTime();
                } else if (OrdersTabState.getInstance().getTabIndex() == 1) {
                    baseTime = OrdersTabState.getInstance().getLastLoadTime();
                }

                // The timer is in seconds and the elapsed time in milliseconds. For example, a
                // timer of 30 with the base time 1000 ms ago leaves 30000 - 1000 = 29000 ms.
                long timerLeft = timer * 1000 - (curTime - baseTime);
                if (timerLeft > 0) {
                    holder.newRecIcon.setVisibility(View.VISIBLE);
                    countdownView = holder.countdownView;
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.startCountdown(timerLeft);
                    countdownView.setOnFinishListener(new OrderCountdownListener(this,order,position));
                } else {//倒计时结束而状态未更新， 把原有的倒计时改为关闭订单
                    // The status change is written into the order object itself, so later binds
                    // and the countdown-area listener see 4.
                    order.setStatus(4);
                    holder.actionLayout.setVisibility(View.GONE);
                }
            }

            String text1 = order.getBtn1Text();
            String text2 = order.getBtn2Text();
            text_items_1.setText(text1);
            text_items_2.setText(text2);
            int text1Status = order.getBtn1Status();
            // The first button's status is stored as its view tag so a click handler holding the
            // button can read it back.
            text_items_1.setTag(text1Status);

            text_items_1.setOnClickListener(new OrderActionClickListener(this,state,order,countdownView,text_items_1,text_items_2));
            layout_items.setOnClickListener(new OrderWidClickListener(this,order,countdownView));
        }
        holder.createTimeText.setText(order.getCreateTime());
        holder.stateText.setText(order.getState());
        holder.titleText.setText(order.getTitle());
        holder.infoText.setText(order.getCity()+" / "+order.getHomeType()+" / "+order.getArea()+" / "+order.getPrice());

        // The order source must be non-null, since equals is called on it directly.
        if(order.getOrderSource().equals("业主预约")){
            holder.sourceBadge.setVisibility(View.VISIBLE);
        }else{
            holder.sourceBadge.setVisibility(View.GONE);
        }

        if (order.getNewRecNum() > 0) {
            holder.newRecText.setVisibility(View.VISIBLE);
            holder.newRecText.setText(order.getNewRecNum()+"");
        } else {
            holder.newRecText.setVisibility(View.GONE);
        }

        holder.headerLayout.setOnClickListener(new OrderIdClickListener(this,order,countdownView));
    }

    /**
     * Stops the row's countdown first, then removes the order at the index found before removal so
     * notifyItemRemoved names the right row. Null orders and orders not in the list are ignored.
     */
    public void removeOrder(TOrderList order,TCountdownView countdownView){

        if(order != null && orders.contains(order)){
            if(countdownView != null){
                countdownView.cancelCountdown();
            }
            int pos = orders.indexOf(order);
            orders.remove(order);
            notifyItemRemoved(pos);
        }
    }

    //更新订单状态，但不改变其位置
    public void updateOrder(TOrderList order) {
        // Removing and reinserting at the same index keeps the order's place. If the list holds an
        // equal but different object, the argument replaces it.
        if(order != null && orders.contains(order)){
            int pos = orders.indexOf(order);
            orders.remove(pos);
            orders.add(pos, order);

            // RecyclerView throws IllegalStateException when notified during layout or scrolling;
            // that case is only logged, and the row is not refreshed.
            try {
                notifyItemChanged(pos);
            } catch (IllegalStateException e) {
                TLog.e("dev---> IllegalStateException:" + e.getMessage());
            }
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}

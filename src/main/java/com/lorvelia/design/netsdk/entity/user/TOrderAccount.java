/*
 * Groups an order amount with a list of order entries, each an inner OrderListEntity holding an
 * id, event type, action, event id, integer price and creation time string. Both classes offer an
 * empty constructor for setter-based filling and a full constructor that assigns every field.
 * toString embeds the list's own output, which in turn calls each entry's toString.
 */
package com.lorvelia.design.netsdk.entity.user;

import java.util.List;

public class TOrderAccount {

    /**
     * A whole integer amount; no currency or decimal scale is carried here, so fractional amounts
     * cannot be held.
     */
    private int order_amt;

    private List<OrderListEntity> list;

    public TOrderAccount(){

    }

    public TOrderAccount(int order_amt , List<OrderListEntity> list){
        this.order_amt = order_amt;
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // show through getList.
        this.list = list;
    }
    public int getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(int order_amt) {
        this.order_amt = order_amt;
    }

    public List<OrderListEntity> getList() {
        return list;
    }

    public void setList(List<OrderListEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TOrderAccount{" +
                "order_amt=" + order_amt +
                ", list=" + list +
                '}';
    }

    /**
     * A non-static inner class: each instance is tied to an enclosing TOrderAccount, so code
     * outside it must create one as account.new OrderListEntity(...).
     */
    public class OrderListEntity {

        private int id;

        private String event_type;

        private String act;

        private int event_id;

        private int price;

        /**
         * The creation time is kept as the raw string, with no parsing or format check.
         */
        private String create_time;

        public OrderListEntity(){

        }
        public OrderListEntity(int id , String event_type , String act , int event_id , int price , String create_time){
            this.id = id;
            this.event_type = event_type;
            this.act = act;
            this.event_id = event_id;
            this.price = price;
            this.create_time = create_time;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        @Override
        public String toString() {
            return "OrderListEntity{" +
                    "id=" + id +
                    ", event_type='" + event_type + '\'' +
                    ", act='" + act + '\'' +
                    ", event_id=" + event_id +
                    ", price=" + price +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }
    }
}

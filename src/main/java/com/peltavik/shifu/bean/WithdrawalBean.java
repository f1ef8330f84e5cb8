/*
 * Nested response model, data then no then {total_price, order list}, filled by fastjson through
 * the setters because every field is private.
 */
package com.peltavik.shifu.bean;

import java.util.List;

/**
 * /api/present/masterporder: data.no holds the sum and the orders that can be withdrawn.
 */
public class WithdrawalBean {
    /**
     * Each level is null if its key is missing, so getData().getNo().getOrder() needs a check at
     * every step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private NoBean no;

        public NoBean getNo() {
            return no;
        }

        public void setNo(NoBean no) {
            this.no = no;
        }

        public static class NoBean {
            /**
             * Kept as the server sends it; nothing here sums the orders' master_price values or
             * compares them with this total.
             */
            private String total_price;
            private List<OrderBean> order;

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public List<OrderBean> getOrder() {
                return order;
            }

            public void setOrder(List<OrderBean> order) {
                this.order = order;
            }

            /**
             * One withdrawable order: its id, order_member and master_price, all held as strings.
             */
            public static class OrderBean {
                private String id;
                private String order_member;
                private String master_price;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOrder_member() {
                    return order_member;
                }

                public void setOrder_member(String order_member) {
                    this.order_member = order_member;
                }

                public String getMaster_price() {
                    return master_price;
                }

                public void setMaster_price(String master_price) {
                    this.master_price = master_price;
                }
            }
        }
    }
}

/*
 * Response model for a list of orders; fastjson reads it into public fields and plain getters
 * expose them.
 */
package com.peltavik.shifu.bean;

import java.util.List;

/**
 * One page of the order list: the response data is {data:[order…]}. Fields are public so that
 * fastjson fills them by name.
 */
public class OrderDetailBean {
    /**
     * Null when the response has no data key.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. order_status is the only int field and is 0 when absent. Everything else,
     * including prices, counts and coordinates, stays as text, so callers parse longitude,
     * latitude or master_price themselves.
     */
    public static class DataBean {
        public int order_status;
        public String id, label, name, phone, update_time, address, province, city, area, title, brand,
                number, master_price, order_member, note, photo, longitude, latitude;

        public int getOrder_status() {
            return order_status;
        }

        /**
         * Getters return the raw field values; a missing key gives null, not an empty string.
         */
        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getTitle() {
            return title;
        }

        public String getBrand() {
            return brand;
        }

        public String getNumber() {
            return number;
        }

        public String getMaster_price() {
            return master_price;
        }

        public String getOrder_member() {
            return order_member;
        }

        public String getNote() {
            return note;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}

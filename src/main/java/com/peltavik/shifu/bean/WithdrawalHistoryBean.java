/*
 * Response model holding a note and a list of withdrawal records. Only the record type is
 * Parcelable, so a record can travel in an Intent while the outer bean cannot.
 */
package com.peltavik.shifu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * /api/present/recordlist: the note text and the withdrawal records; a record goes to the detail
 * screen as a Parcelable extra.
 */
public class WithdrawalHistoryBean {
    private String note;
    private List<DataBean> data;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Fields are written and read in the same order: long, String, String, int, String. A new
     * field must take the same position in both writeToParcel and the Parcel constructor, or every
     * later value is read from the wrong slot.
     */
    public static class DataBean implements Parcelable {
        private long create_time;
        private String total_price;
        private String actual_price;
        /**
         * 0 when the key is missing, as for any int field.
         */
        private int present_status;
        private String orderids;

        /**
         * Keeps a no-argument constructor, which Java stops supplying once the Parcel constructor
         * is declared.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            create_time = in.readLong();
            total_price = in.readString();
            actual_price = in.readString();
            present_status = in.readInt();
            orderids = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(create_time);
            dest.writeString(total_price);
            dest.writeString(actual_price);
            dest.writeInt(present_status);
            dest.writeString(orderids);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild records from a Parcel;
         * newArray sizes arrays for typed list reads.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public int getPresent_status() {
            return present_status;
        }

        public void setPresent_status(int present_status) {
            this.present_status = present_status;
        }

        public String getOrderids() {
            return orderids;
        }

        public void setOrderids(String orderids) {
            this.orderids = orderids;
        }
    }
}

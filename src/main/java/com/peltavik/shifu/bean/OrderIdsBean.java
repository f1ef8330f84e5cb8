/*
 * Plain data holder for one order entry: an int id and update time, a string om, and the prices
 * and status kept as strings, each with a getter and setter.
 */
package com.peltavik.shifu.bean;

public class OrderIdsBean {
    private int id;
    private String om;
    private int updatetime;

    /**
     * Both prices are strings, so a caller that needs arithmetic must parse them first.
     */
    private String total_price;
    private String master_price;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOm() {
        return om;
    }

    public void setOm(String om) {
        this.om = om;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getMaster_price() {
        return master_price;
    }

    public void setMaster_price(String master_price) {
        this.master_price = master_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

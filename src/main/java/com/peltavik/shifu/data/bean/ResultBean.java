/*
 * Common response envelope with chained setters, plus an exception that carries a whole envelope.
 */
package com.peltavik.shifu.data.bean;

/**
 * 接口返回的统一结构：{status, msg, data}
 */
public class ResultBean {
    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    /**
     * Setters return this so calls chain, e.g. new ResultBean().setStatus(1).setMsg("x").
     */
    public ResultBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Object getData() {
        return data;
    }

    public ResultBean setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * 接口状态异常，携带整个返回结构
     */
    public static class ResultException extends Exception {
        private ResultBean mResultBean;

        public ResultException(ResultBean resultBean) {
            super(resultBean.getMsg());
            mResultBean = resultBean;
        }

        /**
         * Overwrites msg on the given bean itself before delegating, so the caller's bean changes
         * too: with msg "x", both getMessage() and getResultBean().getMsg() return "x".
         */
        public ResultException(ResultBean resultBean, String msg) {
            this(resultBean.setMsg(msg));
        }

        public ResultBean getResultBean() {
            return mResultBean;
        }
    }
}

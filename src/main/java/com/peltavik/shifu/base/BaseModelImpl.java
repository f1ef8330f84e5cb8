/*
 * Supplies RxJava operators for server results. The DataHandle predicates throw a
 * ResultBean.ResultException when a ResultBean's status is not the success code or its data has
 * the wrong shape. ErrorHandle turns any thrown error back into a ResultBean. ObjectDataHandle and
 * ArrayDataHandle run the status check first and then test the string form of the data.
 */
package com.peltavik.shifu.base;

import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 基础Model，用于继承，方便扩展
 */
public class BaseModelImpl implements BaseContract.Model {

    // API状态异常时直接抛出异常
    public static class DataHandle implements Predicate<ResultBean> {
        @Override
        public boolean test(@NonNull ResultBean resultBean) throws Exception {
            if (Code.API_SUCCEED.codeOf() != resultBean.getStatus()) throw new ResultBean.ResultException(resultBean);
            return true;
        }
    }

    public static class ObjectDataHandle extends DataHandle {
        @Override
        public boolean test(@NonNull ResultBean resultBean) throws Exception {
            super.test(resultBean);
            // The data's toString must start with { and end with }. A list, a plain value or null
            // data fails with a ResultException that carries a fixed message.
            if (resultBean.getData() == null || !resultBean.getData().toString().matches("^\\{.*\\}$"))
                throw new ResultBean.ResultException(resultBean, "服务器通信错误");
            return true;
        }
    }

    public static class ArrayDataHandle extends DataHandle {
        @Override
        public boolean test(@NonNull ResultBean resultBean) throws Exception {
            super.test(resultBean);
            // This is the same check as ObjectDataHandle, but the data must print as [ ... ].
            if (resultBean.getData() == null || !resultBean.getData().toString().matches("^\\[.*\\]$"))
                throw new ResultBean.ResultException(resultBean, "服务器通信错误");
            return true;
        }
    }

    public static class ErrorHandle<T> implements Function<Throwable, T> {
        @Override
        public T apply(@NonNull Throwable e) throws Exception {
            ResultBean resultBean;
            // HttpException and IOException get the network code and message. Any other throwable
            // keeps its own message under the error code.
            if (e instanceof HttpException || e instanceof IOException)
                resultBean = new ResultBean().setStatus(Code.API_NETWORK.codeOf()).setMsg(Code.API_NETWORK.infoOf());
            else
                resultBean = new ResultBean().setStatus(Code.API_ERROR.codeOf()).setMsg(e.getMessage());
            // The cast is unchecked, so a caller whose T is not ResultBean or one of its
            // supertypes gets a ClassCastException where it uses the value.
            return (T) resultBean;
        }
    }
}

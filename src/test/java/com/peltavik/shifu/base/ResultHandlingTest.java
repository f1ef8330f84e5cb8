/*
 * Exercises the pieces that judge and map server answers: three data checks that reject a
 * ResultBean by throwing ResultBean.ResultException, an error handler that turns any throwable
 * into a ResultBean with a status, and the failure path of DisposableObserverCus. The first two
 * tests call these pieces directly through a small helper. The last test runs a real request
 * against the test server from Backend, which answers an unknown user id with status 10010. It
 * then checks how that status, unlike other failures, affects the logged-in user and the app's
 * activity list.
 */
package com.peltavik.shifu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** The status, object and array checks, the error mapping and the observers' 10010 rule. */
@RunWith(RobolectricTestRunner.class)
public class ResultHandlingTest {
    /**
     * Builds a bean from status, a fixed message and data, and runs the check on it. Returns null
     * if the check accepts, else the message carried by the rejected bean; the cast means any
     * exception other than ResultException escapes as a ClassCastException.
     */
    private static String rejection(Predicate<ResultBean> check, int status, Object data) {
        try {
            check.test(new ResultBean().setStatus(status).setMsg("server says").setData(data));
            return null;
        } catch (Exception e) {
            return ((ResultBean.ResultException) e).getResultBean().getMsg();
        }
    }

    @Test
    public void checksKeepServerMessageOnStatusAndFixedMessageOnShape() throws Exception {
        JSONObject object = new JSONObject();
        object.put("a", 1);
        JSONArray array = new JSONArray();
        array.add(1);

        // DataHandle looks only at status: 1 passes even with null data, and 2 is rejected with
        // the server's own message.
        assertNull(rejection(new BaseModelImpl.DataHandle(), 1, null));
        assertEquals("server says", rejection(new BaseModelImpl.DataHandle(), 2, object));
        // A bad status keeps the server message; with status 1, data that is an array or null gets
        // the fixed message instead.
        assertEquals("server says", rejection(new BaseModelImpl.ObjectDataHandle(), 2, object));
        assertNull(rejection(new BaseModelImpl.ObjectDataHandle(), 1, object));
        assertEquals("服务器通信错误", rejection(new BaseModelImpl.ObjectDataHandle(), 1, array));
        assertEquals("服务器通信错误", rejection(new BaseModelImpl.ObjectDataHandle(), 1, null));
        // ArrayDataHandle is the mirror case: an array passes, an object gets the fixed message.
        assertNull(rejection(new BaseModelImpl.ArrayDataHandle(), 1, array));
        assertEquals("服务器通信错误", rejection(new BaseModelImpl.ArrayDataHandle(), 1, object));
    }

    @Test
    public void errorsMapToNetworkOrUnknown() throws Exception {
        // IOException and HttpException (here a 500) both become status -1, the IO case with a
        // fixed network message; any other exception becomes status 0 carrying its own message, so
        // "boom" comes back as is.
        BaseModelImpl.ErrorHandle<ResultBean> handle = new BaseModelImpl.ErrorHandle<>();
        ResultBean io = handle.apply(new IOException("reset"));
        assertEquals(-1, io.getStatus());
        assertEquals("网络连接错误，请重试", io.getMsg());
        ResultBean http = handle.apply(new HttpException(Response.error(500, okhttp3.ResponseBody.create(null, ""))));
        assertEquals(-1, http.getStatus());
        ResultBean other = handle.apply(new IllegalStateException("boom"));
        assertEquals(0, other.getStatus());
        assertEquals("boom", other.getMsg());
    }

    /** A view that only records failures. */
    private static class Failures implements BaseContract.View, BaseContract.Presenter {
        /**
         * Set only by onFailure; msg stays null until a failure arrives, which is what the tests
         * wait on.
         */
        String msg;
        int status;

        public BaseContract.View getView() { return this; }
        public void showProgressBar(DisposableObserverDialog observer) { }
        public void hideProgressBar(Disposable disposable) { }
        public boolean isShowProgressBar() { return true; }
        public void registerDisposable(Disposable disposable) { }
        public void unregisterDisposable(Disposable disposable) { }
        public void onDestroy() { }

        /**
         * Any success fails the test; a failure records its status and message on this view.
         */
        DisposableObserverCus<ResultBean> observer() {
            return new DisposableObserverCus<ResultBean>(this) {
                public void onSucceed(ResultBean bean) { fail("no success expected"); }
                public void onFailure(int s, String m) { status = s; msg = m; }
            };
        }
    }

    @Test
    public void unknownUserSendsLoggedInUserToLoginOnly() {
        // A fresh type "1" user asks for user "999999", which the server answers with 10010;
        // afterwards the presenter holds no user, so this status logs the user out.
        Backend.start();
        Backend.loginNewUser("1");
        Failures view = new Failures();
        new UserApiModelImpl().mine("999999", view.observer());
        Backend.waitFor(() -> view.msg != null);
        assertEquals(10010, view.status);
        assertNull(ApplicationEx.getAppPresenter().getUser());

        // A second login, then a failure with status 2: Observable.error emits on subscribe, so no
        // waiting is needed, and the user stays logged in.
        Backend.loginNewUser("1");
        Failures other = new Failures();
        Observable.<ResultBean>error(new ResultBean.ResultException(new ResultBean().setStatus(2).setMsg("no"))).subscribe(other.observer());
        assertEquals("no", other.msg);
        assertNotNull(ApplicationEx.getAppPresenter().getUser());
        // Leaves the app with no user for the last case.
        ApplicationEx.getAppPresenter().logout();

        // Logged out, the same 10010 still reaches onFailure, and the app view's activity list is
        // empty afterwards.
        Failures loggedOut = new Failures();
        new UserApiModelImpl().mine("999999", loggedOut.observer());
        Backend.waitFor(() -> loggedOut.msg != null);
        assertEquals(10010, loggedOut.status);
        assertTrue(ApplicationEx.getAppView().getActivitys().isEmpty());
    }
}

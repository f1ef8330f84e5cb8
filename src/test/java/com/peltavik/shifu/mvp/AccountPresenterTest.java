/*
 * Runs the login and password-reset presenters against a per-test backend. It checks what they
 * report to a recording view, and what they leave in the app presenter and the saved-account
 * store. Screen keeps the last callback outcome in result; each call clears it, starts the
 * presenter and waits until an answer arrives. Set-up logs out and blanks the saved account, so no
 * test inherits the previous test's user.
 */
package com.peltavik.shifu.mvp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.LoginContract;
import com.peltavik.shifu.mvp.contract.RepasswordContract;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.mvp.presenter.LoginPresenterImpl;
import com.peltavik.shifu.mvp.presenter.RepasswordPresenterImpl;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Login and password reset through the app's presenters and UserApiModelImpl against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {
    /** Records what the presenters tell their view. */
    static class Screen implements LoginContract.View, RepasswordContract.View {
        /**
         * Null means no answer yet. Success callbacks store fixed markers, and failure callbacks
         * store the server's message so tests can compare it.
         */
        String result;

        public void loginSucceed() { result = "login ok"; }
        public void loginFailure(int code, String msg) { result = msg; }
        public void sendSucceed() { result = "sent"; }
        public void sendFailure(int code, String msg) { result = msg; }
        public void resetSucceed() { result = "reset ok"; }
        public void resetFailure(int code, String msg) { result = msg; }
        public void showProgressBar(DisposableObserverDialog observer) { }
        public void hideProgressBar(Disposable disposable) { }
        public boolean isShowProgressBar() { return false; }
        public void registerDisposable(Disposable disposable) { }
        public void unregisterDisposable(Disposable disposable) { }
        public void onDestroy() { }
    }

    private BackendServer server;
    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        // Starts a fresh backend, then clears the logged-in user and the saved account. Both live
        // in app-wide singletons, so they outlast a single test.
        server = Backend.start();
        ApplicationEx.getAppPresenter().logout();
        ConfigModelImpl.getInstance().insertAccount("", "");
    }

    private String login(String phone, String password, boolean save) {
        // Cleared first so that waitFor sees this call's answer and not the previous one.
        screen.result = null;
        new LoginPresenterImpl(screen).login(phone, password, save);
        Backend.waitFor(() -> screen.result != null);
        return screen.result;
    }

    @Test
    public void loginKeepsUserAndSavesAccountOnlyWhenAsked() {
        JSONObject u = server.addUser(Backend.newPhone(), "abc123", "1");
        String phone = u.getString("phone");

        assertEquals("login ok", login(phone, "abc123", false));
        assertEquals(u.getString("id"), ApplicationEx.getAppPresenter().getUserId());
        assertEquals("1", ApplicationEx.getAppPresenter().getType());
        assertEquals(phone, ApplicationEx.getAppPresenter().getPhone());
        assertEquals(u.getString("token"), ApplicationEx.getAppPresenter().getToken());
        // With save false the stored account stays blank, even though the user is kept in the app
        // presenter.
        assertArrayEquals(new String[]{"", ""}, ConfigModelImpl.getInstance().queryAccount());

        assertEquals("login ok", login(phone, "abc123", true));
        assertArrayEquals(new String[]{phone, "abc123"}, ConfigModelImpl.getInstance().queryAccount());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndKeepsNoUser() {
        String phone = server.addUser(Backend.newPhone(), "abc123", "1").getString("phone");
        // A refused login, even with save true, leaves no user and stores no account.
        assertEquals("密码错误", login(phone, "wrong1", true));
        assertNull(ApplicationEx.getAppPresenter().getUser());
        assertArrayEquals(new String[]{"", ""}, ConfigModelImpl.getInstance().queryAccount());
    }

    @Test
    public void resetNeedsTheSentCodeThenLoginTakesNewPassword() {
        String phone = server.addUser(Backend.newPhone(), "abc123", "1").getString("phone");
        RepasswordPresenterImpl presenter = new RepasswordPresenterImpl(screen);
        presenter.send(phone);
        Backend.waitFor(() -> screen.result != null);
        assertEquals("sent", screen.result);
        // The code is read from the server's record of the message it sent.
        String code = server.smsCode(phone);

        screen.result = null;
        // Picks a code that surely differs from the real one: if the sent code is 000000 the test
        // uses 111111, otherwise 000000.
        presenter.reset(phone, code.equals("000000") ? "111111" : "000000", "new456");
        Backend.waitFor(() -> screen.result != null);
        assertEquals("验证码错误", screen.result);
        // The failed reset leaves the old password in force, so the new one is refused.
        assertEquals("密码错误", login(phone, "new456", false));

        screen.result = null;
        presenter.reset(phone, code, "new456");
        Backend.waitFor(() -> screen.result != null);
        assertEquals("reset ok", screen.result);
        assertEquals("login ok", login(phone, "new456", false));
    }
}

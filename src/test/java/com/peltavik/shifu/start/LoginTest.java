/*
 * Drives the login screen through its fields and buttons. A saved account fills the form, and
 * malformed input is refused with a toast. A wrong password is refused with the server's message.
 * A right one opens the main screen, sets push tags and saves the account when remember is
 * checked.
 */
package com.peltavik.shifu.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import cn.jpush.android.api.JPushInterface;

import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.ui.activity.MainActivity;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.activity.login.RegisterActivity;
import com.peltavik.shifu.ui.activity.login.RepasswordActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StartTestBase {

    /**
     * Types both fields, then presses submit; each call reuses the same activity.
     */
    private static void submit(LoginActivity a, String phone, String password) {
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_submit);
    }

    @Test
    public void savedAccountIsFilledInAndLinksOpen() {
        // A saved account pre-fills both fields and checks remember.
        ConfigModelImpl.getInstance().insertAccount("13800000002", "abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000002", text(a.getWindow().getDecorView(), R.id.et_phone));
        assertEquals("abc123", text(a.getWindow().getDecorView(), R.id.et_password));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_remember)).isChecked());
        click(a, R.id.tv_find);
        assertEquals(RepasswordActivity.class.getName(), nextClass(a));
        click(a, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), nextClass(a));
    }

    @Test
    public void badInputAndWrongPasswordAreRefused() {
        String phone = Backend.newPhone();
        server.addUser(phone, "abc123", "1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits fail the phone check. This toast and the next two are asserted without
        // waiting, so they come from the screen's own validation.
        submit(a, "1380000", "abc123");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        submit(a, phone, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(a, phone, "ab");
        assertEquals("请输入6-16位字母、数字密码", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong password needs an answer from the server, so its toast is
        // awaited.
        submit(a, phone, "xyz789");
        waitForToast("密码错误");
        // After the refusal nothing has been launched and no user is logged in.
        assertNull(nextClass(a));
        assertFalse(ApplicationEx.getAppPresenter().checkLogin());
    }

    @Test
    public void rightPasswordOpensMainWithPushTags() {
        String phone = Backend.newPhone();
        String id = server.addUser(phone, "abc123", "1").getString("id");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_remember)).setChecked(true);
        submit(a, phone, "abc123");
        Backend.waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextClass(a));
        assertEquals(id, ApplicationEx.getAppPresenter().getUserId());
        // The push tags are one fixed tag, plus the same tag joined to the user id with an
        // underscore.
        assertEquals(new HashSet<>(Arrays.asList("zjsd", "zjsd_" + id)), JPushInterface.tags);
        assertArrayEquals(new String[]{phone, "abc123"}, ConfigModelImpl.getInstance().queryAccount());
    }
}

package com.peltavik.shifu.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import cn.jpush.android.api.JPushInterface;

import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.ui.activity.MainActivity;
import com.peltavik.shifu.ui.activity.login.LoginActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StartTestBase {

    private LoginActivity submit(LoginActivity a, String phone, String password) {
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_submit);
        return a;
    }

    @Test
    public void savedAccountIsFilledIn() {
        ConfigModelImpl.getInstance().insertAccount("13800000002", "abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000002", text(a.getWindow().getDecorView(), R.id.et_phone));
        assertEquals("abc123", text(a.getWindow().getDecorView(), R.id.et_password));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_remember)).isChecked());
    }

    @Test
    public void badInputAndWrongPasswordAreRefused() {
        server.addUser("13800000003", "abc123", "1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(a, "1380000", "abc123");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        submit(a, "13800000003", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(a, "13800000003", "ab");
        assertEquals("请输入6-16位字母、数字密码", ShadowToast.getTextOfLatestToast());
        submit(a, "13800000003", "xyz789");
        waitFor(() -> !"请输入6-16位字母、数字密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextClass(a));
        assertEquals(false, ApplicationEx.getAppPresenter().checkLogin());
    }

    @Test
    public void rightPasswordOpensMainWithPushTags() {
        String id = server.addUser("13800000004", "abc123", "1").getString("id");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_remember)).setChecked(true);
        submit(a, "13800000004", "abc123");
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextClass(a));
        assertEquals(id, ApplicationEx.getAppPresenter().getUserId());
        assertEquals(new HashSet<>(Arrays.asList("zjsd", "zjsd_" + id)), JPushInterface.tags);
        assertArrayEquals(new String[]{"13800000004", "abc123"}, ConfigModelImpl.getInstance().queryAccount());
    }
}

package com.peltavik.shifu.start;

import static org.junit.Assert.assertEquals;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.activity.login.RepasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RepasswordTest extends StartTestBase {

    @Test
    public void resetFromLoginNeedsTheSmsCode() {
        server.addUser("13800000005", "abc123", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_find);
        assertEquals(RepasswordActivity.class.getName(), nextClass(login));

        RepasswordActivity a = Robolectric.buildActivity(RepasswordActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000005");
        click(a, R.id.btn_getcode);
        waitForToast("验证码获取成功，请查收短信");
        type(a, R.id.et_password, "new456");
        type(a, R.id.et_repassword, "new456");
        type(a, R.id.et_verify, "0000");
        click(a, R.id.btn_submit);
        waitFor(() -> !"验证码获取成功，请查收短信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", server.userByPhone("13800000005").getString("password"));

        type(a, R.id.et_verify, server.smsCode("13800000005"));
        click(a, R.id.btn_submit);
        waitForToast("重置成功");
        assertEquals(true, a.isFinishing());
        assertEquals("new456", server.userByPhone("13800000005").getString("password"));
    }
}

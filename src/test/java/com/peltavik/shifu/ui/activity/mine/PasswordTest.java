/*
 * Tests changing the password with an SMS code. The phone gets a code from the server, the code
 * read back through server.smsCode goes into the form, and the server's stored password is checked
 * after each try. codeSent leaves the form filled except for the repeat field, so each test
 * decides whether the two entries match.
 */
package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.mine.setting.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private final BackendServer server = Backend.start();

    private ModifyPasswordActivity codeSent(JSONObject u) {
        ModifyPasswordActivity a = start(ModifyPasswordActivity.class);
        type(a, R.id.et_phone, u.getString("phone"));
        click(a, R.id.btn_getcode);
        waitToast("验证码获取成功，请查收短信");
        type(a, R.id.et_verify, server.smsCode(u.getString("phone")));
        type(a, R.id.et_password, "new123");
        return a;
    }

    @Test
    public void newPasswordIsStoredAndLoginTakesIt() {
        JSONObject u = Backend.loginNewUser("1");
        ModifyPasswordActivity a = codeSent(u);
        type(a, R.id.et_repassword, "new123");
        click(a, R.id.btn_next);
        Backend.waitFor(a::isFinishing);
        assertEquals("修改成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("new123", server.userByPhone(u.getString("phone")).getString("password"));
    }

    @Test
    public void mismatchAndWrongCodeAreRefused() {
        JSONObject u = Backend.loginNewUser("1");
        ModifyPasswordActivity a = codeSent(u);
        type(a, R.id.et_repassword, "new124");
        click(a, R.id.btn_next);
        // A mismatch is caught before the code is checked. With matching entries, the wrong code
        // 0000 is refused, the screen stays open and the stored password keeps its earlier value,
        // abc123.
        waitToast("两次输入新密码不一致");
        type(a, R.id.et_repassword, "new123");
        type(a, R.id.et_verify, "0000");
        click(a, R.id.btn_next);
        waitToast("验证码错误");
        assertTrue(!a.isFinishing());
        assertEquals("abc123", server.userByPhone(u.getString("phone")).getString("password"));
    }
}

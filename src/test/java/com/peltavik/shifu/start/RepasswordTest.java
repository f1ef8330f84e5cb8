/*
 * Checks password reset on the reset screen against the test backend. A mismatched repeat is
 * refused, a wrong SMS code is refused by the server and leaves the stored password unchanged, and
 * the sent code resets it and closes the screen.
 */
package com.peltavik.shifu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.login.RepasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RepasswordTest extends StartTestBase {

    @Test
    public void resetNeedsTheSmsCode() {
        String phone = Backend.newPhone();
        server.addUser(phone, "abc123", "1");
        RepasswordActivity a = Robolectric.buildActivity(RepasswordActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_getcode);
        waitForToast("验证码获取成功，请查收短信");
        type(a, R.id.et_password, "new456");
        type(a, R.id.et_repassword, "new457");
        type(a, R.id.et_verify, "0000");
        click(a, R.id.btn_submit);
        // The mismatch fails first even though the wrong code is already typed, so the password
        // check runs before the code check.
        waitForToast("两次输入密码不一致");
        type(a, R.id.et_repassword, "new456");
        click(a, R.id.btn_submit);
        waitForToast("验证码错误");
        // The wrong code left the original password in place.
        assertEquals("abc123", server.userByPhone(phone).getString("password"));

        type(a, R.id.et_verify, server.smsCode(phone));
        click(a, R.id.btn_submit);
        waitForToast("重置成功");
        assertTrue(a.isFinishing());
        assertEquals("new456", server.userByPhone(phone).getString("password"));
    }
}

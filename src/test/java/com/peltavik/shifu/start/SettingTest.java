/*
 * Tests the settings screen's cache clearing and logout for a user the backend creates and logs
 * in. Clearing reports the size it removed, with a different message when nothing is left. Logout
 * empties the push tags, ends the app's login and moves to the login screen.
 */
package com.peltavik.shifu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jpush.android.api.JPushInterface;

import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.activity.mine.MineSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends StartTestBase {

    @Test
    public void clearingTheCache() throws Exception {
        Backend.loginNewUser("1");
        MineSettingActivity a = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        click(a, R.id.fl_clear);
        // The first clear empties whatever the cache already held, so the next clear counts only
        // the file written below; any toast text is accepted here.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File cached = new File(a.getCacheDir(), "img.tmp");
        try (FileOutputStream os = new FileOutputStream(cached)) {
            os.write(new byte[2048]);
        }
        click(a, R.id.fl_clear);
        // 2048 bytes are reported as 2.00KB, i.e. divided by 1024 and shown with two decimals.
        waitForToast("成功清除2.00KB！");
        assertFalse(cached.exists());
        click(a, R.id.fl_clear);
        waitForToast("没有清除的缓存！");
    }

    @Test
    public void logoutClearsUserAndTagsAndReturnsToLogin() {
        String id = Backend.loginNewUser("1").getString("id");
        // Tags are put into JPushInterface.tags directly, so the check below sees logout empty
        // them.
        JPushInterface.tags.addAll(Arrays.asList("zjsd", "zjsd_" + id));
        MineSettingActivity a = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        click(a, R.id.tv_logout);
        assertTrue(JPushInterface.tags.isEmpty());
        assertFalse(ApplicationEx.getAppPresenter().checkLogin());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextClass(a));
    }
}

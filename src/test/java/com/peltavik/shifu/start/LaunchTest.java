/*
 * Starts the splash screen and follows where it sends the app. On a first start it goes to the
 * guide, once the guide is done to the login screen, and once a user is logged in to the main
 * screen.
 */
package com.peltavik.shifu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.GuideActivity;
import com.peltavik.shifu.ui.activity.MainActivity;
import com.peltavik.shifu.ui.activity.SplashActivity;
import com.peltavik.shifu.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends StartTestBase {

    /**
     * Builds the splash activity and returns the class name it launched next.
     */
    private String launch() {
        return nextClass(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void firstStartShowsTheGuideOnce() {
        assertEquals(GuideActivity.class.getName(), launch());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpage);
        View button = guide.findViewById(R.id.guideBt);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) guide.findViewById(R.id.llPoint)).getChildCount());
        // Only the last of the four guide pages shows the start button. idle lets each page change
        // settle before the check.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        button.performClick();
        assertEquals(LoginActivity.class.getName(), nextClass(guide));
        assertTrue(guide.isFinishing());

        // A second launch skips the guide.
        assertEquals(LoginActivity.class.getName(), launch());
        Backend.loginNewUser("1");
        assertEquals(MainActivity.class.getName(), launch());
    }
}

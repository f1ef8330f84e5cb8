/*
 * Opens MainActivity for a logged-in user and checks its four tabs. The grab tab is gated on the
 * user's exam status, the home and center tabs show server data, and each shortcut starts the
 * expected screen. A per-test backend seeds users and bills, and Backend.waitFor lets asynchronous
 * answers land before the asserts run. The helpers find a tab's view by fragment class and click
 * through pairs of id and expected class. Two tests drive the activity through an
 * ActivityController, so they can pause, resume or destroy it.
 */
package com.peltavik.shifu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.ui.activity.MainActivity;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.ui.activity.home.FAQListActivity;
import com.peltavik.shifu.ui.activity.home.ExamActivity;
import com.peltavik.shifu.ui.activity.home.HelperActivity;
import com.peltavik.shifu.ui.activity.home.LocationActivity;
import com.peltavik.shifu.ui.activity.home.NewsListActivity;
import com.peltavik.shifu.ui.activity.home.StudyActivity;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.activity.mine.ExtractActivity;
import com.peltavik.shifu.ui.activity.mine.MineExtractActivity;
import com.peltavik.shifu.ui.activity.mine.MineIncomeActivity;
import com.peltavik.shifu.ui.activity.mine.MineInfoActivity;
import com.peltavik.shifu.ui.activity.mine.MineSettingActivity;
import com.peltavik.shifu.ui.activity.mine.MyWithdrawalActivity;
import com.peltavik.shifu.ui.activity.mine.integral.MineIntegralActivity;
import com.peltavik.shifu.ui.activity.mine.news.SystemMessageActivity;
import com.peltavik.shifu.ui.activity.mine.settle_In.MasterToJoinActivity;
import com.peltavik.shifu.ui.activity.mine.settle_In.MerchantEntryActivity;
import com.peltavik.shifu.ui.activity.mine.sincerity.MineSincerityGoldActivity;
import com.peltavik.shifu.ui.activity.mine.team.CompanyApplyTeamActivity;
import com.peltavik.shifu.ui.dialog.PromptDialog;
import com.peltavik.shifu.ui.fragment.MainCenterFragment;
import com.peltavik.shifu.ui.fragment.MainHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BillRoutes;

public class MainTest extends StartTestBase {

    /**
     * Each call builds a new, fully started MainActivity, so a test that changes the user can
     * build a second one.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of class c. It fails with the class name, so
     * a missing tab is named in the error.
     */
    private static View tab(MainActivity m, Class<? extends Fragment> c) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError(c.getName());
    }

    /** Clicks each view and checks the screen it opens. */
    private static void opens(MainActivity m, View root, Object... idAndClass) {
        // Reads the arguments in pairs: an id or a View to click, then the class expected to
        // start. The array must have even length.
        for (int i = 0; i < idAndClass.length; i += 2) {
            View v = idAndClass[i] instanceof View ? (View) idAndClass[i] : root.findViewById((Integer) idAndClass[i]);
            v.performClick();
            // idle runs the click's posted work before the started screen is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) idAndClass[i + 1]).getName(), nextClass(m));
        }
    }

    @Test
    public void fourTabsAndTheGrabTabAsksForTheExamUntilPassed() {
        JSONObject u = Backend.loginNewUser("1");
        MainActivity m = main();
        ViewPager pager = m.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        // ll_center selects page 3 of the four, and ll_grab selects page 1.
        click(m, R.id.ll_center);
        assertEquals(3, pager.getCurrentItem());
        click(m, R.id.ll_grab);
        assertEquals(1, pager.getCurrentItem());

        // Sets is_test to 2 on the returned user and on the app presenter's cached info, so a
        // second MainActivity sees a user who has not passed.
        u.put("is_test", "2");
        ApplicationEx.getAppPresenter().getUser().getJSONObject("info").put("is_test", "2");
        MainActivity g = main();
        ViewPager gp = g.findViewById(R.id.vp_content);
        click(g, R.id.ll_grab);
        // The grab tap shows a prompt dialog instead of switching tabs, so the pager stays on page
        // 0.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertEquals(0, gp.getCurrentItem());
        // Confirming the prompt starts the study screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(StudyActivity.class.getName(), nextClass(g));
        // With is_test back at 1, the grab tap switches the pager to page 1. That happens
        // asynchronously, so the test waits for it.
        u.put("is_test", "1");
        click(g, R.id.ll_grab);
        Backend.waitFor(() -> gp.getCurrentItem() == 1);
    }

    @Test
    public void aRegisteredMasterIsStoppedAtTheGrabTabUntilItPassesAnExam() throws Exception {
        String phone = verifiedPhone();
        // Registers through the API with the verified phone, then logs in with the server's record
        // of that user.
        Backend.post("/api/master_user/register", "phone", phone, "password", "abc123", "type", "1");
        Backend.login(server.userByPhone(phone));
        MainActivity m = main();
        ViewPager pager = m.findViewById(R.id.vp_content);
        click(m, R.id.ll_grab);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        // A fresh registrant has not passed the exam, so the grab tap raises the prompt and the
        // pager stays on page 0.
        assertEquals("您还未通过考试，是否前往考试", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        assertEquals(0, pager.getCurrentItem());

        // Opens exam 402 directly; it has two questions.
        ExamActivity e = Robolectric.buildActivity(ExamActivity.class, new Intent().putExtra(ExamActivity.EXAMACTIVITY_ID, "402")).setup().get();
        RecyclerView questions = e.findViewById(R.id.rv_list);
        Backend.waitFor(() -> questions.getAdapter().getItemCount() == 2);
        // Measures and lays out the list at 1080 by 4000 px, so both question rows exist and
        // findViewByPosition returns them.
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 4000);
        // Answers A on both questions, then submits with the button on the second row, which
        // finishes the exam screen.
        for (int q = 0; q < 2; q++) questions.getLayoutManager().findViewByPosition(q).findViewById(R.id.cb_A).performClick();
        questions.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(e::isFinishing);
        // After the exam, the same activity's grab tap switches to page 1.
        click(m, R.id.ll_grab);
        Backend.waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void homeTabShowsCountsNewsLocationAndShortcuts() throws Exception {
        String id = Backend.loginNewUser("1").getString("id");
        BillRoutes bill = BillRoutes.of(server);
        // Assigns two bills to the user and marks the second with order_status 4. The home tab
        // then shows 2 grabbed and 1 finished.
        bill.assign(id, 0);
        bill.assign(id, 0).put("order_status", "4");
        Context app = RuntimeEnvironment.getApplication();
        // Location, storage and phone-state permissions and a current GPS fix are set up before
        // MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2431);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity m = main();
        View home = tab(m, MainHomeFragment.class);
        // The rate label turning L1 shows the home data has loaded, so the counts can be read.
        Backend.waitFor(() -> text(home, R.id.tv_rate).equals("L1"));
        assertEquals("2", text(home, R.id.tv_grab));
        assertEquals("1", text(home, R.id.tv_finishOrder));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_news)).getAdapter().getItemCount());
        // The banner's first child is a pager with two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) home.findViewById(R.id.vp_banner)).getChildAt(0)).getAdapter().getCount());
        Backend.waitFor(() -> text(home, R.id.tv_location).equals("西湖"));
        // The home tab also reports the fix to the server, which stores its longitude on the user
        // record.
        Backend.waitFor(() -> "120.15".equals(server.user(id).getString("longitude")));
        opens(m, home, R.id.iv_msg, SystemMessageActivity.class, R.id.ll_location, LocationActivity.class,
                R.id.ll_menu_1, StudyActivity.class, R.id.ll_menu_2, WebPageActivity.class, R.id.ll_menu_3, FAQListActivity.class,
                R.id.ll_menu_4, HelperActivity.class, R.id.ll_news, NewsListActivity.class);
        // the banner pages share the static banner's id: the static one is a child of the page
        ViewGroup page = (ViewGroup) home.findViewById(R.id.ll_news).getParent();
        // Clicks every direct child of the page that carries the banner id; each is expected to
        // open the web page.
        for (int c = 0; c < page.getChildCount(); c++) {
            if (page.getChildAt(c).getId() == R.id.iv_banner) opens(m, home, page.getChildAt(c), WebPageActivity.class);
        }
    }

    @Test
    public void centerTabShowsHeaderUnreadRowsAndVersion() {
        String id = Backend.loginNewUser("1").getString("id");
        // Assigns one bill to the user; the test then expects the unread dot to show.
        BillRoutes.of(server).assign(id, 0);
        MainActivity m = main();
        click(m, R.id.ll_center);
        View center = tab(m, MainCenterFragment.class);
        // The header fields come from the server's user record, so they are compared with it after
        // waiting.
        Backend.waitFor(() -> text(center, R.id.tv_phone).equals(server.user(id).getString("phone")));
        assertEquals(server.user(id).getString("nickname"), text(center, R.id.tv_name));
        Backend.waitFor(() -> center.findViewById(R.id.v_dot).getVisibility() == View.VISIBLE);
        opens(m, center, R.id.ll_info, MineInfoActivity.class, R.id.iv_msg, SystemMessageActivity.class,
                R.id.ll_income, MineIncomeActivity.class, R.id.ll_extract, ExtractActivity.class,
                R.id.ll_mine_extract, MineExtractActivity.class, R.id.ll_withdrawal, MyWithdrawalActivity.class,
                R.id.ll_integral, MineIntegralActivity.class, R.id.ll_sincerity, MineSincerityGoldActivity.class,
                R.id.ll_team, CompanyApplyTeamActivity.class, R.id.ll_join, MasterToJoinActivity.class,
                R.id.ll_merchant, MerchantEntryActivity.class, R.id.ll_setting, MineSettingActivity.class);
        // Tapping the version row fills in the version label.
        click(m, R.id.ll_version);
        Backend.waitFor(() -> text(center, R.id.tv_version).equals("1.0.0"));
    }

    @Test
    public void unknownUserIsSentToLogin() {
        String id = Backend.loginNewUser("1").getString("id");
        // Removes the user from the server. Its requests are then refused, and MainActivity
        // finishes and starts the login screen.
        server.users.remove(id);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(c.get()::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the tabs' other requests are answered 10010 too: closed with the screen, no later answer logs the next test's user out
        c.pause().stop().destroy();
    }

    @Test
    public void readingTheMessagesClearsTheCenterDotWhenTheTabIsShownAgain() {
        String id = Backend.loginNewUser("1").getString("id");
        BillRoutes.of(server).assign(id, 0);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.ll_center);
        View dot = tab(c.get(), MainCenterFragment.class).findViewById(R.id.v_dot);
        Backend.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        tab(c.get(), MainCenterFragment.class).findViewById(R.id.iv_msg).performClick();
        // Starts the message screen with the exact intent the tap produced, so it opens as it
        // would in the app.
        Robolectric.buildActivity(SystemMessageActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        // Waits until every message of this user is marked read on the server; messages of other
        // users are ignored.
        Backend.waitFor(() -> BillRoutes.of(server).messages.stream().allMatch(msg -> !id.equals(msg.getString("user_id")) || msg.getIntValue("is_read") == 1));
        // Pause and resume bring the tab back into view, after which the dot is expected to hide.
        c.pause().resume();
        Backend.waitFor(() -> dot.getVisibility() == View.GONE);
    }
}

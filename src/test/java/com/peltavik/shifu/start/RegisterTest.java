/*
 * Drives registration end to end under Robolectric against the test backend. It covers the
 * register screen's two pages, the person or platform info page and the verify page, then checks
 * what the server stored and that the account can log in or open its profile. Helpers answer the
 * intent each click starts, so pickers, photo choosers and select dialogs report results as if the
 * user had chosen. Each screen is built from the intent the previous one started. Tests that skip
 * the first screen build that intent by hand, with type, phone and password extras, for a phone
 * already checked with the server.
 */
package com.peltavik.shifu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bumptech.glide.request.Request;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.activity.login.OtherInfoActivity;
import com.peltavik.shifu.ui.activity.login.PersonInfoActivity;
import com.peltavik.shifu.ui.activity.login.RegisterActivity;
import com.peltavik.shifu.ui.activity.login.VerifyActivity;
import com.peltavik.shifu.ui.activity.mine.MineInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends StartTestBase {

    /** Clicks a picker's view and answers the screen it started with the given extra. */
    private static void pick(Activity a, int id, String key, String value) {
        // The click must start an activity; getNextStartedActivity takes that intent, and
        // receiveResult hands RESULT_OK with the one extra back to the clicked screen, e.g. key
        // ProvinceActivity_province with a JSON string.
        click(a, id);
        Intent request = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /** Clicks a photo view and answers the picker with a new image file. */
    private static void photo(Activity a, int id) throws Exception {
        // Grants are made on the application shadow before the click, so no permission check
        // stands between the click and the started picker.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, id);
        Intent request = shadowOf(a).getNextStartedActivity();
        // A real, non-empty temp file gives the screen a path that exists; deleteOnExit removes it
        // when the JVM ends.
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        try (FileOutputStream os = new FileOutputStream(f)) {
            os.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The result takes the picker's form: EXTRA_RESULT holds an ArrayList with one BaseMedia
        // pointing at the temp file.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(new BaseMedia(f.getPath())))));
    }

    /** Opens a select dialog, picks its first n items and submits. */
    private static void choose(Activity a, int id, int n) {
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.rv_list);
        // The dialog's list fills asynchronously, so this blocks until at least n items exist.
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= n);
        // Measuring and laying out at a fixed 900 by 1600 makes the list create its child views;
        // without it getChildAt can return null. Only rows that fit in that height exist, so n
        // must stay within them.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1600);
        // Rows are clicked in order from the top, so n = 2 selects the first two items, and submit
        // comes after all clicks.
        for (int i = 0; i < n; i++) list.getChildAt(i).findViewById(R.id.tv_name).performClick();
        d.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Answers the four location pickers in order: province, city, two districts as a JSON array,
     * then a map point. The city id 330100 is what the profile screen later passes to its area
     * picker.
     */
    private static void places(Activity a) {
        pick(a, R.id.tv_province, "ProvinceActivity_province", "{\"id\":330000,\"name\":\"浙江省\"}");
        pick(a, R.id.tv_city, "CityActivity_city", "{\"id\":330100,\"name\":\"杭州市\"}");
        pick(a, R.id.tv_area, "AreaActivity_areas", "[{\"id\":330102,\"name\":\"上城区\"},{\"id\":330106,\"name\":\"西湖区\"}]");
        pick(a, R.id.tv_addr, "AddrActivity_point", "{\"title\":\"西湖\",\"address\":\"龙井路1号\",\"latitude\":30.25,\"longitude\":120.14}");
    }

    /**
     * Checks the verify screen's submit order: with hold and front photos set, the back photo is
     * demanded first, and with licence true the licence is demanded next. Only then does submit
     * reach the server, so the success toast is awaited and the screen then starts the login
     * screen.
     */
    private void verify(Intent toVerify, boolean licence) throws Exception {
        VerifyActivity v = Robolectric.buildActivity(VerifyActivity.class, toVerify).setup().get();
        type(v, R.id.et_name, "张三");
        type(v, R.id.et_number, "110101199003077774");
        photo(v, R.id.iv_hold);
        photo(v, R.id.iv_front);
        click(v, R.id.btn_submit);
        assertEquals("请选择身份证反面照片", ShadowToast.getTextOfLatestToast());
        photo(v, R.id.iv_later);
        if (licence) {
            click(v, R.id.btn_submit);
            assertEquals("请选择营业执照", ShadowToast.getTextOfLatestToast());
            photo(v, R.id.iv_license);
        }
        click(v, R.id.btn_submit);
        waitForToast("注册成功");
        assertEquals(LoginActivity.class.getName(), nextClass(v));
    }

    /** Fills a person's page (places, two skills, a spare skill, a car) and registers through the verify page. */
    private void person(PersonInfoActivity p) throws Exception {
        places(p);
        // Two skills in the first list and one in the second; the profile test expects the first
        // row's names from these picks.
        choose(p, R.id.tv_skill1, 2);
        choose(p, R.id.tv_skill2, 1);
        choose(p, R.id.tv_car, 1);
        type(p, R.id.et_alipay, "a@example.com");
        click(p, R.id.btn_next);
        // The info page's next started intent opens the verify screen; a person is not asked for a
        // licence.
        verify(shadowOf(p).getNextStartedActivity(), false);
    }

    @Test
    public void personRegistersAndLogsIn() throws Exception {
        // A new number, so no earlier user on the server matches it.
        String phone = Backend.newPhone();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.et_phone, phone);
        click(r, R.id.btn_getcode);
        waitForToast("验证码获取成功，请查收短信");
        // A wrong code goes in first. The unchecked agreement is asserted without waiting, so that
        // check fails on the screen before any server call.
        type(r, R.id.et_verify, "0000");
        type(r, R.id.et_password, "abc123");
        type(r, R.id.et_repassword, "abc123");
        click(r, R.id.btn_next);
        assertEquals("未勾选服务条款", ShadowToast.getTextOfLatestToast());
        click(r, R.id.cb_agreement);
        click(r, R.id.btn_next);
        // The wrong code is rejected only after a server round trip, and page two stays hidden.
        waitForToast("验证码错误");
        assertEquals(View.GONE, r.findViewById(R.id.ll_page_2).getVisibility());
        // The code the server sent to this phone.
        type(r, R.id.et_verify, server.smsCode(phone));
        click(r, R.id.btn_next);
        Backend.waitFor(() -> r.findViewById(R.id.ll_page_2).getVisibility() == View.VISIBLE);
        // Choosing type 1 makes submit start the person page with RegisterActivity_type 1, checked
        // below.
        click(r, R.id.rb_type_1);
        click(r, R.id.btn_submit);
        Intent toPerson = shadowOf(r).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), toPerson.getComponent().getClassName());
        assertEquals(1, toPerson.getIntExtra("RegisterActivity_type", 0));

        PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class, toPerson).setup().get();
        photo(p, R.id.iv_header);
        type(p, R.id.et_link_num, phone);
        click(p, R.id.btn_next);
        // A contact number equal to the registered phone is refused at once, before the rest of
        // the page is filled.
        assertEquals("联系电话不能和注册号码一样", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_link_num, "13900000009");
        person(p);

        JSONObject user = server.userByPhone(phone);
        assertEquals("1", user.getString("type"));
        assertEquals("13900000009", user.getString("tel_phone"));
        // Both picked districts are stored joined by a comma.
        assertEquals("上城区,西湖区", user.getString("area"));
        // card_photo is a JSON array string with one entry per ID photo: hold, front and back.
        assertEquals(3, JSONArray.parseArray(user.getString("card_photo")).size());
        assertNotNull(server.storedFile(user.getString("photo")));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_submit);
        // Logging in with the registered password finishes the login screen.
        Backend.waitFor(login::isFinishing);
    }

    @Test
    public void platformNeedsNameContactAndLicence() throws Exception {
        // verifiedPhone does the SMS check page one would do, so this test starts at the platform
        // page with type 2.
        String phone = verifiedPhone();
        Intent toOther = new Intent().putExtra("RegisterActivity_type", 2)
                .putExtra("RegisterActivity_phone", phone).putExtra("RegisterActivity_password", "abc123");
        // setClassName gives the hand-built intent a component, as one started by the register
        // screen would have.
        OtherInfoActivity o = Robolectric.buildActivity(OtherInfoActivity.class, toOther.setClassName("com.peltavik.shifu", OtherInfoActivity.class.getName())).setup().get();
        photo(o, R.id.iv_header);
        click(o, R.id.btn_next);
        assertEquals("平台名称不能为空", ShadowToast.getTextOfLatestToast());
        type(o, R.id.et_name, "某平台");
        type(o, R.id.et_link_num, "13900000008");
        click(o, R.id.btn_next);
        // A contact number alone does not pass; the contact person's name is checked next.
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        type(o, R.id.et_link, "李四");
        places(o);
        click(o, R.id.btn_next);
        // true makes the verify screen also demand the licence photo.
        verify(shadowOf(o).getNextStartedActivity(), true);

        JSONObject user = server.userByPhone(phone);
        assertEquals("2", user.getString("type"));
        assertEquals("某平台", user.getString("platform"));
        // correlation_photo holds a single entry, while card_photo held three.
        assertEquals(1, JSONArray.parseArray(user.getString("correlation_photo")).size());
    }

    @Test
    public void registeredPersonSeesItsProfile() throws Exception {
        String phone = verifiedPhone();
        Intent toPerson = new Intent().putExtra("RegisterActivity_type", 1)
                .putExtra("RegisterActivity_phone", phone).putExtra("RegisterActivity_password", "abc123");
        PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class, toPerson).setup().get();
        photo(p, R.id.iv_header);
        type(p, R.id.et_link_num, "13900000009");
        person(p);
        // Logs the app in as the stored user, so the profile screen loads this account.
        Backend.login(server.userByPhone(phone));

        MineInfoActivity m = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        View v = m.getWindow().getDecorView();
        // The profile arrives asynchronously; the reads below run right after the city shows, so
        // they rely on the same update.
        Backend.waitFor(() -> text(v, R.id.tv_city).equals("杭州市"));
        // The two picks of the first list show joined by a space, the second list shows its one
        // pick, and the car shows the first option.
        assertEquals("空调安装 空调维修", text(v, R.id.tv_skill_1));
        assertEquals("空调安装", text(v, R.id.tv_skill_2));
        assertEquals("无车辆", text(v, R.id.tv_car));
        assertEquals("上城区,西湖区", text(v, R.id.tv_area));
        click(m, R.id.fl_info_area);
        // The area row opens the area picker with the city id set by places.
        assertEquals(330100, shadowOf(m).getNextStartedActivity().getIntExtra("AreaActivity_id", 0));
        for (int id : new int[]{R.id.iv_idnumber, R.id.iv_idnumber_front, R.id.iv_idnumber_back})
            Backend.waitFor(() -> ((Request) m.findViewById(id).getTag()).isComplete());
        click(m, R.id.btn_submit);
        Backend.waitFor(m::isFinishing);
    }
}

/*
 * Tests the profile screen in two parts. The first checks which labels and panels it shows for
 * user types 1, 2 and 4. The second checks that edits are sent and stored by the server: the
 * province, city, area and address pickers, the skill and car dialogs, the avatar picker and the
 * phone field. Picker results are fed back to MineInfoActivity through receiveResult, with the
 * JSON each key carries. After submit the stored user is read from the server, and a new screen
 * must show it.
 */
package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.AreaActivity;
import com.peltavik.shifu.ui.activity.CityActivity;
import com.peltavik.shifu.ui.activity.PointActivity;
import com.peltavik.shifu.ui.activity.ProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final BackendServer server = Backend.start();

    /**
     * Logs in a new user of the given type and puts profile fields on the returned object before
     * the screen starts. waitText on the city confirms that the screen loaded them.
     */
    private MineInfoActivity profile(String type) {
        JSONObject u = Backend.loginNewUser(type);
        u.put("tel_phone", "13800000001");
        u.put("province", "广东省");
        u.put("province_id", "440000");
        u.put("city", "广州市");
        u.put("city_id", "440100");
        u.put("area", "天河区");
        u.put("address", "体育西路1号");
        u.put("ability_name", "空调");
        u.put("car_name", "面包车");
        MineInfoActivity a = start(MineInfoActivity.class);
        waitText(a, R.id.tv_city, "广州市");
        return a;
    }

    @Test
    public void showsTheStoredProfileByUserType() {
        // Type 1 shows the emergency contact label and the certificate photo. Type 4 uses the
        // phone label and hides the car row and the photo name, and type 2 asks for a business
        // licence.
        MineInfoActivity a = profile("1");
        assertEquals("紧急联系人", text(a, R.id.tv_contacts));
        assertEquals("13800000001", text(a, R.id.et_link_num));
        assertEquals("空调", text(a, R.id.tv_skill_1));
        assertEquals("相关技术证件", text(a, R.id.tv_photoName));
        MineInfoActivity team = profile("4");
        assertEquals("电话/手机", text(team, R.id.tv_contacts));
        assertEquals(View.GONE, team.findViewById(R.id.fl_info_car).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.tv_photoName).getVisibility());
        assertEquals("企业营业执照", text(profile("2"), R.id.tv_photoName));
    }

    /**
     * Clicks the row, checks that it launched picker, and returns the given JSON under key as an
     * OK result. The launched intent is returned so callers can read what the screen passed in.
     */
    private Intent pick(Activity a, int id, Class<?> picker, String key, String json) {
        click(a, id);
        Intent i = next(a);
        assertEquals(picker.getName(), i.getComponent().getClassName());
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra(key, json));
        return i;
    }

    /** Picks the first item the select dialog lists. */
    private void select(Activity a, int id) {
        // The dialog loads its list asynchronously, so the first row is bound only once the
        // adapter has items. The name click selects that row and tv_submit confirms it.
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> ((android.support.v7.widget.RecyclerView) d.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        View item = row((android.support.v7.widget.RecyclerView) d.findViewById(R.id.rv_list), 0);
        click(item.findViewById(R.id.tv_name));
        click(d.findViewById(R.id.tv_submit));
    }

    @Test
    public void editsAreStoredByTheServer() throws Exception {
        MineInfoActivity a = profile("1");
        pick(a, R.id.fl_info_province, ProvinceActivity.class, "ProvinceActivity_province", "{\"id\":320000,\"name\":\"江苏省\"}");
        Intent city = pick(a, R.id.fl_info_city, CityActivity.class, "CityActivity_city", "{\"id\":320100,\"name\":\"南京市\"}");
        // The city picker is given the province just picked, 320000, and the area picker is given
        // the city, 320100.
        assertEquals(320000, city.getIntExtra("province_id", 0));
        Intent area = pick(a, R.id.fl_info_area, AreaActivity.class, "AreaActivity_areas",
                "[{\"id\":320102,\"name\":\"玄武区\"},{\"id\":320106,\"name\":\"鼓楼区\"}]");
        assertEquals(320100, area.getIntExtra("AreaActivity_id", 0));
        pick(a, R.id.fl_info_address, PointActivity.class, "AddrActivity_point",
                "{\"title\":\"新街口\",\"address\":\"中山路1号\",\"latitude\":32.04,\"longitude\":118.78}");
        // The two areas are shown joined by a space but stored joined by a comma.
        assertEquals("玄武区 鼓楼区", text(a, R.id.tv_area));
        select(a, R.id.fl_info_skill_1);
        select(a, R.id.fl_info_skill_2);
        select(a, R.id.fl_info_car);
        // Camera and storage permissions are granted before the avatar click, which must then
        // start BoxingActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.ll_icon);
        Intent box = next(a);
        assertEquals(BoxingActivity.class.getName(), box.getComponent().getClassName());
        // A three-byte file is returned as the picked avatar.
        File f = new File(a.getCacheDir(), "head.png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia(f.getPath()));
        shadowOf(a).receiveResult(box, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        // 12345 is refused as a phone number. An 11-digit number is accepted and the screen
        // finishes.
        type(a, R.id.et_link_num, "12345");
        click(a, R.id.btn_submit);
        waitToast("手机号码不正确");
        type(a, R.id.et_link_num, "13912345678");
        click(a, R.id.btn_submit);
        Backend.waitFor(a::isFinishing);
        JSONObject u = server.user(com.peltavik.shifu.app.ApplicationEx.getAppPresenter().getUserId());
        assertEquals("13912345678", u.getString("tel_phone"));
        assertEquals("江苏省", u.getString("province"));
        assertEquals("南京市", u.getString("city"));
        assertEquals("玄武区,鼓楼区", u.getString("area"));
        assertEquals("中山路1号", u.getString("address"));
        // Skills and car only need some id, since select took the first item. The avatar is stored
        // under /uploads/.
        assertTrue(!u.getString("ability_id").isEmpty() && !u.getString("car_id").isEmpty());
        assertTrue(u.getString("photo").startsWith("/uploads/"));
        MineInfoActivity again = start(MineInfoActivity.class);
        waitText(again, R.id.tv_city, "南京市");
        // The first skill shown again is the title of the first seeded ability, the one select
        // picked. The city picker again receives province 320000 from the stored profile.
        assertEquals(server.seedArray("grab", "abilities").getJSONObject(0).getString("title"), text(again, R.id.tv_skill_1));
        click(again, R.id.fl_info_city);
        assertEquals(320000, next(again).getIntExtra("province_id", 0));
    }
}

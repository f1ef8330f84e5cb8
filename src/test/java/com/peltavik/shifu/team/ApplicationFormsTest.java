/*
 * Submits the master join form and the merchant entry form as a logged-in master and checks the
 * copies stored on the backend. A form is refused with a toast while its phone is malformed or a
 * field is empty. Only a full form lands in the server state, found by the contact phone the test
 * typed. Stored records use the server's field names, so each assertion maps a form field to its
 * key.
 */
package com.peltavik.shifu.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.mine.settle_In.MasterToJoinActivity;
import com.peltavik.shifu.ui.activity.mine.settle_In.MerchantEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationFormsTest extends TeamTestSupport {

    private static JSONObject stored(List<JSONObject> all, String phone) {
        // Linear scan for the entry whose phone matches; null when none matches, which shows a
        // refused form stored nothing.
        for (JSONObject o : all) if (phone.equals(o.getString("phone"))) return o;
        return null;
    }

    @Test
    public void masterJoinFormIsStoredAndIncompleteOnesRefused() {
        login(user("1"));
        MasterToJoinActivity a = start(MasterToJoinActivity.class);
        View r = root(a);
        type(r, R.id.et_contact_name, "王师傅");
        type(r, R.id.et_contact_information, "1390000");
        click(a.findViewById(R.id.bt_confirm));
        // A seven-digit number fails the phone check even while most fields are still empty.
        waitToast("请输入正确的手机号");
        String phone = Backend.newPhone();
        type(r, R.id.et_contact_information, phone);
        type(r, R.id.et_team_size, "5");
        type(r, R.id.et_detail_address, "人民路1号");
        type(r, R.id.et_service_areas, "西湖区");
        click(a.findViewById(R.id.bt_confirm));
        // Every field but the skills is filled, so this shows skills are required.
        waitToast("输入信息不完整");
        type(r, R.id.et_good_at_skills, "空调安装");
        click(a.findViewById(R.id.bt_confirm));
        waitToast("提交成功");
        assertTrue(a.isFinishing());
        JSONObject stored = stored(state.masterApplies, phone);
        // The contact name is stored as company_name, the team size as team_num and the skills as
        // install.
        assertEquals("王师傅", stored.getString("company_name"));
        assertEquals("5", stored.getString("team_num"));
        assertEquals("空调安装", stored.getString("install"));
    }

    @Test
    public void merchantFormIsStoredAndIncompleteOnesRefused() {
        login(user("1"));
        MerchantEntryActivity a = start(MerchantEntryActivity.class);
        View r = root(a);
        type(r, R.id.et_company_name, "某某电器");
        type(r, R.id.et_contact_name, "李经理");
        String phone = Backend.newPhone();
        type(r, R.id.et_contact_information, phone);
        type(r, R.id.et_brand_management, "格力");
        type(r, R.id.et_company_address, "解放路2号");
        click(a.findViewById(R.id.bt_confirm));
        waitToast("输入信息不完整");
        // The refused submit left no merchant stored for this phone.
        assertNull(stored(state.merchants, phone));
        type(r, R.id.et_business_scope, "空调销售");
        click(a.findViewById(R.id.bt_confirm));
        waitToast("提交成功");
        JSONObject stored = stored(state.merchants, phone);
        assertEquals("空调销售", stored.getString("shop_scope"));
        assertEquals("解放路2号", stored.getString("shop_address"));
    }
}

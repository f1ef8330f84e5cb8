package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import server.MineRoutes;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    private final BackendServer server = Backend.start();

    @Test
    public void eachDetailListShowsItsKind() {
        String id = Backend.loginNewUser("1").getString("id");
        JSONObject o = MineRoutes.addDoneOrder(server, id, "100", "20", "");
        MineRoutes.addDoneOrder(server, id, "50", "", "15");
        MineRoutes.addDeduction(server, id, o.getString("id"), "30", "超时扣款");
        String[] titles = {"核销明细", "扣款明细", "空跑费结算"};
        String[] states = {"已入账配件费：20元", "超时扣款30元", "已入账空跑费15元"};
        for (int type = 1; type <= 3; type++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("TYPE", type);
            DetailActivity a = start(DetailActivity.class, i);
            Backend.waitFor(() -> count(a, R.id.rv) == 1);
            assertEquals(titles[type - 1], a.getTitle().toString());
            assertEquals(states[type - 1], text(row(a, R.id.rv, 0), R.id.tv_state));
        }
    }
}

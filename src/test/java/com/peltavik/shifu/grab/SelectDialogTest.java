/*
 * Opens the skill picker dialog on a bare host activity. It checks that an empty submit is refused
 * and that a sixth pick is rejected with a toast. It also checks that submit closes the dialog and
 * hands the five picks to the list listener.
 */
package com.peltavik.shifu.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The skill dialog as the profile screens open it: up to five picks, submit returns them. */
@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest extends GrabTesting {

    @Test
    public void skillPicksStopAtFiveAndSubmitReturnsThem() {
        List<JSONObject> picked = new ArrayList<>();
        // The test records only the list overload of onSelect; the single-object callback is left
        // empty.
        SelectDialog dialog = new SelectDialog(Robolectric.buildActivity(Host.class).setup().get()).type(SelectDialog.TYPE_SKILL_MAIN)
                .listener(new SelectDialog.OnSelectListener() {
                    public void onSelect(List<JSONObject> list) {
                        picked.addAll(list);
                    }

                    public void onSelect(JSONObject object) {
                    }
                });
        dialog.show();
        RecyclerView rv = list(dialog.getWindow().getDecorView());
        // The nine skills load asynchronously, so the test waits before any row is clicked.
        waitFor(() -> count(rv) == 9);

        clickInDialog(R.id.tv_submit);
        assertEquals("没有进行选择", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Six clicks, with idle after each so each selection settles. The sixth is refused, so row
        // 5 stays unselected.
        for (int i = 0; i < 6; i++) {
            row(rv, i).performClick();
            idle();
        }
        assertEquals("擅长技能只能选择5个", ShadowToast.getTextOfLatestToast());
        assertFalse(row(rv, 5).isSelected());
        clickInDialog(R.id.tv_submit);

        assertFalse(dialog.isShowing());
        assertEquals(5, picked.size());
        assertEquals("空调安装", picked.get(0).getString("title"));
    }
}

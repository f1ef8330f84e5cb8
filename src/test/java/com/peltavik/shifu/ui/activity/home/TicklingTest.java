/*
 * Tests the feedback screen in two ways. The first attaches a picture through the Boxing picker,
 * submits text with it and checks that the server stores both. The second checks that an empty
 * submission is refused. Server state is read back through HomeRoutes once the screen finishes.
 */
package com.peltavik.shifu.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.peltavik.shifu.R;

import org.junit.Test;

import server.HomeRoutes;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicklingTest extends HomeTestBase {

    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        TicklingActivity a = start(TicklingActivity.class, intent(TicklingActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Row 0 of the picture list opens the Boxing picker.
        row(rv, 0).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(BoxingActivity.class.getName(), picker.getComponent().getClassName());
        // A three-byte file in the cache directory is returned as the picked media, so the upload
        // has real bytes to send.
        File f = new File(a.getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia(f.getPath()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        // The picked picture adds a row, giving the list two rows.
        assertEquals(2, count(rv));
        a.<EditText>findViewById(R.id.et_content).setText("配件不够用");
        click(a.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("反馈提交成功!");
        assertTrue(a.isFinishing());
        // The newest stored feedback is the last entry. It must carry the logged-in user's id, the
        // typed text and a picture URL whose file the server kept with at least one byte.
        List<JSONObject> all = HomeRoutes.of(server).feedback;
        JSONObject stored = all.get(all.size() - 1);
        assertEquals(user.getString("id"), stored.getString("user_id"));
        assertEquals("配件不够用", stored.getString("content"));
        String url = stored.getJSONArray("picture").getJSONObject(0).getString("url");
        assertTrue(server.storedFile(url).length > 0);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        TicklingActivity a = start(TicklingActivity.class, intent(TicklingActivity.class));
        // Submitting with the text box untouched must show the empty-content toast and keep the
        // screen open.
        click(a.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("反馈内容不能为空");
        assertTrue(!a.isFinishing());
    }
}

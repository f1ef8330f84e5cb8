/*
 * Shows one image full screen from the URL in the "image" extra, or shows an error toast and
 * closes when that URL is empty. The work happens entirely in onCreate.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import can.com.canlibrary.utils.ToastCus;

import com.ta.utdid2.android.utils.StringUtils;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;

import java.util.Map;

import me.kareluo.intensify.image.IntensifyImageView;

public class PreImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_pre_imageview);
        final IntensifyImageView iv = (IntensifyImageView) findViewById(R.id.iv);
        final String url = getIntent().getStringExtra("image");
        // Only a non-empty URL is passed to the image view.
        if (!StringUtils.isEmpty(url)) {
            iv.setImage(url);
        } else {
            ToastCus.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            // Finishing right after setContentView closes the screen before any image is shown.
            finish();
        }
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }
}

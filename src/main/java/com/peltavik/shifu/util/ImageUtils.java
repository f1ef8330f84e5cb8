/*
 * Adds one rule to a caller's multi-type adapter that shows each String item as an image, then
 * lays the list out as a four-column grid. Each image opens the preview screen with its resolved
 * address.
 */
package com.peltavik.shifu.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.ui.activity.PreImageViewActivity;

/**
 * 订单图片列表
 */
public class ImageUtils {

    /**
     * 图片网格：每项是图片地址，相对路径补上服务器域名；点图片打开大图
     */
    public static void setAdapter(Activity activity, MultipleAdapter<Object> adapter, RecyclerView recyclerView) {
        adapter.addRule(new Rule<String>(R.layout.item_order_image) {
            @Override
            public boolean doBindData(Object data) {
                // Only String items use this rule; other item types need their own rule on the
                // same adapter.
                return data instanceof String;
            }

            @Override
            public void onDataBind(SuperHolder holder, String data, State state, int position) {
                ImageView imageView = holder.getView(R.id.iv_order_image);
                // Anything starting with http, so also https, is used as is; other paths get the
                // server domain in front.
                String url = data.startsWith("http") ? data : Url.DOMAIN + data;
                GlideApp.with(imageView.getContext())
                        .asBitmap()
                        .load(url)
                        .into(imageView);
                // The preview gets the resolved address, not the raw item, under the key image.
                imageView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PreImageViewActivity.class).putExtra("image", url)));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
    }
}

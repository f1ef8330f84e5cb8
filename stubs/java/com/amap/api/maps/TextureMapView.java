/*
 * Stand-in for AMap's map view (the real one needs native code): a plain panel that shows, as
 * text, where the camera looks and where the markers are.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextureMapView extends FrameLayout {
    private final TextView text;
    private final AMap map = new AMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8F0E0"));
        text = new TextView(context);
        text.setTextColor(Color.parseColor("#333333"));
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(-1, -1));
    }

    public void onCreate(Bundle state) {
        show();
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Redraws the text from the map's camera and markers. */
    void show() {
        StringBuilder sb = new StringBuilder();
        if (map.camera != null) sb.append("地图中心 ").append(map.camera.target).append(" 缩放 ").append(map.camera.zoom);
        for (com.amap.api.maps.model.Marker m : map.markers) sb.append("\n标记 ").append(m.getPosition());
        text.setText(sb);
    }
}

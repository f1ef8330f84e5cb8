/*
 * Stand-in for IntensifyImageView, written from the app's calls: an ImageView that loads the
 * given URL or file path with Glide and fits it on screen (no zoom).
 */
package me.kareluo.intensify.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class IntensifyImageView extends ImageView {

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(String path) {
        Glide.with(getContext()).load(path).into(this);
    }
}

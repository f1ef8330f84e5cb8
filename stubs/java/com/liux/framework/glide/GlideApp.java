// Stand-in for the liux framework GlideApp (Glide's generated API): with(context).asBitmap() gives a
// small request wrapper over a real Glide 4.8 RequestBuilder; error(..) and transform(..) are applied
// as RequestOptions. VideoUrl models load a video frame through the loader VideoUrl registers.
package com.liux.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.liux.framework.glide.video.VideoUrl;

public final class GlideApp {

    public static GlideRequests with(Context context) {
        // Registers the VideoUrl loader on every call, unlike Glide's generated GlideApp.with,
        // which only returns the request manager.
        VideoUrl.register(Glide.get(context));
        return new GlideRequests(context);
    }

    public static class GlideRequests {
        private final Context mContext;

        GlideRequests(Context context) {
            mContext = context;
        }

        public GlideRequest<Bitmap> asBitmap() {
            return new GlideRequest<>(Glide.with(mContext).asBitmap());
        }
    }

    public static class GlideRequest<T> {
        private final RequestBuilder<T> mBuilder;

        GlideRequest(RequestBuilder<T> builder) {
            mBuilder = builder;
        }

        public GlideRequest<T> load(Object model) {
            mBuilder.load(model);
            return this;
        }

        public GlideRequest<T> error(@DrawableRes int resId) {
            mBuilder.apply(new RequestOptions().error(resId));
            return this;
        }

        public GlideRequest<T> transform(Transformation<Bitmap> transformation) {
            mBuilder.apply(new RequestOptions().transform(transformation));
            return this;
        }

        public void into(ImageView view) {
            mBuilder.into(view);
        }
    }
}

// Stand-in for the liux framework VideoUrl: a video address that Glide loads as a Bitmap (a frame of
// the video, read with MediaMetadataRetriever) through a model loader registered once per Glide.
package com.liux.framework.glide.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.util.HashMap;

public class VideoUrl {
    private static Glide sRegistered;
    private final String mUrl;

    public VideoUrl(String url) {
        mUrl = url;
    }

    public static synchronized void register(Glide glide) {
        if (sRegistered == glide) return;
        sRegistered = glide;
        glide.getRegistry().append(VideoUrl.class, Bitmap.class, new ModelLoaderFactory<VideoUrl, Bitmap>() {
            @Override
            public ModelLoader<VideoUrl, Bitmap> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<VideoUrl, Bitmap>() {
                    @Override
                    public LoadData<Bitmap> buildLoadData(VideoUrl model, int width, int height, Options options) {
                        return new LoadData<>(new ObjectKey(model), new Fetcher(model.mUrl));
                    }

                    @Override
                    public boolean handles(VideoUrl model) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoUrl && String.valueOf(mUrl).equals(String.valueOf(((VideoUrl) o).mUrl));
    }

    @Override
    public int hashCode() {
        return String.valueOf(mUrl).hashCode();
    }

    @Override
    public String toString() {
        return mUrl;
    }

    private static class Fetcher implements DataFetcher<Bitmap> {
        private final String mUrl;

        Fetcher(String url) {
            mUrl = url;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mUrl, new HashMap<String, String>());
                Bitmap frame = retriever.getFrameAtTime();
                if (frame == null) callback.onLoadFailed(new IllegalStateException("no frame: " + mUrl));
                else callback.onDataReady(frame);
            } catch (Exception e) {
                callback.onLoadFailed(e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}

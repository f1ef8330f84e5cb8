/*
 * Shows one news page in a WebView and puts the intent's title on the title bar. The page address
 * is built from an id passed in the intent. The title bar's more icon opens a share panel for the
 * same address, but only after the read and write storage permissions are granted. onInitData
 * reads mID and title, and openShare uses them again, so sharing relies on onInitData having run
 * first.
 */
package com.peltavik.shifu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.liux.framework.permission.PermissionTool;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;

import java.util.Map;

public class NewsWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Intent extra keys; the id is read as a long and the title as a string.
     */
    public static final String PARAM_ID = "NewsWebActivity_id";
    public static final String PARAM_TITLE = "PARAM_TITLE";

    /**
     * Article id from the intent. It is 0 when the extra is absent, and that still builds and
     * loads an address.
     */
    private long mID;
    private String title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_news_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        mID = intent.getLongExtra(PARAM_ID, 0);
        // openShare rebuilds the same address, so the two strings must stay in sync.
        String url = "https://news.example/api/h5?id=" + mID;
        webView.loadUrl(url);
        // A missing title extra yields null here, and that value goes to both the title bar and
        // the share.
        title = intent.getStringExtra(PARAM_TITLE);
        getTitleBar().setTitle(title);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // The cast holds only when the base class supplies a DefaultTitleBar, because this
        // activity does not override onInitTitleBar.
        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        titleBar.hasMore(true).getMoreIcon().setImageResource(R.drawable.c2_nav_icon1);
        titleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onMore() {
                // Tapping the more icon starts the permission request first; the share panel
                // itself opens from the permission callback.
                openShare();
                return true;
            }
        });
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    /**
     * Shares only when no permission was denied or marked never-ask. Any refusal instead shows a
     * toast saying the permission to read photo files is missing.
     */
    private void openShare() {
        PermissionTool.with(this)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .listener((granted, denied, neverAsk) -> {
                    if (denied.isEmpty() && neverAsk.isEmpty()) {
                        // The app logo is used as the share thumbnail.
                        UMImage image = new UMImage(NewsWebActivity.this, R.mipmap.logo);
                        UMWeb web = new UMWeb("https://news.example/api/h5?id=" + mID);
                        web.setThumb(image);
                        web.setDescription(" ");
                        // The title is shared as it is, not as a format pattern, so a missing title
                        // or one with a % in it still opens the share panel.
                        web.setTitle(title);
                        // The panel lists five platforms. Only a successful result shows a toast;
                        // start, error and cancel do nothing.
                        new ShareAction(this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastCus.makeText(NewsWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                })
                                .open();
                    } else {
                        ToastCus.makeText(this, "无文件读取照片权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .request();
    }
}

/*
 * Shows one article. The id comes from the launching intent or from saved data, onLazyLoad asks
 * the presenter for it, and querySucceed fills in the title, author and date, view count and HTML
 * body. The JSON reply is kept in a field because the title bar's more button shares it later.
 * Sharing first requests storage permissions, then opens a share panel with a link built from the
 * article id. Results reaching onActivityResult are passed on to the share SDK.
 */
package com.peltavik.shifu.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.permission.OnPermissionListener;
import com.liux.framework.permission.PermissionTool;
import com.liux.framework.util.DateUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.PageInfoContract;
import com.peltavik.shifu.mvp.presenter.PageInfoPresenterImpl;
import com.peltavik.shifu.ui.custom.WebViewCus;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @des: 文章详情
 */
public class NewsInfoActivity extends BaseActivity implements PageInfoContract.View {
    /**
     * Intent key for the article id; onInitData reads the same string written out as a literal.
     */
    public static final String PARAM_ID = "NewsInfoActivity_id";

    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author_date)
    TextView tvAuthorDate;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.wv_webview)
    WebViewCus wvWebview;

    private long mID;
    /**
     * Last article reply. It stays null until querySucceed runs, and openShare does nothing while
     * it is null.
     */
    private JSONObject jsonObject;
    /**
     * P层引用
     */
    private PageInfoContract.Presenter mPresenter = new PageInfoPresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_newsinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // Defaults to 0 when the extra is absent, and that 0 is then the id onLazyLoad queries.
        mID = intent.getLongExtra("NewsInfoActivity_id", 0);
    }
    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar defaultTitleBar = (DefaultTitleBar) getTitleBar();
        defaultTitleBar
                .hasMore(true)
                .getMoreIcon().setImageResource(R.drawable.c2_nav_icon1);
        defaultTitleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onMore() {
                openShare();
                return true;
            }
        });
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
        // Restores the id that onSaveData wrote under the same "mID" key; the stored value is a
        // boxed Long.
        mID = (long) data.get("mID");
    }

    @Override
    protected void onLazyLoad() {
        // Loads the article by id; the reply arrives in querySucceed or queryFailure.
        mPresenter.queryNewsInfo(mID);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can complete a share started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
        data.put("mID", mID);
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        tvTitle.setText(jsonObject.getString("title"));
        // create_time is in seconds and Date expects milliseconds, so for example 1500000000
        // becomes 1500000000000 before formatting.
        String date = DateUtil.date2string1(new Date(jsonObject.getLongValue("create_time")* 1000L));
        tvAuthorDate.setText(String.format("%s %s",jsonObject.getString("author"),date));
        int count = jsonObject.getIntValue("count");
        // getIntValue yields 0 when the count key is missing, so the label then ends in 0.
        tvBrowse.setText(String.format("浏览 %d",count));
        String content = jsonObject.getString("content");
        wvWebview.loadBodyData(Url.DOMAIN,content);
    }

    @Override
    public void queryFailure(int errorCode, String errorMsg) {
        ToastCus.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    }


    private void openShare(){
        // Nothing to share until an article has loaded.
        if(jsonObject == null) return;
        PermissionTool.with(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .listener(new OnPermissionListener() {
                    @Override
                    public void onPermission(List<String> granted, List<String> denied, List<String> neverAsked) {
                        // Shares only when both storage permissions were granted. Any denial,
                        // including a never-ask-again one, shows a toast instead.
                        if(denied.isEmpty()&&neverAsked.isEmpty()) {
                            UMImage thumb = new UMImage(NewsInfoActivity.this, R.mipmap.logo);

                            // The link takes its id from the loaded reply, not from mID.
                            UMWeb web = new UMWeb("http://share.example/vueweb/#/page?id=" +
                                    jsonObject.getString("id"));
                            // The title is shared as it is, not as a format pattern, so a % in
                            // it cannot break the share.
                            web.setTitle(jsonObject.getString("title"));
                            web.setDescription(" ");
                            web.setThumb(thumb);

                            // Lists five share targets. Only a successful result shows a toast;
                            // start, error and cancel are ignored.
                            new ShareAction(NewsInfoActivity.this)
                                    .withMedia(web)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ToastCus.makeText(NewsInfoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    }).open();
                        }
                        else {
                            ToastCus.makeText(NewsInfoActivity.this,"无文件读取照片权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .request();
    }

}

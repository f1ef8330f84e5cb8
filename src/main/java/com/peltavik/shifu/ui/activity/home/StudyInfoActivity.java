/*
 * Shows one study item. It reads the item id from the launching intent and asks
 * PageInfoContract.Presenter for the item on lazy load. From the reply it fills the title, the
 * date and author line, an optional video player and an HTML body. The id survives recreation
 * through onSaveData and onRestoreData. The video player is built in code, released whenever the
 * screen pauses, and gets the first claim on back presses.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.glide.video.VideoUrl;
import com.liux.framework.util.DateUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.PageInfoContract;
import com.peltavik.shifu.mvp.presenter.PageInfoPresenterImpl;
import com.peltavik.shifu.ui.custom.WebViewCus;

import java.util.Date;
import java.util.Map;

public class StudyInfoActivity extends BaseActivity implements PageInfoContract.View {
    /**
     * Intent extra key for the item id, read as a long.
     */
    public static final String PARAM_ID = "StudyInfoActivity_id";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date_author)
    TextView tvDateAuthor;
    @BindView(R.id.wv_webview)
    WebViewCus wvWebview;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;

    /**
     * Created in onInitView rather than bound, and given a video in querySucceed.
     */
    JZVideoPlayerStandard vvVideo;

    private PageInfoContract.Presenter mPresenter = new PageInfoPresenterImpl(this);

    private long mID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_studyinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // A missing extra gives 0, which is still passed to queryStudyInfo.
        mID = intent.getLongExtra(PARAM_ID, 0);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {


        vvVideo = new JZVideoPlayerStandard(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        flVideo.addView(vvVideo, params);

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
        // Overwrites mID with the id that onSaveData stored under "mID".
        mID = (Long) data.get("mID");
    }

    @Override
    protected void onLazyLoad() {
        mPresenter.queryStudyInfo(mID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
        data.put("mID", mID);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first claim on back. When it handles the press, the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void querySucceed(JSONObject data) {
        tvTitle.setText(data.getString("title"));
        // create_time is in seconds, so it is scaled to milliseconds. Date and author are joined
        // with a single space.
        String dateStr = DateUtil.date2string1(new Date(data.getLongValue("create_time") * 1000L));
        String author = data.getString("username");
        tvDateAuthor.setText(String.format("%s %s", dateStr, author));

        // relative video paths are resolved against the server domain
        String videoUrl = data.getString("video");
        if (!TextUtils.isEmpty(videoUrl)) {
            if (!videoUrl.matches("https?://.*")) {
                videoUrl = Url.DOMAIN + videoUrl;
            }
            vvVideo.setUp(videoUrl, 0);
            // The thumbnail is taken from the video itself through VideoUrl.
            GlideApp.with(vvVideo.thumbImageView.getContext())
                    .asBitmap()
                    .load(new VideoUrl(videoUrl))
                    .into(vvVideo.thumbImageView);
            flVideo.setVisibility(View.VISIBLE);
        } else {
            flVideo.setVisibility(View.GONE);
        }

        String content = data.getString("content");
        wvWebview.loadBodyData(Url.DOMAIN, content);
    }

    @Override
    public void queryFailure(int code, String message) {
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows one help article fetched by id: its title, date and author, an optional video, and the
 * HTML body in a web view. The id comes from the PARAM_ID extra or from saved data, onLazyLoad
 * asks the presenter for the article, and querySucceed fills the views. The video player is
 * created in code inside flVideo, released on pause, and gets the first chance to handle the back
 * key.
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

public class HelperInfoActivity extends BaseActivity implements PageInfoContract.View {
    /**
     * Intent extra key for the article id, which is sent as a long.
     */
    public  static  final String PARAM_ID="HelperInfoActivity_id";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date_author)
    TextView tvDateAuthor;
    @BindView(R.id.wv_webview)
    WebViewCus wvWebview;


    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    JZVideoPlayerStandard vvVideo;

    private PageInfoContract.Presenter mPresenter=new PageInfoPresenterImpl(this);
    private long mID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_helperinfo);
        ButterKnife.bind(HelperInfoActivity.this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // A missing extra leaves the id at 0.
        mID=intent.getLongExtra(PARAM_ID,0);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        vvVideo = new JZVideoPlayerStandard(this);
        // The player is added in code to fill the frame, and querySucceed decides whether the
        // frame is shown.
        flVideo.addView(vvVideo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
        // Expects the Long that onSaveData stores under "mID"; without that entry, the unboxing
        // cast throws.
        mID= (long) data.get("mID");
    }

    @Override
    protected void onLazyLoad() {
        mPresenter.queryHelperInfo(mID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player while the screen is not in the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
        data.put("mID",mID);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has consumed the press, and only a press it
        // leaves unhandled closes the activity.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {
        tvTitle.setText(jsonObject.getString("title"));

        // create_time is in seconds and Date needs milliseconds, so the value is multiplied by
        // 1000 as a long; for example, 90 seconds becomes 90000 ms.
        String dateTime= DateUtil.date2string1(new Date(jsonObject.getLongValue("create_time")*1000L));
        String author=jsonObject.getString("username");
        tvDateAuthor.setText(String.format("%s %s", dateTime, author));

        String videoUrl=jsonObject.getString("video");
        if (!TextUtils.isEmpty(videoUrl)) {
            // relative paths are served from the app's own domain
            if (!videoUrl.matches("https?://.*"))
                videoUrl = Url.DOMAIN + videoUrl;
            vvVideo.setUp(videoUrl, 0);
            // The thumbnail is loaded through Glide from the same resolved URL that the player
            // uses.
            GlideApp.with(vvVideo.thumbImageView.getContext()).asBitmap().load(new VideoUrl(videoUrl)).into(vvVideo.thumbImageView);
            flVideo.setVisibility(View.VISIBLE);
        } else {
            flVideo.setVisibility(View.GONE);
        }
        String content=jsonObject.getString("content");
        // The body HTML is loaded with Url.DOMAIN, the same prefix added to relative video paths.
        wvWebview.loadBodyData(Url.DOMAIN,content);
    }

    @Override
    public void queryFailure(int code, String msg) {
        ToastCus.makeText(HelperInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}

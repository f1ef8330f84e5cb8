/*
 * Shows an HTML page chosen by an integer type that arrives in the starting intent, inside a
 * custom web view that fills the screen. onInitData reads the type and an optional title, and
 * onInitView sets up script access, link and download handling, title updates and progress hiding.
 * onLazyLoad asks the presenter for the page of that type. The presenter answers through
 * getSucceed, which loads the returned HTML, or through getFailure. Type and title are kept in the
 * saved-state map and read back on restore, which requests the page again.
 */
package com.peltavik.shifu.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.WebPageContract;
import com.peltavik.shifu.mvp.presenter.WebPagePresenterImpl;
import com.peltavik.shifu.ui.custom.WebViewCus;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPageActivity extends BaseActivity implements WebPageContract.View {
    /**
     * The presenter gets this activity as its view so it can call getSucceed and getFailure back.
     */
    private WebPageContract.Presenter mPresenter = new WebPagePresenterImpl(this);

    /**
     * Intent extra keys that callers use to pass the page type and an optional fixed title.
     */
    public static final String TYPE = "WebPageActivity_type";
    public static final String TITLE = "WebPageActivity_title";

    /**
     * Page type codes passed unchanged to the presenter's getPage; none of them is zero, because
     * zero means no type.
     */
    public static final int TYPE_ABAUT_US = 1;//关于我们
    public static final int TYPE_OBAUT_PLATFORM = 2;//关于平台
    public static final int TYPE_SERVICE_INTRODUCE = 3;
    public static final int TYPE_PLATFORM_INTRODUCE = 4;//平台简介
    public static final int TYPE_SERVICE_EXPLAIN = 5;//服务说明
    public static final int TYPE_PRICE_REFERENCE = 6;//价格参考
    public static final int TYPE_USER_AGREEMENT = 7;
    public static final int TYPE_TICKET_EXPLAIN = 8;
    public static final int TYPE_ATTENTION_MATTERS = 9;
    public static final int TYPE_AFTERMARKET_EXPLAIN = 10;
    public static final int TYPE_DISMANTLE_EXPLAIN = 11;//拆卸说明
    public static final int TYPE_MOVE_EXPLAIN = 12;//搬迁说明
    public static final int TYPE_MAINTAIN_RULE = 13;//维修说明
    public static final int TYPE_JOIN_RULE = 14;
    public static final int TYPE_MERCHANT_JOIN = 15;//商家加盟
    public static final int TYPE_BRAND_JOIN = 16;//品牌加盟
    public static final int TYPE_SERVER_CLAUSE = 17;
    public static final int TYPE_MASTER_RULE = 18;
    public static final int TYPE_SERVER_TELEPHONE = 19;//客服电话
    public static final int TYPE_Sincerity_Gold = 22;

    private WebViewCus mWebViewCus;
    private int mType;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle state, Intent intent) {
        mWebViewCus = new WebViewCus(this);
        setContentView(mWebViewCus);
    }

    @Override
    protected void onInitData(@Nullable Bundle state, Intent intent) {
        // A missing type extra gives 0, which onLazyLoad rejects with a toast instead of making a
        // request.
        mType = intent.getIntExtra(TYPE, 0);
        mTitle = intent.getStringExtra(TITLE);
        // Without an explicit title, onReceivedTitle later shows the loaded page's own title.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle state) {
        // Page scripts can call the methods of InJavaScriptLocalObj through the name java_obj.
        mWebViewCus.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        mWebViewCus.getSettings().setJavaScriptEnabled(true);
        mWebViewCus.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.matches("https?:.*")) {
                    view.loadUrl(url);
                } else {
                    // Non-http links are handed to whichever app can open them
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastCus.makeText(WebPageActivity.this, "找不到关联的程序,链接打开失败!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning true means every URL is treated as handled here, so the WebView never
                // loads it on its own.
                return true;
            }
        });
        mWebViewCus.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shown in getSucceed is hidden once loading reaches 100.
                if (newProgress == 100) {
                    hideProgressBar(null);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the intent always takes priority over the page title.
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }
            }

        });

        // The app does not fetch downloads itself; each download URL is handed to another app
        // through ACTION_VIEW.
        mWebViewCus.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (url == null) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastCus.makeText(this, "找不到关联的程序,链接打开失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onRestoreData(Map<String, Object> map) {
        // Reads back the two keys written by onSaveData, then requests the page again for the
        // restored type.
        mType = (int) map.get("mType");
        mTitle = (String) map.get("mTitle");
        onLazyLoad();
        setTitle(mTitle);
    }

    @Override
    protected void onLazyLoad() {
        if (mType == 0) {
            ToastCus.makeText(this, "页面类型为空", Toast.LENGTH_SHORT).show();
            return;
        }

        mPresenter.getPage(mType);
    }

    @Override
    protected void onSaveData(Map<String, Object> map) {
        map.put("mType", mType);
        map.put("mTitle", mTitle);
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the web view's history, and leaves the activity only when
        // no history is left.
        if (mWebViewCus.canGoBack()) {
            mWebViewCus.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getSucceed(JSONObject respond) {
        // The progress bar stays visible until onProgressChanged reports 100.
        showProgressBar(null);

        // The response's "content" string is the HTML, handed to the web view together with
        // Url.DOMAIN.
        String content = respond.getString("content");
        mWebViewCus.loadBodyData(Url.DOMAIN, content);
    }

    @Override
    public void getFailure(int code, String error) {
        // Every failure shows the same generic toast, whatever code and message are given.
        ToastCus.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
    }

    public final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void getSource(String html) {
            // The non-greedy groups match each paragraph on its own, so "<p>a</p><p>b</p>" would
            // capture "a" and then "b".
            Pattern p = Pattern.compile("<p.*?>(.*?)</p>");
            Matcher matcher = p.matcher(html);
            StringBuffer buffer = new StringBuffer();

            // The full HTML string sent from the page script is shown as a short toast.
            Toast.makeText(WebPageActivity.this, html, Toast.LENGTH_SHORT).show();

        }
    }
}

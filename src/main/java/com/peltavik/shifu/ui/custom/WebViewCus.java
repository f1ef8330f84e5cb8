package com.peltavik.shifu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment from the server as a whole page.
 */
public class WebViewCus extends WebView {

    public WebViewCus(Context context) {
        super(context);
    }

    public WebViewCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the body fragment in a page that fits the screen and loads it against baseUrl, so
     * relative links and images resolve there.
     */
    public void loadBodyData(String baseUrl, String htmlBody) {
        // A null body gives an empty page. The viewport tag and the image rule keep images no
        // wider than the screen, with their height scaled to match.
        String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + (htmlBody == null ? "" : htmlBody) + "</body></html>";
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
}

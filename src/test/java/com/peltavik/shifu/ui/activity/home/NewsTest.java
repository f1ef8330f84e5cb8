/*
 * Tests the news screens: paged list loading with pull-up, the article view with share, the
 * server's error message for an unknown article, the news web page and its share, and the image
 * viewer's handling of a missing image. Shares are checked through the last entry of
 * ShareAction.SHARED, and the share tests grant storage permissions first. Page loads and shares
 * finish asynchronously, so results are polled with waitFor.
 */
package com.peltavik.shifu.ui.activity.home;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.peltavik.shifu.R;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.ui.activity.NewsWebActivity;
import com.peltavik.shifu.ui.activity.PreImageViewActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends HomeTestBase {

    @Test
    public void listShowsNewsAndPagesToTheEnd() {
        NewsListActivity a = start(NewsListActivity.class, intent(NewsListActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_news);
        // The first page brings fifteen items.
        waitFor(() -> count(rv) == 15);
        assertEquals("空调清洗的正确步骤", text(row(rv, 0), R.id.tv_title));
        pullUp(a.findViewById(R.id.sp_content));
        // One pull-up loads the next page, taking the list from 15 to 17.
        waitFor(() -> count(rv) == 17);
        pullUp(a.findViewById(R.id.sp_content));
        // A second pull-up finds no more data; the toast appears and the count stays at 17.
        waitForToast("暂无更多数据");
        assertEquals(17, count(rv));
        row(rv, 16).performClick();
        // Row 16, the last row, carries article id 117.
        assertEquals(117L, shadowOf(a).getNextStartedActivity().getLongExtra(NewsInfoActivity.PARAM_ID, 0));
    }

    @Test
    public void detailShowsArticleAndShares() {
        // Storage permissions are granted before the share button is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsInfoActivity a = start(NewsInfoActivity.class, intent(NewsInfoActivity.class).putExtra(NewsInfoActivity.PARAM_ID, 102L));
        // The view count label loads with the article, so the wait on it means the other fields
        // are filled too.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_browse).equals("浏览 14"));
        assertEquals("冬季热水器保养要点", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_author_date).startsWith("平台运营 "));
        assertTrue(shadowOf(a.<android.webkit.WebView>findViewById(R.id.wv_webview)).getLastLoadDataWithBaseURL().data.contains("冬季热水器保养要点：详细内容"));
        ((com.liux.framework.base.BaseActivity.DefaultTitleBar) a.getTitleBar()).getMore().performClick();
        waitForToast("分享成功");
        // The share URL is built from the article id, 102.
        assertEquals("http://share.example/vueweb/#/page?id=102", ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).url);
    }

    @Test
    public void unknownArticleShowsServerMessage() {
        start(NewsInfoActivity.class, intent(NewsInfoActivity.class).putExtra(NewsInfoActivity.PARAM_ID, 999L));
        // For id 999 the server's own message is shown as the toast.
        waitForToast("文章不存在");
    }

    @Test
    public void newsWebLoadsItsPage() {
        NewsWebActivity a = start(NewsWebActivity.class, intent(NewsWebActivity.class)
                .putExtra(NewsWebActivity.PARAM_ID, 103L).putExtra(NewsWebActivity.PARAM_TITLE, "师傅接单"));
        // The page URL carries the id as a query parameter and is loaded during setup, so no wait
        // is needed.
        assertEquals("https://news.example/api/h5?id=103", shadowOf(a.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void newsWebSharesTitleWithPercent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsWebActivity a = start(NewsWebActivity.class, intent(NewsWebActivity.class)
                .putExtra(NewsWebActivity.PARAM_ID, 103L).putExtra(NewsWebActivity.PARAM_TITLE, "好评率99%"));
        ((com.liux.framework.base.BaseActivity.DefaultTitleBar) a.getTitleBar()).getMore().performClick();
        waitForToast("分享成功");
        // A title with a percent sign must be shared exactly as given.
        assertEquals("好评率99%", ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).title);
    }

    @Test
    public void imageViewerClosesWithoutImage() {
        // With an image extra the viewer stays open.
        assertFalse(start(PreImageViewActivity.class, intent(PreImageViewActivity.class).putExtra("image", Url.DOMAIN + "/img/a.png")).isFinishing());
        PreImageViewActivity a = start(PreImageViewActivity.class, intent(PreImageViewActivity.class));
        // Without one, the toast is already shown when start returns, so it is read at once
        // without waiting.
        assertEquals("图片错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}

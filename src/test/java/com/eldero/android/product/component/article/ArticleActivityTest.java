/*
 * Robolectric tests of what opening an info item leads to. ListIntentMethod.openInfo picks the
 * screen from the item's info type: here types 1 and 6 give ArticleActivity and type 4 gives
 * PhotoBrowseActivity. SingleInfoFragment shows a column's first article. The tests check the
 * article text loaded into a WebView, the read record stored through DaoManager, the comment
 * count, the font setting, link handling, the video player and the gallery caption. ClickUtils'
 * static last-click time is reset before and after each test, and webViewIn and page pull the
 * loaded HTML out of whatever view tree a screen builds.
 */
package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanReadDao;
import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ProjectItem;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Job 3: an info list item opens the article (font size, read record), a gallery or a single-article column. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void clicks() throws Exception {
        // Resetting before each test as well covers a click time left by a test in another class.
        forgetLastClick();
    }

    /** ClickUtils keeps the last click time in a static; each test's clock starts anew. */
    @After
    public void forgetLastClick() throws Exception {
        // sLastClick is private, so reflection is used to zero it; a recent value would make the
        // next tap count as a repeat and be ignored.
        Field last = ClickUtils.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The first item of the 要闻 list as InfoListParser gives it. */
    private static InfoBean listItem(String infoType) {
        // The read-record checks look up infoId a101 and resourceId col-yw; callers only change
        // the info type and, for video, the url.
        InfoBean bean = new InfoBean();
        bean.setInfoId("a101");
        bean.setResourceId("col-yw");
        bean.setInfotitle("全省政务服务“一网通办”再提速");
        bean.setInfoType(infoType);
        bean.setImageurl("http://images.example/a101_middle.png");
        bean.setAudiotime("0");
        bean.setIscomment(1);
        return bean;
    }

    static WebView webViewIn(View view) {
        // Depth-first search that returns the first WebView in child order, or null when the tree
        // has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String page(WebView webView) {
        // A missing WebView, or one not loaded yet, gives an empty string, so a contains check
        // inside a wait stays false instead of throwing.
        return webView == null || shadowOf(webView).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articleShowsContentRecordsTheReadAndSetsTheFont() throws Exception {
        InfoBean item = listItem("1");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, item, ""))).setup().get();
        View root = activity.findViewById(R.id.wrap_fl);
        Waits.until(() -> page(webViewIn(root)).contains("省政务服务平台完成新一轮升级"));
        // A hidden nodata_exp view shows the article loaded rather than falling back to its empty
        // state.
        assertEquals(View.GONE, activity.findViewById(R.id.nodata_exp).getVisibility());

        // the read record is kept where the footprint screen reads it
        List<ProjectItem> read = DaoManager.getInstance().getMineDao().queryBuilder()
                .where(InfoBeanReadDao.Properties.InfoId.eq("a101")).list();
        // Exactly one record for a101, carrying the list item's column, type and image url.
        assertEquals(1, read.size());
        assertEquals("col-yw", read.get(0).getResourceId());
        assertEquals("1", read.get(0).getInfoType());
        assertEquals(item.getImageurl(), read.get(0).getImageurl());

        // the comment badge shows the article's comment count (the data file gives it comments)
        TextView commentNum = activity.findViewById(R.id.comment_num_txt);
        // The badge must read a positive whole number; 0, an empty text or any other text keeps
        // the wait going.
        Waits.until(() -> commentNum.getText().toString().matches("[1-9][0-9]*"));

        // large font: kept for the next article and applied to the page
        activity.findViewById(R.id.size03).performClick();
        // size03 stores font position 2 under the same font_pos key the settings screen writes, so
        // later articles open at that size.
        assertEquals(2, SPUtils.getInstance().getInt("font_pos", 1));
        // The new size is applied by running doZoom inside the loaded page rather than by
        // reloading the article.
        assertTrue(shadowOf(webViewIn(root)).getLastLoadedUrl().startsWith("javascript:doZoom("));
    }

    /** A link in the article that no installed app opens is ignored, not a crash. */
    @Test
    public void articleLinkNoAppOpensDoesNotCrash() throws Exception {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, listItem("1"), ""))).setup().get();
        WebView webView = webViewIn(activity.findViewById(R.id.wrap_fl));
        // With checkActivities on, startActivity throws when no activity resolves the intent, as
        // on a device, so the weixin link goes through the no-app path.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Returning true means the WebView does not try to load the link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/business"));
    }

    @Test
    public void videoArticleHoldsThePlayer() throws Exception {
        InfoBean item = listItem("6");
        // Info type 6 with a media url opens the article screen that holds the video player.
        item.setUrl("http://media.example/a101.mp4");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, item, ""))).setup().get();
        assertTrue(player(activity.findViewById(R.id.wrap_fl)) != null);
    }

    private static cn.jzvd.JZVideoPlayerStandard player(View view) {
        if (view instanceof cn.jzvd.JZVideoPlayerStandard) {
            return (cn.jzvd.JZVideoPlayerStandard) view;
        }
        // The loop condition ends at once for views that are not groups, and the first player
        // found in child order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            cn.jzvd.JZVideoPlayerStandard found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void galleryOpensThePhotoBrowserWithItsPictures() throws Exception {
        PhotoBrowseActivity photos = Robolectric.buildActivity(PhotoBrowseActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, listItem("4"), ""))).setup().get();
        TextView index = photos.findViewById(R.id.photo_index_tv);
        // The index reads 1/1 once the item's single picture has loaded; the caption is checked
        // after that.
        Waits.until(() -> "1/1".contentEquals(index.getText()));
        assertEquals("省政务服务平台新增事项上线，办理时限平均压缩三成。",
                ((TextView) photos.findViewById(R.id.photo_text_tv)).getText().toString());
    }

    @Test
    public void singleArticleColumnShowsItsFirstArticle() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is given only a column id and loads that column's first article itself.
        SingleInfoFragment fragment = SingleInfoFragment.newInstance("col-zc");
        // commitNow attaches the fragment synchronously, so its view exists for the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Waits.until(() -> page(webViewIn(fragment.getView())).contains("关于进一步优化营商环境的若干措施"));
    }
}

/*
 * Drives the signed-in main screen's home tab against the test backend, whose JSON data each test
 * edits before or after the screen loads. openHome signs in as user 1 and builds MainActivity.
 * child finds pages inside the first tab's fragment. feed advances the main looper so the delayed
 * feed is built. count reads a RecyclerView's item count, open checks an intent's target class and
 * then builds that activity, and pull sends a synthetic vertical drag. Tests tap views and then
 * check what the backend holds or which screen was started next; scan chains a faked scanner
 * result into ScanResultActivity.
 */
package com.jp.mt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jp.mt.R;
import com.jp.mt.ShopTestCase;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.TodayGoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.MarketActivity;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.main.activity.ScanResultActivity;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.jp.mt.util.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J-10..J-15, J-69: the home tab, its lists and the screens they open. */
public class HomeTest extends ShopTestCase {
    /**
     * Built fresh before each test; child, feed and the tests read its fragment manager and the
     * intents it started.
     */
    private MainActivity main;

    /**
     * Sign-in comes before the build so the activity starts with user 1's account in place, and
     * settle runs before any test looks at the screen.
     */
    @Before public void openHome() throws Exception {
        signIn(1, "o-seed-1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Returns the first child fragment of the given type under the fragment tagged menu_0, or null
     * if there is none; if no menu_0 fragment exists, the chained call throws
     * NullPointerException.
     */
    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("menu_0").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The home feed builds its views 3 s after it is created. */
    private GoodsFragment feed() throws Exception {
        // Advancing the clock by exactly the 3 s delay lets the posted build run, and waitFor then
        // polls until the main list reports 4 items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        GoodsFragment feed = child(GoodsFragment.class);
        waitFor(() -> count(feed.getView(), R.id.recyclerView) == 4);
        return feed;
    }

    /**
     * Assumes the id names a RecyclerView with an adapter; a missing adapter throws
     * NullPointerException instead of returning 0.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * The class-name assertion makes a wrong target fail before anything is built; a null intent,
     * meaning nothing was started, fails with NullPointerException on getComponent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent i) throws Exception {
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        settle();
        return a;
    }

    /** Drags the list's refresh layout by dy pixels, as a finger does. */
    private static void pull(View layout, float dy) {
        // A positive dy is a pull down starting near the top (y 100), and a negative one is a pull
        // up starting low (y 1500), so both stay on screen: dy -1200 runs from 1500 to 300.
        long t = SystemClock.uptimeMillis();
        float from = dy > 0 ? 100 : 1500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Ten MOVE events 10 ms apart, each at the i-th tenth of dy, give a gradual drag instead
        // of a jump: for dy 1200 the steps are 120 px each, and UP lands at from + dy, 200 ms
        // after DOWN.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, from + dy, 0));
    }

    /**
     * Checks the item counts the feed builds from the backend data, then follows two taps: the
     * first banner child opens WebActivity on the page for goods 103, and grid cell 1 opens
     * MarketActivity with 2 rows.
     */
    @Test public void theFeedShowsTheServersBlocksAndEachTapOpensItsScreen() throws Exception {
        View feed = feed().getView();
        assertEquals(4, count(feed, R.id.rv_fl_list));
        assertEquals(4, count(feed, R.id.rv_tuijian));
        AbsListView grid = (AbsListView) feed.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        ((ViewGroup) feed.findViewById(R.id.ll_banner0)).getChildAt(0).performClick();
        WebActivity web = open(WebActivity.class, shadowOf(main).getNextStartedActivity());
        WebView page = (WebView) web.findViewById(R.id.wv_web);
        assertEquals(backend.getBaseUrl() + "p?goods_id=103", shadowOf(page).getLastLoadedUrl());

        // The cell is taken straight from the adapter with no convertView, so it is built fresh
        // and can be clicked without laying out the grid.
        View food = grid.getAdapter().getView(1, null, grid);
        assertEquals("食品", ((TextView) food.findViewById(R.id.tv_title)).getText().toString());
        food.findViewById(R.id.iv_image).performClick();
        MarketActivity market = open(MarketActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(2, count(market.getWindow().getDecorView(), R.id.irc));
    }

    @Test public void theBannerAndTheRankingCardsTakeTheScreensWidth() throws Exception {
        View feed = feed().getView();
        int width = main.getResources().getDisplayMetrics().widthPixels;
        View banner = ((ViewGroup) feed.findViewById(R.id.ll_banner0)).getChildAt(0);
        waitFor(() -> banner.getLayoutParams().height == width);    // its picture is square
        // Integer arithmetic runs left to right: with a width of 1080, 1080 / 3 = 360, 360 * 700 =
        // 252000, and 252000 / 480 = 525; 4 dp converted to pixels is then added.
        assertEquals(width / 3 * 700 / 480 + DisplayUtil.dip2px(4), feed.findViewById(R.id.dsv_product).getLayoutParams().height);
    }

    @Test public void pullingUpLoadsTheNextPageAndPullingDownStartsOver() throws Exception {
        // The feed first showed 4 products, and 11 copies with goods ids 200 to 210 make 15: a
        // first page of 10, then the other 5 after one pull up.
        JsonArray products = backend.data().getAsJsonArray("products");
        for (int i = 0; i < 11; i++) {
            // deepCopy keeps each added object separate, so setting its goods_id leaves the
            // original product unchanged.
            JsonObject copy = products.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("goods_id", 200 + i);
            products.add(copy);
        }
        // Same 3 s advance as in feed, done here because the products were edited before the
        // delayed build reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        View feed = child(GoodsFragment.class).getView();
        waitFor(() -> count(feed, R.id.recyclerView) == 10);
        pull(feed.findViewById(R.id.refreshLayout), -1200);
        waitFor(() -> count(feed, R.id.recyclerView) == 15);
        // With one product removed, 14 remain; the count falls from 15 back to 10 only if the pull
        // down replaced the list with a fresh first page instead of keeping the earlier rows.
        products.remove(products.size() - 1);
        pull(feed.findViewById(R.id.refreshLayout), 1200);
        waitFor(() -> count(feed, R.id.recyclerView) == 10);
    }

    /**
     * Tab titles must match the server's tab list in order, and pager item 2, the third tab, must
     * list only that tab's 2 products.
     */
    @Test public void theHomeHasATemplateListForEachTabOfTheServerWithThatTabsProducts() throws Exception {
        View home = main.getSupportFragmentManager().findFragmentByTag("menu_0").getView();
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("精选", "推荐", "服饰", "食品", "关注", "分享"), titles);
        ViewPager pager = home.findViewById(R.id.viewpager);
        TemplateListFrament clothes = (TemplateListFrament) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        waitFor(() -> count(clothes.getView(), R.id.irc) == 2);   // 纯棉T恤 and 休闲长裤
    }

    @Test public void aHomeListRowsRelativeImagePathsOpenUnderTheServersImageRoot() throws Exception {
        // Rewrites the first product's first image to bare file names so the test can check that
        // the app prefixes them with the server's img/ root.
        JsonObject image = backend.data().getAsJsonArray("products").get(0).getAsJsonObject().getAsJsonArray("img_list").get(0).getAsJsonObject();
        image.addProperty("thumb_path", "101_1_s.jpg");
        image.addProperty("original_path", "101_1.jpg");
        View list = child(TemplateListFrament.class).getView();
        // The list had already loaded before the paths changed, so a pull down makes it fetch the
        // edited data.
        pull(list.findViewById(R.id.refreshLayout), 1200);
        settle();
        RecyclerView irc = list.findViewById(R.id.irc);
        // Measuring and laying out at 1000 by 4000 creates the row views; without layout,
        // getChildAt(0) would be null.
        irc.measure(0, 0);
        irc.layout(0, 0, 1000, 4000);
        ViewGroup images = irc.getChildAt(0).findViewById(R.id.multiImagView);
        ((ViewGroup) images.getChildAt(0)).getChildAt(0).performClick();   // 纯棉T恤's first image
        // Only original_path, under img/, is expected in the list handed on; the thumbnail path is
        // not.
        assertEquals(Arrays.asList(backend.getBaseUrl() + "img/101_1.jpg"),
                shadowOf(main).getNextStartedActivity().getStringArrayListExtra("imgurls"));
    }

    /**
     * The message count the app fetched gives 2 new products for today, shown in the header text;
     * tapping that row opens TodayGoodsActivity with the same 2 products.
     */
    @Test public void theHomeListShowsTodaysCountAndOpensDailyPicks() throws Exception {
        TemplateListFrament list = child(TemplateListFrament.class);
        waitFor(() -> count(list.getView(), R.id.irc) == 4);
        assertEquals(2, app.getMessageCount().getNew_product());
        assertEquals("今日更新2件", ((TextView) list.getView().findViewById(R.id.tv_info1)).getText().toString());
        list.getView().findViewById(R.id.ll_new_product).performClick();
        TodayGoodsActivity today = open(TodayGoodsActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> count(today.getWindow().getDecorView(), R.id.recyclerView) == 2);
    }

    /** With the server gone, a pull-down on the daily picks still ends its refresh. */
    @Test public void aDailyPicksPullDownWithoutTheServerStopsSpinning() throws Exception {
        TemplateListFrament list = child(TemplateListFrament.class);
        waitFor(() -> count(list.getView(), R.id.irc) == 4);
        list.getView().findViewById(R.id.ll_new_product).performClick();
        TodayGoodsActivity today = open(TodayGoodsActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> count(today.getWindow().getDecorView(), R.id.recyclerView) == 2);
        // The backend stops only after the daily list has loaded, so only the refresh request
        // fails.
        backend.stop();
        View layout = today.findViewById(R.id.refreshLayout);
        pull(layout, 1200);
        // Each poll advances the looper by 100 ms so delayed work can run; the header showing its
        // pull-down label again means the refresh has ended.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(layout, "下拉刷新") != null;
        });
    }

    /**
     * User 1 has 2 messages counted at start, the message menu item opens MessageActivity with 2
     * rows, and the row laid out first must be the newest one.
     */
    @Test public void theMessageCountsArriveAndTheMessageCentreListsNewestFirst() throws Exception {
        assertEquals(2, app.getMessageCount().getMy_msg());
        shadowOf(main).clickMenuItem(R.id.action_menu_message);
        MessageActivity messages = open(MessageActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView irc = (RecyclerView) messages.findViewById(R.id.irc);
        assertEquals(2, irc.getAdapter().getItemCount());
        // Laying out gives the RecyclerView child views, so row 0 can be read.
        irc.measure(0, 0);
        irc.layout(0, 0, 1000, 2000);
        assertEquals("新成员加入", ((TextView) irc.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Taps the scan item; the camera is a device, so the decoded text comes back as the scanner returns it. */
    private ScanResultActivity scan(String decoded) throws Exception {
        // CAMERA is granted first so the menu item starts the scanner for a result instead of
        // asking for permission; the faked RESULT_OK carries decoded under result_string, and
        // MainActivity must then start ScanResultActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main).clickMenuItem(R.id.action_menu_scan);
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result_string", decoded));
        return open(ScanResultActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test public void scanningAMembersCodeJoinsTheirTeam() throws Exception {
        JsonObject me = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The code is built from a fixed prefix, member o-seed-2's openid and user id 2, encrypted
        // with CryptoUtils, so ScanResultActivity recognises it and offers to join.
        String code = CryptoUtils.encrypt("MORETEAMUSER" + "o-seed-2" + 2, "GBK", "YOUR_KEY");
        ScanResultActivity result = scan(code);
        View join = result.findViewById(R.id.tv_join);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        waitFor(result::isFinishing);
        // me is the backend's own user object, so it shows the head_id the join request wrote.
        assertEquals(2, me.get("head_id").getAsInt());
    }

    @Test public void scanningPlainTextShowsItWithoutJoining() throws Exception {
        ScanResultActivity result = scan("hello");
        assertEquals("hello", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.tv_join).getVisibility());
    }

    @Test public void joiningWhenAlreadyInATeamShowsTheRefusal() throws Exception {
        // User 1 is already in team 2 before the scan, so the join is refused: the toast appears
        // and the screen stays open.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("head_id", 2);
        ScanResultActivity result = scan(CryptoUtils.encrypt("MORETEAMUSER" + "o-seed-2" + 2, "GBK", "YOUR_KEY"));
        result.findViewById(R.id.tv_join).performClick();
        waitFor(() -> "已加入团队".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());
    }
}

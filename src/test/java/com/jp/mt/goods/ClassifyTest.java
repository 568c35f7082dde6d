/*
 * Drives the sort screens through Robolectric against the backend, checking which sort page opens,
 * which product a tap opens, and what a share sends. Each test signs in as user 1 first. share()
 * swaps in a recording share API on the static ShareUtil.wxApi field, opens the share dialog,
 * picks its first entry, and returns the message from the first recorded request. In the seeded
 * data, sort id 2 sits on pager index 1, and the shared link carries that id together with the
 * signed-in uid.
 */
package com.jp.mt.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v4.view.ViewPager;

import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.ClassifyActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

public class ClassifyTest extends GoodsTestCase {

    /** Taps the share button, then 微信好友, and returns what WeChat is handed. */
    private static WXMediaMessage share(View button) throws Exception {
        // Requests handed to the share API land here in order, and only the first is read back.
        List<BaseReq> sent = new ArrayList<>();
        // Every screen uses this static field, so it is replaced before the tap for this share to
        // be recorded into the list.
        ShareUtil.wxApi = weChatInto(sent);
        click(button);
        // The share choices appear as an AlertDialog, and waiting keeps the next step from
        // clicking a dialog that is not there yet.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // If the pick sent nothing, get(0) throws and the test fails here.
        return ((SendMessageToWX.Req) sent.get(0)).message;
    }

    /**
     * On the main screen's '分类' tab, the first sort lists '纯棉T恤'. Tapping '食品' switches to that
     * sort, and tapping its '西湖龙井' starts the product screen with goodsId 103.
     */
    @Test public void theCategoryTabListsTheProductsOfTheChosenSort() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "分类"));
        tap(root, "分类");
        waitFor(() -> shows(root, "纯棉T恤"));
        tap(root, "食品");
        waitFor(() -> shows(root, "西湖龙井"));
        tap(root, "西湖龙井");
        // Robolectric does not launch the next screen, so the intent it would have started is read
        // back instead.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(103, next.getIntExtra("goodsId", 0));
    }

    /** Signs in, lets the main screen load, and opens the category screen on sort id. */
    private ClassifyActivity openCategoryScreen(int id) throws Exception {
        signIn(1, "o-seed-1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // ClassifyActivity is built only once the message count and the version result are both
        // stored on app, so it starts after the main screen's loads are done.
        waitFor(() -> app.getMessageCount() != null && app.getAppVersionResult() != null);
        return Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(app, ClassifyActivity.class).putExtra("id", id)).setup().get();
    }

    /**
     * Opening on sort id 2 puts the pager on index 1. The cart badge reads '0', and the title-bar
     * share names '食品'.
     */
    @Test public void theCategoryScreenOpensOnTheSortItIsGivenWithTheCartCount() throws Exception {
        ClassifyActivity screen = openCategoryScreen(2);
        final View root = screen.getWindow().getDecorView();
        waitFor(() -> shows(root, "西湖龙井"));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("0", ((BGABadgeFloatingActionButton) screen.findViewById(R.id.fmm)).getBadgeViewHelper().getBadgeText());
        assertEquals("食品", share(screen.findViewById(R.id.common_ntb_right_image)).title);
    }

    @Test public void swipingTheCategoryScreenToAnotherSortSharesThatSort() throws Exception {
        ClassifyActivity screen = openCategoryScreen(1);
        final View root = screen.getWindow().getDecorView();
        waitFor(() -> shows(root, "纯棉T恤"));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);   // where a swipe to the next page ends
        // setCurrentItem only switches the page, so the new page's products are awaited before
        // sharing.
        waitFor(() -> shows(root, "西湖龙井"));
        WXMediaMessage shared = share(screen.findViewById(R.id.common_ntb_right_image));
        assertEquals("食品", shared.title);
        // uid=1 comes from the sign-in, and id=2 from the page swiped to.
        assertEquals(backend.getBaseUrl() + "classify?id=2&uid=1", ((WXWebpageObject) shared.mediaObject).webpageUrl);
    }

    /**
     * A tap on the first ranking card of the home tab switches the same main screen to its
     * category tab, on that product's sort.
     */
    @Test public void aRankingCardOnTheHomeOpensItsSortAndTheShareNamesThatSort() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));   // the home feed builds 3 s after it is created
        // The ranking list lives in the first GoodsFragment among the child fragments of the home
        // tab, tagged 'menu_0'.
        RecyclerView ranking = main.getSupportFragmentManager().findFragmentByTag("menu_0").getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof GoodsFragment).findFirst().get().getView().findViewById(R.id.dsv_product);
        // Four cards are expected from the seeded data, and the version result must also be stored
        // before the tap.
        waitFor(() -> ranking.getAdapter().getItemCount() == 4 && app.getAppVersionResult() != null);
        // Measuring and laying out the list at 1080 by 600 binds its holders, so position 0 has a
        // view to click.
        ranking.measure(0, 0);
        ranking.layout(0, 0, 1080, 600);
        click(ranking.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container));   // 西湖龙井, best seller, of 食品
        // No new screen is started: the category tab, tagged 'menu_1', is read from the same
        // activity.
        View classify = main.getSupportFragmentManager().findFragmentByTag("menu_1").getView();
        assertEquals(1, ((ViewPager) classify.findViewById(R.id.viewPager)).getCurrentItem());
        // This tab shares through its own tv_share view, not the title-bar image.
        WXMediaMessage shared = share(classify.findViewById(R.id.tv_share));
        assertEquals("食品", shared.title);
        assertEquals(backend.getBaseUrl() + "classify?id=2&uid=1", ((WXWebpageObject) shared.mediaObject).webpageUrl);
    }
}

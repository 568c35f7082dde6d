/*
 * Tests of the home tab's news fragment in MainActivity and of customer service from an order,
 * built on ZoneCase helpers. start signs in user 1 and opens MainActivity, and clip reads the
 * clipboard. The share menu test calls showMenu directly, then checks copying the title, copying a
 * short link the backend records, the channel screen and the search menu item. The two service
 * tests change the im_open flag in the backend config to choose between the KfActivity web page
 * and ImChatActivity.
 */
package com.jp.mt.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.activity.ImChatActivity;
import com.jp.mt.ui.main.activity.KfActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.news.activity.NewsChannelActivity;
import com.jp.mt.ui.order.activity.OrderInfoActivity;
import com.jp.mt.ui.template.bean.ShareImage;

import org.junit.Test;

import java.util.ArrayList;

/** J-68 the news screen (the home tab): its toolbar, channels and share menu; J-70 customer service from an order. */
public class NewsAndChatTest extends ZoneCase {

    /**
     * Set by start and used afterwards to follow activities that the main screen starts.
     */
    private MainActivity main;

    private MainActivity start() throws Exception {
        signIn(1, "o-seed-1");
        main = open(MainActivity.class, null);
        settle();
        return main;
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test public void theShareMenuCopiesTheTitleAndAShortLinkAndTheToolbarOpensChannelsAndSearch() throws Exception {
        // "menu_0" is the tag of the first bottom tab's fragment.
        NewsMainFragment news = (NewsMainFragment) start().getSupportFragmentManager().findFragmentByTag("menu_0");
        View menu = news.getView().findViewById(R.id.ll_menu);
        // A template row asks for the menu as the child lists do.
        news.showMenu("新茶上市", "西湖龙井", backend.getBaseUrl() + "p?goods_id=103", 0, 500, AppConstants.typeCode,
                new ArrayList<ShareImage>(), AppConstants.modeOne);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("下载图片", ((TextView) menu.findViewById(R.id.tv_download)).getText().toString());
        // Copying the title hides the menu and shows a dialog, which is dismissed through its
        // cancel button.
        menu.findViewById(R.id.tv_copy).performClick();
        assertEquals("新茶上市", clip());
        assertEquals(View.GONE, menu.getVisibility());
        tap(dialog(), "取消");
        // The menu is shown again because the copy hid it.
        news.showMenu("新茶上市", "西湖龙井", backend.getBaseUrl() + "p?goods_id=103", 0, 500, AppConstants.typeCode,
                new ArrayList<ShareImage>(), AppConstants.modeOne);
        menu.findViewById(R.id.tv_copy_link).performClick();
        waitFor(() -> clip().contains("/s/"));
        assertTrue(text(dialog(), "链接已复制，\n是否前往微信分享给好友！") != null);
        JsonObject link = backend.data().getAsJsonArray("shortUrls").get(0).getAsJsonObject();
        // The copied link is the base URL, "s/" and the code of the record the backend stored for
        // this long URL.
        assertEquals(backend.getBaseUrl() + "s/" + link.get("code").getAsString(), clip());
        assertEquals(backend.getBaseUrl() + "p?goods_id=103", link.get("longUrl").getAsString());

        click(news.getView().findViewById(R.id.add_channel_iv));
        NewsChannelActivity channels = follow(main, NewsChannelActivity.class);
        ListView list = channels.findViewById(R.id.lv_channel);
        assertEquals("推荐", list.getAdapter().getItem(0));
        // The search item of main's options menu starts SearchActivity.
        shadowOf(main).clickMenuItem(R.id.action_menu_search);
        next(main, SearchActivity.class);
    }

    /** An order of user 1, opened as the order list does. */
    private OrderInfoActivity order() throws Exception {
        // Creates an order from seller 1 to user 1 for one unit of goods 1031 under product 103.
        // Its order_no from the response is the extra the order screen reads.
        JsonObject r = call("CreateOrder", "userId", "1", "salerId", "1", "order_info",
                "{\"order_info\":[{\"main_goods_id\":103,\"goods\":[{\"goods_id\":1031,\"quantity\":1}]}]}");
        return open(OrderInfoActivity.class, new Intent(app, OrderInfoActivity.class)
                .putExtra("order_no", r.getAsJsonObject("data").get("order_no").getAsString()));
    }

    /**
     * With im_open left at the backend default, the service button opens KfActivity, whose web
     * view loads the order service page for uid 1.
     */
    @Test public void withChatOffTheServiceButtonOpensTheServicePage() throws Exception {
        start();
        OrderInfoActivity order = order();
        click(order.findViewById(R.id.tv_kefu));
        KfActivity kf = follow(order, KfActivity.class);
        assertEquals("订单客服", ((TextView) kf.findViewById(R.id.tv_title)).getText().toString());
        settle();
        WebView web = kf.findViewById(R.id.wv_web);
        assertEquals(backend.getBaseUrl() + "order_service?uid=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test public void withChatOnTheServiceButtonOpensTheChat() throws Exception {
        // Switched on before start so the flag is in place when the app starts and reads its
        // config. The button then starts ImChatActivity for service id kf1.
        backend.data().getAsJsonObject("config").getAsJsonObject("appVersion").getAsJsonObject("im_params").addProperty("im_open", 1);
        start();
        OrderInfoActivity order = order();
        click(order.findViewById(R.id.tv_kefu));
        Intent chat = next(order, ImChatActivity.class);
        assertEquals("kf1", chat.getStringExtra("id"));
        assertEquals("客服", chat.getStringExtra("name"));
        ImChatActivity screen = open(ImChatActivity.class, chat);
        assertTrue(text(root(screen), "聊天服务暂不可用") != null);    // the IM stand-in's notice
    }
}

/*
 * Tests the shared-history and followed lists inside the home tab's NewsMainFragment, and
 * TempletBackActivity. Each list test seeds a backend array such as shareLogs or favorites before
 * the main screen loads. homePage signs in, builds MainActivity and waits until the home fragment
 * and the requested child page both have views. rows and firstRow read and lay out the page's
 * IRecyclerView, and seeded creates a named backend array on first use.
 */
package com.jp.mt.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.template.activity.TempletBackActivity;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.jp.mt.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** J-60: the shared-history and followed lists on the home tab; J-59: the older share screen. */
public class TemplateListsTest extends ShopTestCase {
    /**
     * Set by homePage; the share menu lives in this fragment's view, not in the list page.
     */
    private NewsMainFragment home;

    /** The home tab's page of this class, once the main screen has loaded. */
    private View homePage(Class<? extends Fragment> page) throws Exception {
        signIn(1, "o-seed-1");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls because find counts only fragments that already have a view.
        waitFor(() -> find(m.getSupportFragmentManager().getFragments(), NewsMainFragment.class) != null);
        home = (NewsMainFragment) find(m.getSupportFragmentManager().getFragments(), NewsMainFragment.class);
        waitFor(() -> find(home.getChildFragmentManager().getFragments(), page) != null);
        View v = find(home.getChildFragmentManager().getFragments(), page).getView();
        settle();
        return v;
    }

    /**
     * Returns the first fragment of the type whose view exists, or null; fragments without a view
     * are skipped, so callers keep waiting until the page is shown.
     */
    private static Fragment find(Iterable<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /** Product rows of a list page (the list also holds its headers and the load-more footer). */
    private static int rows(View page) {
        IRecyclerView list = page.findViewById(R.id.irc);
        // Removes the header count and one footer from the adapter count: with 2 headers and 2
        // products the adapter reports 5, and this returns 2.
        return list.getAdapter().getItemCount() - list.getHeaderCount() - 1;
    }

    /** The first product row of a list page, laid out as the screen shows it. */
    private static View firstRow(View page) {
        IRecyclerView list = page.findViewById(R.id.irc);
        // Measuring and laying out at 1000 by 4000 binds the visible rows, so a view holder exists
        // for the first product position.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        // Headers come first in the adapter, so position getHeaderCount is the first product row.
        return list.findViewHolderForAdapterPosition(list.getHeaderCount()).itemView;
    }

    private JsonArray seeded(String name) {
        if (!backend.data().has(name)) backend.data().add(name, new JsonArray());
        return backend.data().getAsJsonArray(name);
    }

    @Test public void sharedProductsShowOnceEachInTheShareHistoryAndARowsMenuDownloadsItsImages() throws Exception {
        // Product 101 is shared twice and 103 once, and the history must show 2 rows, one per
        // product.
        for (String goods : new String[]{"101", "103", "101"}) {
            JsonObject log = new JsonObject();
            log.addProperty("userId", "1");
            log.addProperty("goods_id", goods);
            seeded("shareLogs").add(log);
        }
        View page = homePage(TemplateShareListFrament.class);
        assertEquals(2, rows(page));
        assertEquals("纯棉T恤", text(firstRow(page), R.id.nameTv));
        assertEquals("透气纯棉，四色可选", text(firstRow(page), R.id.contentTv));

        // The row's share menu downloads its images, then copies its text with a short link.
        File image = new File(AppConstants.imageDir + "101_1.jpg");
        // Deleting the file first means a non-empty file afterwards was written by this download.
        image.delete();
        // Registers TemplateShareTest's provider under the media authority before the download
        // runs.
        Robolectric.setupContentProvider(TemplateShareTest.MediaStoreProvider.class, "media");
        firstRow(page).findViewById(R.id.snsBtn).performClick();
        View menu = home.getView().findViewById(R.id.ll_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        settle();
        // The menu must lie inside the screen, with a non-zero width and a right edge no farther
        // than screenWidth.
        assertTrue(menu.getWidth() > 0 && menu.getX() + menu.getWidth() <= AppConstants.screenWidth);
        click(menu.findViewById(R.id.tv_download));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polls until the clipboard holds text with the short-link path.
        waitFor(() -> clip.hasPrimaryClip() && clip.getText().toString().contains("/s/"));
        assertTrue(image.length() > 0);
        JsonObject link = backend.data().getAsJsonArray("shortUrls").get(0).getAsJsonObject();
        assertEquals(backend.getBaseUrl() + "p?goods_id=101", link.get("longUrl").getAsString());
        // The copied text is the row's content, two CRLF pairs, two spaces, then the short link
        // for the product page's long URL, built from the stored code.
        assertEquals("透气纯棉，四色可选\r\n\r\n  " + backend.getBaseUrl() + "s/" + link.get("code").getAsString(),
                clip.getText().toString());
    }

    @Test public void aPullOnTheShareHistoryThatTheBackendRefusesStopsRefreshing() throws Exception {
        JsonObject log = new JsonObject();
        log.addProperty("userId", "1");
        log.addProperty("goods_id", "999");   // a shared product the shop no longer has: the list is refused
        seeded("shareLogs").add(log);
        View page = homePage(TemplateShareListFrament.class);
        IRecyclerView list = page.findViewById(R.id.irc);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        // The top padding is read as the refresh state: after the refused request it must be back
        // to its value before the drag.
        int top = list.getPaddingTop();
        drag(list, 600);
        settle();
        assertEquals(top, list.getPaddingTop());
    }

    @Test public void followedProductsShowInTheFollowedListAndCanBeUnfollowed() throws Exception {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", "1");
        f.addProperty("favorite_type", "1");
        f.addProperty("favorite_id", "101");
        seeded("favorites").add(f);
        View page = homePage(TemplateFavoriteListFrament.class);
        assertEquals(1, rows(page));
        View row = firstRow(page);
        assertEquals("纯棉T恤", text(row, R.id.nameTv));
        assertEquals("取消关注", text(row, R.id.tv_favorite));
        // Unfollowing must remove both the row and the backend record.
        row.findViewById(R.id.tv_favorite).performClick();
        waitFor(() -> rows(page) == 0);
        assertEquals(0, backend.data().getAsJsonArray("favorites").size());
    }

    @Test public void withNothingFollowedTheListSaysItIsEmpty() throws Exception {
        View page = homePage(TemplateFavoriteListFrament.class);
        assertEquals(0, rows(page));
        ViewGroup tip = page.findViewById(R.id.loadedTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Child 1 of the tip layout holds its message text.
        assertEquals(app.getString(R.string.common_tip_empty), ((TextView) tip.getChildAt(1)).getText().toString());
    }

    @Test public void theOlderShareScreenOpensTheAgentApplicationForItsBrand() throws Exception {
        signIn(1, "o-seed-1");
        Intent in = new Intent(app, TempletBackActivity.class).putExtra("shareTempletId", 2).putExtra("brandId", 2);
        TempletBackActivity a = Robolectric.buildActivity(TempletBackActivity.class, in).setup().get();
        settle();
        a.findViewById(R.id.tv_to_dl).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrandApplyActivity.class.getName(), next.getComponent().getClassName());
        // brandId goes in as an int, but the intent to BrandApplyActivity must carry it as a
        // String.
        assertEquals("2", next.getStringExtra("brandId"));
    }
}

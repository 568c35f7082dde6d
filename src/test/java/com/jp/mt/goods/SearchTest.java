/*
 * Runs searches from the search screen into the result screen and checks the matches, following
 * and unfollowing a result row, and what an empty or unmatched keyword yields. searchFor() builds
 * a fresh search screen, types and submits the keyword, then builds the result screen from the
 * intent it recorded. It returns null when no intent was started.
 */
package com.jp.mt.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jp.mt.R;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends GoodsTestCase {

    /**
     * Holds the latest search screen and is replaced on each searchFor call.
     */
    private SearchActivity search;

    private View searchFor(String keyword) {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        android.content.Intent next = shadowOf(search).getNextStartedActivity();
        return next == null ? null
                : Robolectric.buildActivity(SearchResultActivity.class, next).setup().get().getWindow().getDecorView();
    }

    @Test public void aSearchListsTheMatchesAndARowIsFollowedAndUnfollowed() throws Exception {
        signIn(1, "o-seed-1");
        final View root = searchFor("纯棉");
        waitFor(() -> shows(root, "纯棉T恤"));
        // Only the match shows, and the other seeded product is left out.
        assertFalse(shows(root, "西湖龙井"));
        tap(root, "关注");
        waitFor(() -> shows(root, "已关注"));
        // Following stores product 101 as the first entry of the backend's favorites.
        assertEquals("101", backend.data().getAsJsonArray("favorites").get(0).getAsJsonObject().get("favorite_id").getAsString());
        tap(root, "已关注");
        // After unfollowing, the row's label returns to '关注'.
        waitFor(() -> shows(root, "关注"));
        assertEquals(0, backend.data().getAsJsonArray("favorites").size());
    }

    @Test public void anEmptyKeywordSearchesNothingAndNoMatchListsNothing() throws Exception {
        signIn(1, "o-seed-1");
        // Two spaces count as empty: no result screen starts, so null comes back.
        assertNull(searchFor("  "));
        final View root = searchFor("钢琴");
        settle();
        // No product matches '钢琴', so the result list's adapter holds no items.
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.irc)).getAdapter().getItemCount());
    }
}

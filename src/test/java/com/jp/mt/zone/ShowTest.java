/*
 * Tests for the show tab: its two list pages, posting images or a video through
 * PostImagesActivity, and managing a show from its image pager or video player as a super user.
 * showTab signs in, opens MainActivity and taps the third bottom tab, then waits for a known show.
 * tile climbs from a text view to its RecyclerView row, and show looks up the backend record with
 * that content. file writes a temporary file, and page gives the view of one of the tab's child
 * pages. Results are checked on screen and against the backend's shows array, including status
 * changes, deletions and uploaded images.
 */
package com.jp.mt.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.ShowImagePagerActivity;
import com.jp.mt.ui.main.activity.ShowPlayerActivity;
import com.jp.mt.ui.template.activity.PostImagesActivity;
import com.laojiang.imagepickers.ImagePickerActivity;
import com.laojiang.imagepickers.data.MediaDataBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import cn.jzvd.JZVideoPlayerStandard;

/** J-61 browse shows, J-62 post a show, J-63 manage a show's images, J-64 play a show's video. */
public class ShowTest extends ZoneCase {

    /**
     * Set by showTab; page reads its fragments and next or follow use it.
     */
    private MainActivity main;

    /** Signs in and opens the show tab (the third bottom tab); returns the tab's view. */
    private View showTab(int userId) throws Exception {
        signIn(userId, "o-seed-" + userId);
        main = open(MainActivity.class, null);
        settle();
        ((ViewGroup) main.findViewById(R.id.tableLayout)).getChildAt(2).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("menu_2").getView();
        // The list has loaded once the show with this content appears.
        waitFor(() -> text(tab, "今天的新茶到了") != null);
        return tab;
    }

    private static View tile(View tab, String content) {
        View v = text(tab, content);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private JsonObject show(String content) {
        // Linear search by content; null when no show matches, which the delete tests assert.
        for (com.google.gson.JsonElement e : backend.data().getAsJsonArray("shows")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Writes the string's UTF-8 bytes to the temp directory, replacing any file of that name, and
     * returns its path for the picker or the post screen.
     */
    private static String file(String name, String bytes) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(bytes.getBytes("UTF-8")); }
        return f.getPath();
    }

    /** The list page of the show tab's pager at that place (0 秀场, 1 我的). */
    private View page(int i) {
        // Index 0 or 1 picks the pager's child fragment in the order the child manager holds them.
        return main.getSupportFragmentManager().findFragmentByTag("menu_2").getChildFragmentManager().getFragments().get(i).getView();
    }

    /**
     * User 2's own show is unlisted, so it is absent from the public page 0 but listed on page 1
     * with its browse count. Tapping a tile's image in page 0 opens ShowImagePagerActivity with
     * its image URLs and goods id 103.
     */
    @Test public void theShowTabListsListedShowsAndMyTabListsMineAndATileOpensItsImages() throws Exception {
        View tab = showTab(2);
        assertNull(text(page(0), "买家秀"));                   // user 2's show is unlisted (status 2)
        tap(tab, "我的");
        assertEquals(1, ((android.support.v4.view.ViewPager) tab.findViewById(R.id.vp_content)).getCurrentItem());
        waitFor(() -> text(page(1), "买家秀") != null);
        assertNull(text(page(1), "今天的新茶到了"));
        assertEquals("3次浏览", ((android.widget.TextView) tile(page(1), "买家秀").findViewById(R.id.tv_browse)).getText().toString());
        tile(page(0), "今天的新茶到了").findViewById(R.id.iv_image).performClick();
        Intent pager = next(main, ShowImagePagerActivity.class);
        assertEquals(Arrays.asList(backend.getBaseUrl() + "img/s1.jpg"), pager.getStringArrayListExtra("imgurls"));
        assertEquals(103, pager.getIntExtra("goodsId", 0));
    }

    @Test public void picksFromThePickerArePostedAsAShowThatTheListsThenShow() throws Exception {
        View tab = showTab(2);
        tab.findViewById(R.id.iv_photo).performClick();
        tap(dialog(), "上传图片");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<MediaDataBean> picked = new ArrayList<>();
        for (String path : new String[]{file("a.jpg", "first"), file("b.jpg", "second")}) {
            MediaDataBean m = new MediaDataBean();
            m.setMediaPath(path);
            picked.add(m);
        }
        // The picker's result carries the picked files as MediaDataBean entries under
        // "ImageBeans", which makes main start PostImagesActivity with them.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        PostImagesActivity post = follow(main, PostImagesActivity.class);
        ((EditText) post.findViewById(R.id.et_content)).setText("新鲜出炉");
        post.findViewById(R.id.tv_post).performClick();
        waitFor(post::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject show = show("新鲜出炉");
        // The backend stores an image show as view_type "P" with both images, and its cover is the
        // first image's thumbnail.
        assertEquals("P", show.get("view_type").getAsString());
        JsonArray imgs = show.getAsJsonArray("img_list");
        assertEquals(2, imgs.size());
        String second = imgs.get(1).getAsJsonObject().get("original_path").getAsString();
        // Reads the second upload back from its URL to prove the second file's bytes were stored
        // under it.
        assertEquals("second", new java.util.Scanner(new java.net.URL(second).openStream(), "UTF-8").next());
        assertEquals(imgs.get(0).getAsJsonObject().get("thumb_path").getAsString(), show.get("cover_img").getAsString());
        waitFor(() -> text(tab, "新鲜出炉") != null);          // the lists reload, and 秀场 now leads with it
    }

    /**
     * User 2 posts a video tied to goods 103. User 1 then opens the tab and becomes a super user,
     * so the player shows the managing buttons. fab_up unlists the show (status 2 and label 上架),
     * fab_goods opens product 103, and fab_del with its confirm dialog deletes the record and
     * closes the player.
     */
    @Test public void aPostedVideoPlaysFromItsTileWhereASuperUserUnlistsAndDeletesIt() throws Exception {
        signIn(2, "o-seed-2");
        // The share screen posts with the product it belongs to, as ShowFrament does without one.
        PostImagesActivity post = open(PostImagesActivity.class, new Intent(app, PostImagesActivity.class)
                .putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(file("v.mp4", "video"))))
                .putExtra("goodsId", 103).putExtra("text", "开箱视频"));
        post.findViewById(R.id.tv_post).performClick();
        waitFor(post::isFinishing);
        View tab = showTab(1);
        app.getUserInfo().setSuper_user(1);
        waitFor(() -> text(tab, "开箱视频") != null);
        View tile = tile(tab, "开箱视频");
        assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_video).getVisibility());
        tile.findViewById(R.id.iv_image).performClick();
        ShowPlayerActivity player = follow(main, ShowPlayerActivity.class);
        assertEquals(show("开箱视频").get("media_url").getAsString(),
                ((JZVideoPlayerStandard) player.findViewById(R.id.videoplayer)).getCurrentUrl());
        com.github.clans.fab.FloatingActionButton up = player.findViewById(R.id.fab_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        click(up);
        waitFor(() -> "上架".equals(up.getLabelText()));
        assertEquals(2, show("开箱视频").get("status").getAsInt());
        click(player.findViewById(R.id.fab_goods));
        assertEquals(103, next(player, GoodsActivity.class).getIntExtra("goodsId", 0));
        click(player.findViewById(R.id.fab_del));
        tap(dialog(), "删除");
        waitFor(player::isFinishing);
        assertNull(show("开箱视频"));
    }

    /**
     * The pager is opened directly for show 1 with status 0, so fab_up starts as 下架. Tapping it
     * moves the show to status 2, and deleting removes it from the backend.
     */
    @Test public void aSuperUserUnlistsAndDeletesAShowAndOpensItsProduct() throws Exception {
        signIn(1, "o-seed-1").setSuper_user(1);
        ShowImagePagerActivity pager = open(ShowImagePagerActivity.class, new Intent(app, ShowImagePagerActivity.class)
                .putStringArrayListExtra("imgurls", new ArrayList<>(Arrays.asList(backend.getBaseUrl() + "img/s1.jpg")))
                .putExtra("goodsId", 103).putExtra("id", 1).putExtra("status", 0));
        com.github.clans.fab.FloatingActionButton up = pager.findViewById(R.id.fab_up);
        assertEquals("下架", up.getLabelText());
        up.performClick();
        waitFor(() -> "上架".equals(up.getLabelText()));
        assertEquals(2, show("今天的新茶到了").get("status").getAsInt());
        click(pager.findViewById(R.id.fab_goods));
        assertEquals(103, next(pager, GoodsActivity.class).getIntExtra("goodsId", 0));
        click(pager.findViewById(R.id.fab_del));
        tap(dialog(), "删除");
        waitFor(pager::isFinishing);
        assertNull(show("今天的新茶到了"));
    }

    /**
     * A user who is not super sees all three managing buttons GONE. Posting a path that cannot be
     * read shows the read-failure toast, keeps the screen open and adds no show.
     */
    @Test public void othersSeeNoManagingButtonsAndAnUnreadableFilePostsNothing() throws Exception {
        signIn(2, "o-seed-2");
        ShowImagePagerActivity pager = open(ShowImagePagerActivity.class, new Intent(app, ShowImagePagerActivity.class)
                .putStringArrayListExtra("imgurls", new ArrayList<>(Arrays.asList("x"))).putExtra("id", 1).putExtra("status", 0));
        assertEquals(View.GONE, pager.findViewById(R.id.fab_del).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.fab_up).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.fab_goods).getVisibility());
        int before = backend.data().getAsJsonArray("shows").size();
        PostImagesActivity post = open(PostImagesActivity.class, new Intent(app, PostImagesActivity.class)
                .putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList("/no/such.jpg"))));
        post.findViewById(R.id.tv_post).performClick();
        settle();
        assertEquals("文件读取失败！", toast());
        assertFalse(post.isFinishing());
        assertEquals(before, backend.data().getAsJsonArray("shows").size());
    }
}

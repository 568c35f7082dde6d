package com.jp.mt.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jp.mt.R;
import com.jp.mt.ui.template.frament.FilterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class FilterTest extends GoodsTestCase {

    /** A screen with the drawer FilterFragment looks for, opened on the category panel. */
    public static class DrawerHost extends FragmentActivity {
        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            DrawerLayout drawer = new DrawerLayout(this);
            drawer.setId(R.id.drawer_layout);
            drawer.addView(new FrameLayout(this), new DrawerLayout.LayoutParams(-1, -1));
            FrameLayout panel = new FrameLayout(this);
            panel.setId(View.generateViewId());
            drawer.addView(panel, new DrawerLayout.LayoutParams(-1, -1, Gravity.START));
            setContentView(drawer);
            FilterFragment filter = new FilterFragment();
            filter.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().add(panel.getId(), filter).commitNow();
            drawer.openDrawer(Gravity.START, false);
        }
    }

    @Test public void theDrawerShowsTheCategoryTreeAndATapClosesIt() throws Exception {
        DrawerHost host = Robolectric.buildActivity(DrawerHost.class).setup().get();
        final View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "服饰") && shows(root, "茶饮"));
        DrawerLayout drawer = (DrawerLayout) host.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        tap(root, "茶饮");
        // The drawer slides on each frame drawn; Robolectric draws none, so the frames are run here.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }
}

package com.jp.mt.zone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.ShopTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the zone tests share: finding and tapping views by their text, following started screens, asking the backend. */
abstract class ZoneCase extends ShopTestCase {

    static TextView text(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view that listens gets the click. */
    static void tap(View root, String label) {
        View v = text(root, label);
        if (v == null) throw new AssertionError("no view shows " + label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks the view once ButterKnife's debounce from an earlier click is over. */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent == null ? new Intent() : intent).setup().get();
    }

    /** The screen the activity asked for last, checked to be of the expected class. */
    static Intent next(Activity from, Class<? extends Activity> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(c.getName())) {
            throw new AssertionError("expected " + c.getSimpleName() + " but got " + next);
        }
        return next;
    }

    static <T extends Activity> T follow(Activity from, Class<T> c) { return open(c, next(from, c)); }}

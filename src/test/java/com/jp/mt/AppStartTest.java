package com.jp.mt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jp.mt.ui.main.activity.LoginActivity;
import com.jp.mt.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends ShopTestCase {

    /** Starts the app as the launcher does and returns the screen it opens next. */
    @SuppressWarnings("unchecked")
    private Intent launch() throws Exception {
        Intent main = app.getPackageManager().getLaunchIntentForPackage("com.jp.mt");
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(launcher, main).setup().get();
        settle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test public void withNoSavedUserTheLauncherOpensSignIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test public void withASavedUserTheLauncherOpensTheMainScreen() throws Exception {
        signIn(1, "o-seed-1");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
    }
}

/*
 * Checks the about screen's version text and its call button. The first tap asks for the phone
 * permission, a refusal still starts a screen for the number, and once the permission is granted a
 * tap dials directly.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.news.activity.AboutActivity;

import org.junit.Test;

/** J-51 about: the version, and the call button that asks for the phone permission first. */
public class AboutTest extends MeCase {

    @Test public void aboutShowsTheVersionAndDialsOnceCallingIsAllowed() throws Exception {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.fab));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        // The permission answer is delivered straight to the screen's handler, with code 1 and a
        // refusal.
        about.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("tel:12345678900", shadowOf(about).getNextStartedActivity().getDataString()); // refused: dialing needs no permission
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about.findViewById(R.id.fab));
        Intent dial = shadowOf(about).getNextStartedActivity();
        // With the permission granted, the tap opens the dialer on the number instead of asking
        // again.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
    }
}

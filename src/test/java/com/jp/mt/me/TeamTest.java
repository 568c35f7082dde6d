/*
 * Covers the team list, the user's invite QR and the screen that shows a scanned code. NATIVE
 * graphics mode makes Robolectric draw real bitmaps, which scanQrcodeOf needs. It signs a user in,
 * opens their QR screen, copies the drawn pixels and decodes them with ZXing. The decoded text is
 * fed straight into ScanResultActivity through the "result" extra, as the scanner would. The join
 * tests then check the toast, whether the join button shows, and the head_id the backend stores.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jp.mt.R;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.main.activity.ScanResultActivity;
import com.jp.mt.ui.me.activity.QrcodeActivity;
import com.jp.mt.ui.me.activity.TeamActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J-43 my team, J-39 my invite QR, J-44 joining a team by scanning one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest extends MeCase {

    @Test public void theTeamListsTheMembersAndItsButtonOpensTheScanner() throws Exception {
        signIn(1, "o-seed-1");
        TeamActivity team = open(TeamActivity.class, null);
        waitFor(() -> find(root(team), "小米") != null);
        // With the seeded member "小米" listed, tv_info2 is expected to read 1.
        assertEquals("1", ((TextView) team.findViewById(R.id.tv_info2)).getText().toString());
        tap(root(team), "扫一扫");
        assertEquals(ScanActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    /** Reads the code on the "my QR code" screen as the scanner would. */
    private String scanQrcodeOf(int userId, String openid) throws Exception {
        signInLoaded(userId, openid);
        QrcodeActivity screen = open(QrcodeActivity.class, null);
        ImageView iv = screen.findViewById(R.id.iv_qrcode);
        // The QR is not drawn at once, so pixels are read only after the view holds a
        // BitmapDrawable.
        waitFor(() -> iv.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // One int per pixel; getPixels with a stride of the width fills row after row, the ARGB
        // layout RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing throws NotFoundException when the image holds no readable code, which fails the
        // test instead of returning empty text.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private ScanResultActivity scanned(String text) {
        // The result screen works for whoever is signed in when it opens, so callers switch user
        // before calling this.
        return open(ScanResultActivity.class, new Intent().putExtra("result", text));
    }

    @Test public void scanningAMembersQrJoinsTheirTeamOnce() throws Exception {
        // signInLoaded leaves user 2 signed in, which the next step relies on.
        String code = scanQrcodeOf(2, "o-seed-2");
        ScanResultActivity own = scanned(code);                  // user 2 scans their own code
        click(own.findViewById(R.id.tv_join));
        // Joining one's own team gives the toast "已加入团队" and keeps the screen open.
        waitFor(() -> "已加入团队".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(own.isFinishing());

        // Same code, now scanned by user 1; for another member the join button must show.
        signIn(1, "o-seed-1");
        ScanResultActivity result = scanned(code);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_join).getVisibility());
        click(result.findViewById(R.id.tv_join));
        waitFor(result::isFinishing);
        // A successful join closes the screen and sets user 1's head_id to the owner of the code,
        // 2.
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"head_id\":2"));
    }

    @Test public void aCodeThatIsNoMembersOffersNoJoining() throws Exception {
        signIn(1, "o-seed-1");
        // A code that is not a member's invite is shown as plain text with the join button gone.
        ScanResultActivity result = scanned("https://example.com/x");
        assertEquals("https://example.com/x", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.tv_join).getVisibility());
    }
}

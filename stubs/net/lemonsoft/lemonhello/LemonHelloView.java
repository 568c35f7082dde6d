// Stand-in for the unserved LemonHello4Android: the shown dialog, handed to each button callback so it can close it.
package net.lemonsoft.lemonhello;

import android.app.Dialog;

public class LemonHelloView {
    private final Dialog dialog;

    LemonHelloView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

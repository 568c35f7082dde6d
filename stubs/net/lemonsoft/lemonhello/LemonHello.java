// Stand-in for the unserved LemonHello4Android: factories for the prefilled success / error / information dialogs.
package net.lemonsoft.lemonhello;

import android.graphics.Color;

public class LemonHello {

    /**
     * The library also draws an icon here, but this stub only tints the title.
     */
    public static LemonHelloInfo getSuccessHello(String title, String content) {
        return new LemonHelloInfo().setTitle(title).setContent(content).setTitleColor(Color.rgb(76, 175, 80));
    }

    public static LemonHelloInfo getErrorHello(String title, String content) {
        return new LemonHelloInfo().setTitle(title).setContent(content).setTitleColor(Color.rgb(244, 67, 54));
    }

    public static LemonHelloInfo getInformationHello(String title, String content) {
        return new LemonHelloInfo().setTitle(title).setContent(content);
    }
}

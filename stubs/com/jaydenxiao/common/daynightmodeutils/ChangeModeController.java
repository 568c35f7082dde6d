// Stand-in for the unserved AndroidFire common module: day/night mode controller; the app only calls its release hook.
package com.jaydenxiao.common.daynightmodeutils;

public class ChangeModeController {
    /** Releases what the controller holds for the closing screen; nothing else of it is used, so it holds nothing. */
    public static void onDestory() {
    }
}

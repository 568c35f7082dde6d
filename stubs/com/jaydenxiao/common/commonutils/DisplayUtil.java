// Stand-in for the unserved AndroidFire common module: dp to pixel conversion.
package com.jaydenxiao.common.commonutils;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

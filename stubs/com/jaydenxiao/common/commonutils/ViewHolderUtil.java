// Stand-in for the unserved AndroidFire common module: typed child-view lookup for list rows.
package com.jaydenxiao.common.commonutils;

import android.view.View;

public class ViewHolderUtil {
    public static <T extends View> T get(View view, int id) {
        return (T) view.findViewById(id);
    }
}

// Stand-in for the unserved AndroidFire common module (app-added class): pager adapter over tab fragments and their titles.
package com.jaydenxiao.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabFragmentAdapter extends BaseFragmentAdapter {
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm, fragmentList, mTitles);
    }
}

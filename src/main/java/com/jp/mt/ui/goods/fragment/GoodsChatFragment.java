package com.jp.mt.ui.goods.fragment;

import android.support.v4.app.Fragment;

/**
 * The product introduction fragment that ProductIntroductListAdapter and its holders are given.
 */
public class GoodsChatFragment extends Fragment {
}

/*
 * Builds a wallet header that shows a balance, a total, a name, a round avatar and an unread-news
 * strip. Construction inflates the layout, caches its child views and wires two listeners. setData
 * then fills the balance area, and setNotReadMsgData shows or hides the unread strip. The avatar's
 * bottom margin follows the wave view's animation value.
 */
package com.jp.mt.ui.me.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.WaveView;
import com.jp.mt.R;

public class WalletHeaderView extends LinearLayout {

    private ImageView img_avater;
    private WaveView waveView;
    private ImageView img_newest_avater;
    private TextView tv_name;
    private TextView tv_not_read_new;
    private TextView tv_money;
    private TextView tv_money_all;
    private LinearLayout ll_not_read_news_root;
    private RelativeLayout rl_not_read_news_root;

    public WalletHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.layout_wallet_header, null);
        img_avater = (ImageView) rootView.findViewById(R.id.img_avater);
        waveView = (WaveView) rootView.findViewById(R.id.waveView);
        img_newest_avater = (ImageView) rootView.findViewById(R.id.img_newest_avater);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_not_read_new = (TextView) rootView.findViewById(R.id.tv_not_read_new);
        tv_money = (TextView) rootView.findViewById(R.id.tv_money);
        tv_money_all = (TextView) rootView.findViewById(R.id.tv_money_all);
        ll_not_read_news_root = (LinearLayout) rootView.findViewById(R.id.ll_not_read_news_root);
        rl_not_read_news_root = (RelativeLayout) rootView.findViewById(R.id.rl_not_read_news_root);

        // Tapping the unread area hides the strip only until a later setNotReadMsgData call with a
        // positive count shows it again.
        rl_not_read_news_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_not_read_news_root.setVisibility(GONE);
            }
        });

        // Move the avatar along with the wave height
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_avater.getLayoutParams();
        // The same params object is changed on each callback and passed back through
        // setLayoutParams, which makes the avatar lay itself out again. A wave value of 10.7 gives
        // a bottom margin of 12, since the cast truncates it to 10 before 2 is added.
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                lp.setMargins(0, 0, 0, (int) y + 2);
                img_avater.setLayoutParams(lp);
            }
        });

        addView(rootView);
    }

    /**
     * Both amounts go through FormatUtil.formatFloat before display, and the avatar is loaded into
     * the rounded image view by ImageLoaderUtils.
     */
    public void setData(String money, String moneyAll, String name, String avatar) {
        tv_money.setText(FormatUtil.formatFloat(money));
        tv_money_all.setText(FormatUtil.formatFloat(moneyAll));
        tv_name.setText(name);
        ImageLoaderUtils.displayRound(getContext(), img_avater, avatar);
    }

    public void setNotReadMsgData(int count, String avatar) {
        // Only a positive count shows the strip: a count of 3 fills the format string with "3".
        // Zero or a negative count hides the strip and leaves the old avatar and text in place.
        if (count > 0) {
            ll_not_read_news_root.setVisibility(VISIBLE);
            ImageLoaderUtils.displayRound(getContext(), img_newest_avater, avatar);
            tv_not_read_new.setText(String.format(getResources().getString(R.string.not_read_news_format), String.valueOf(count)));
        } else {
            ll_not_read_news_root.setVisibility(GONE);
        }
    }

    public WalletHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WalletHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WalletHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}

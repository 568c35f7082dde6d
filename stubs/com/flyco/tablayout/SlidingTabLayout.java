// Stand-in for the unserved FlycoTabLayout: a scrolling tab strip bound to a ViewPager, with a count badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final TabStyle style;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        style = new TabStyle(context, attrs);
        indicatorPaint.setColor(style.indicatorColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A pager without an adapter gives an empty tab strip here, while FlycoTabLayout's
     * SlidingTabLayout throws IllegalStateException from setViewPager when the pager or its
     * adapter is null.
     */
    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp.getAdapter();
        String[] titles = new String[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(vp, titles);
    }

    /**
     * Any titles array is taken here, even an empty one or one whose length differs from the
     * adapter's page count; the library's version throws IllegalStateException in those cases.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        tabsContainer.removeAllViews();
        int pad = (int) (12 * density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            tab.setPadding(pad, 0, pad, 0);
            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setGravity(Gravity.CENTER);
            msg.setMinWidth((int) (16 * density));
            msg.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xfff23131);
            badge.setCornerRadius(8 * density);
            msg.setBackground(badge);
            msg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (16 * density));
            msgParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
            msgParams.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            tab.addView(msg, msgParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The count is always shown as plain digits here, 0 and negatives included; the library's
     * version draws a small dot for a count of 0 or less and shows counts over 99 as 99+.
     */
    public void showMsg(int position, int num) {
        TextView msg = msgView(position);
        if (msg != null) {
            msg.setText(String.valueOf(num));
            msg.setVisibility(View.VISIBLE);
        }
    }

    public void hideMsg(int position) {
        TextView msg = msgView(position);
        if (msg != null) {
            msg.setVisibility(View.GONE);
        }
    }

    /** leftPadding: gap between the title and the badge; bottomPadding: how far the badge is raised; both in px. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = msgView(position);
        if (msg != null) {
            ((RelativeLayout.LayoutParams) msg.getLayoutParams()).leftMargin = (int) leftPadding;
            msg.setTranslationY(-bottomPadding);
            msg.requestLayout();
        }
    }

    private TextView msgView(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            style.apply((TextView) ((ViewGroup) tabsContainer.getChildAt(i)).getChildAt(0), i == currentTab);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            float h = 2 * density;
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * Left empty, so the underline moves only when onPageSelected fires and jumps to the new tab;
     * the library's SlidingTabLayout follows the swipe offset here and slides its indicator along
     * with the page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

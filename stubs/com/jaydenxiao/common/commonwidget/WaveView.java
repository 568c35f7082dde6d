// Stand-in for the unserved AndroidFire common module: two moving waves along the bottom edge; reports the wave height at the centre every frame.
package com.jaydenxiao.common.commonwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private float phase;
    private OnWaveAnimationListener mWaveAnimationListener;

    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float y);
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
                if (mWaveAnimationListener != null && getWidth() > 0) {
                    mWaveAnimationListener.OnWaveAnimation(waveHeight(getWidth() / 2f, 0f));
                }
            }
        });
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener l) {
        this.mWaveAnimationListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /** Height above the bottom edge of a wave at x. */
    private float waveHeight(float x, float shift) {
        return getHeight() / 2f + getHeight() / 4f * (float) Math.sin(2 * Math.PI * x / getWidth() + phase + shift);
    }

    private void drawWave(Canvas canvas, float shift, int alpha) {
        path.reset();
        path.moveTo(0, getHeight());
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, getHeight() - waveHeight(x, shift));
        }
        path.lineTo(getWidth(), getHeight());
        path.close();
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        drawWave(canvas, (float) Math.PI, 0x80);
        drawWave(canvas, 0f, 0xff);
    }
}

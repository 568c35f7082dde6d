// Stand-in for the unserved AndroidFire common module: subscriber that shows the screen's progress dialog and hands results to _onNext/_onError.
package com.jaydenxiao.common.baserx;

import android.content.Context;

import com.jaydenxiao.common.base.BaseActivity;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        stopDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        stopDialog();
        e.printStackTrace();
        // This passes the raw exception message, whereas AndroidFire reports no network, a
        // ServerException's message, or a fixed error text.
        _onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    private void stopDialog() {
        if (showDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).stopProgressDialog();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}

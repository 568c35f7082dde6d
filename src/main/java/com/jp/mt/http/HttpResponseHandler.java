package com.jp.mt.http;

/**
 * Callbacks of one backend request; HttpClient calls them on the main thread.
 */
public abstract class HttpResponseHandler {
    private final int requestCode;

    /**
     * @param requestCode handed back as the third argument of onSuccess
     */
    public HttpResponseHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    int getRequestCode() {
        return requestCode;
    }

    public void onStart() {
    }

    public abstract void onSuccess(int statusCode, String content, int requestCode);

    public abstract void onFailure(int statusCode, String content, Throwable error);

    public void onFinish() {
    }
}

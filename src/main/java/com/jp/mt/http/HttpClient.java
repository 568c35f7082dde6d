/*
 * Builds each backend call as a form POST, queues it on OkHttp and moves every callback onto the
 * main thread through one Handler. All callers share the single instance from getInstance, and
 * request, post, call and sendRequest each just call send. For one call, onStart comes first, then
 * onSuccess for a 2xx status or onFailure otherwise, then onFinish.
 */
package com.jp.mt.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an operation and its form fields to the backend as a POST to {base}{operation}, off the
 * main thread, and hands the response text to the handler on the main thread.
 */
public class HttpClient {
    /** The backend's address, ending in "/"; the IM service (ServiceInvoker) uses it as well. */
    private static String baseUrl = "http://127.0.0.1:8086/";

    /**
     * Created lazily on the first getInstance; the Context passed to it and to its aliases is not
     * used.
     */
    private static HttpClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final because setTimeout swaps in a rebuilt client; as the instance is shared, the new
     * timeouts hold for every later request from any caller.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static HttpClient getClient(Context context) {
        return getInstance(context);
    }

    public static HttpClient create(Context context) {
        return getInstance(context);
    }

    public void setTimeout(int millis) {
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS)
                .writeTimeout(millis, TimeUnit.MILLISECONDS)
                .build();
    }

    public void request(Context context, String operation, RequestParams params, HttpResponseHandler handler) {
        send(context, operation, params, handler);
    }

    public void post(Context context, String operation, RequestParams params, HttpResponseHandler handler) {
        send(context, operation, params, handler);
    }

    public void call(Context context, String operation, RequestParams params, HttpResponseHandler handler) {
        send(context, operation, params, handler);
    }

    public void sendRequest(Context context, String operation, RequestParams params, HttpResponseHandler handler) {
        send(context, operation, params, handler);
    }

    public void send(Context context, String operation, RequestParams params, final HttpResponseHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        // params must not be null. Fields are added in put order, and String.valueOf turns a null
        // value into the text "null".
        for (StringPair pair : params.getParams()) {
            form.add(pair.key, String.valueOf(pair.value));
        }
        Request request = new Request.Builder()
                .url(baseUrl + operation.trim())
                .post(form.build())
                .build();
        // Posted before the call is enqueued, so on the main queue onStart always runs before the
        // result callbacks.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport error has no HTTP status, so 0 is reported with the
                        // exception's message.
                        handler.onFailure(0, e.getMessage(), e);
                        handler.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read takes the transport-error path, so the handler
                    // sees status 0 rather than the HTTP code; the finally still closes the
                    // response.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status gives onFailure the HTTP code and the body text with a
                        // null error; only 2xx reaches onSuccess, with the request code from the
                        // handler's constructor.
                        if (ok) {
                            handler.onSuccess(code, body, handler.getRequestCode());
                        } else {
                            handler.onFailure(code, body, null);
                        }
                        handler.onFinish();
                    }
                });
            }
        });
    }
}

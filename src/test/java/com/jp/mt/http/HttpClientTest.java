/*
 * Checks HttpClient's callback path against a local ShopBackend. A request runs onStart, then
 * onSuccess or onFailure, then onFinish, and the outcome callback runs on the main looper. send()
 * records each callback's name into events, stores the body, the request code and the thread
 * check, then polls until 'finish' arrives. The base URL is static on HttpClient, so each test
 * sets it before sending.
 */
package com.jp.mt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
    private final ShopBackend backend = new ShopBackend();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback names in call order, space separated, such as 'start success finish'.
     */
    private final StringBuilder events = new StringBuilder();
    private String body;
    private int requestCode;
    private boolean onMainThread;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, and the address actually bound is read back through getBaseUrl.
        backend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void requestReachesOnSuccessWithTheBodyOnTheMainThread() throws Exception {
        HttpClient.setBaseUrl(backend.getBaseUrl());
        send("GetUserInfo ");
        assertEquals("start success finish", events.toString().trim());
        assertTrue(onMainThread);
        // 2 is the code given to the handler's constructor and handed back by onSuccess.
        assertEquals(2, requestCode);
        // The body doubles as the assertion message, so a failure shows what came back.
        assertTrue(body, body.contains("\"resultCode\":1") && body.contains("\"userId\":1"));
    }

    @Test
    public void unreachableBackendReachesOnFailure() throws Exception {
        // Nothing listens on loopback port 1, so the connection fails.
        HttpClient.setBaseUrl("http://127.0.0.1:1/");
        send("GetUserInfo");
        assertEquals("start failure finish", events.toString().trim());
        assertTrue(onMainThread);
    }

    private void send(String action) throws InterruptedException {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "1");
        HttpClient.getInstance(context).request(context, action, params, new HttpResponseHandler(2) {
            @Override
            public void onStart() {
                events.append("start ");
            }

            @Override
            public void onSuccess(int statusCode, String content, int code) {
                events.append("success ");
                body = content;
                requestCode = code;
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                events.append("failure ");
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onFinish() {
                events.append("finish");
            }
        });
        // Polls up to 500 rounds of 20 ms, about 10 s. The sleep lets the request run off the main
        // thread, and idle() runs the callbacks queued on the main looper.
        for (int i = 0; i < 500 && !events.toString().endsWith("finish"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

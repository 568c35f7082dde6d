package com.jp.mt.api;

import com.jp.mt.http.HttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Calls an ApiService operation by its action name. The service lives at the backend address
 * of HttpClient.
 */
public class ServiceInvoker {
    private static final String CACHE_CONTROL = "no-cache";

    public static ServiceInvoker create(int hostType) {
        return new ServiceInvoker();
    }

    public static ApiService getService() {
        return new Retrofit.Builder()
                .baseUrl(HttpClient.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * "Login": userAccount, userPassword, companyNumber.
     * "Register": userNickname, userAccount, userPassword, companyNumber, extUserId.
     */
    public Observable invoke(ApiService service, String action, String... args) {
        if ("Register".equals(action)) {
            return service.registerUser(CACHE_CONTROL, action, args[0], args[1], args[2], args[3], args[4]);
        }
        return service.login(CACHE_CONTROL, action, args[0], args[1], args[2]);
    }
}

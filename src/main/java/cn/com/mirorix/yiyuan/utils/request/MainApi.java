/*
 * Lazily created singleton that hands out Retrofit services for ApiService. One
 * OkHttpClient.Builder, set up once with timeouts, HeaderInterceptor and logging, is reused: each
 * get method puts a new CookiesManager on it and builds a fresh client, so every service gets its
 * own CookiesManager. getFirstService uses the entrance address, while getApiService and
 * getService use InfoStore's base URL plus "api/", the first with the RxJava2 adapter and the
 * second without it.
 */
package cn.com.mirorix.yiyuan.utils.request;

import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.cookies.CookiesManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MainApi {
    /**
     * Setting that points the entrance at another host; the given address is the default.
     */
    public static final String ENTRANCE_URL_KEY = "entrance_url";
    /**
     * Seconds, used for the connect, read and write timeouts alike.
     */
    private final short TIME_OUT = 20;
    private final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Logger.logi("OKHTTP", message));
    private final OkHttpClient.Builder builder;

    private MainApi() {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order they are added, so logging sees each request after
        // HeaderInterceptor has changed it; they are added only here, so repeated builds do not
        // stack them.
        builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(loggingInterceptor);
    }

    public static MainApi getSingle() {
        return Holder.INSTANCE;
    }

    public ApiService getFirstService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hawk.getString(ENTRANCE_URL_KEY, "https://app.mall.example/api/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.cookieJar(new CookiesManager()).build())
                .build();

        return retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InfoStore.getBaseUrl() + "api/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.cookieJar(new CookiesManager()).build())
                .build();

        return retrofit.create(ApiService.class);
    }

    public ApiService getService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InfoStore.getBaseUrl() + "api/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(builder.cookieJar(new CookiesManager()).build())
                .build();

        return retrofit.create(ApiService.class);
    }

    private static class Holder {
        private static final MainApi INSTANCE = new MainApi();
    }
}

/*
 * Builds a Retrofit service for the audit shop each time getService is called. Every call creates
 * a new OkHttpClient with 95-second timeouts, basic logging and a new CookiesManager. It adds no
 * call adapter, so the service can only return Call objects whose bodies are raw strings.
 */
package cn.com.mirorix.yiyuan.utils.request;

import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.cookies.CookiesManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client for a second host: BASE_URL, unless the URL_KEY setting names another. It does not
 * depend on InfoStore.
 */
public class AuditApi {
    public static final String BASE_URL = "https://shop.mall.example/";
    public static final String DOMAIN = "shop.mall.example";
    /**
     * Setting that points the audit shop at another host; BASE_URL is the default.
     */
    public static final String URL_KEY = "audit_url";

    /**
     * The base URL is read here, so a changed URL_KEY value takes effect on the next call;
     * Retrofit requires the stored value to end in "/", or baseUrl throws.
     */
    public MainApiService getService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Logger.logi("OKHTTP", message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(95, TimeUnit.SECONDS)
                .readTimeout(95, TimeUnit.SECONDS)
                .writeTimeout(95, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .cookieJar(new CookiesManager())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hawk.getString(URL_KEY, BASE_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(MainApiService.class);
    }

    public interface MainApiService {
        /**
         * The route sits in the query string of a relative path, so each call resolves to
         * index.php on the base host with those query parameters attached.
         */
        @POST("index.php?m=Mobile&c=Index&a=newIndex")
        Call<String> siteIndex();

        @FormUrlEncoded
        @POST("index.php?m=Mobile&c=Index&a=guessLike")
        Call<String> siteIndexGetMore(
                @Field("p") Integer p
        );

        @POST("index.php?m=Mobile&c=Index&a=category")
        Call<String> category();

        @POST("index.php?m=Mobile&c=user&a=index&from=app")
        Call<String> my();

        @POST("index.php?m=Mobile&c=user&a=logout&from=app")
        Call<String> logout();
    }
}

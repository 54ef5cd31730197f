package cn.com.mirorix.yiyuan.utils.request;

import cn.com.mirorix.yiyuan.utils.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the device id (made at launch) with every request, so the server can tell devices apart.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String deviceId = Hawk.getString("deviceId", "");
        if (!deviceId.isEmpty()) {
            builder.header("deviceId", deviceId);
        }
        return chain.proceed(builder.build());
    }
}

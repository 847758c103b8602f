package interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the disk cache keep a response for as long as its request asked (ApiClient's useCache),
 * whatever cache headers the server sent.
 */
public final class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        CacheControl cacheControl = request.cacheControl();
        if (cacheControl.maxAgeSeconds() <= 0) {
            return response;
        }
        return response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl.toString()).build();
    }
}

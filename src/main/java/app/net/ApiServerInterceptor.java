/*
 * Rewrites the target of each OkHttp request from a system property read on every call, so a
 * change to the property applies from the next request.
 */
package app.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The setting api.server (a Java system property such as http://127.0.0.1:18095): when set, every
 * request of the app's client goes to that scheme, host and port, keeping its path and query.
 */
public final class ApiServerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String server = System.getProperty("api.server");
        // HttpUrl.parse gives null for an unparseable value, which is treated like an unset one,
        // so the request goes out unchanged.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(chain.request());
        }
        // Only the scheme, host and port are replaced; the path, query, method, headers and body
        // of the request stay as they were.
        HttpUrl url = chain.request().url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}

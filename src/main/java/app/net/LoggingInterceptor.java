/*
 * Wraps each pass through the OkHttp chain with two log lines, one before the request goes on and
 * one when its response comes back.
 */
package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import util.AppLogger;

/**
 * Logs each request line and the status and time of its response.
 */
public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is a monotonic clock; the elapsed nanoseconds are divided by 1,000,000 to log
        // whole milliseconds, so 2,400,000 ns logs 2ms.
        long start = System.nanoTime();
        AppLogger.log("--> " + request.method() + " " + request.url());
        // If proceed throws, the exception passes up and no response line is logged.
        Response response = chain.proceed(request);
        AppLogger.log("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}

/*
 * Sends HTTP requests to the app's backend and turns JSON replies into typed results. get and post
 * build the full URL and body, then hand off to request. request runs the call on the shared
 * client, checks the HTTP status and the body's "code" field, and parses the raw body text. Any
 * failure is either rethrown to the caller or turned into a message and posted to onError on the
 * main thread; in that case the method returns null.
 */
package app.net;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import app.error.ExceptionMessages;

import exception.ApiException;

import kotlin.Unit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import parser.ResponseParser;
import parser.TypeParser;

import kotlin.jvm.functions.Function1;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Built when the class loads, so error callbacks always run on the main looper whatever thread
     * made the request.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The app's own backend; relative paths hang off it. */
    public static final String BASE_URL = "http://203.0.113.10:8095";

    /**
     * Runs the request synchronously and parses the body when the server reports code "200".
     * Failures are posted to {@code onError} on the main thread when it is given, else thrown.
     */
    public final Object request(String method, HttpUrl url, HashMap headers, RequestBody body, ResponseParser responseParser,
            boolean useCache, Function1 onError) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method(method, body);
        if (headers != null) {
            Iterable keys = headers.keySet();
            if (keys != null) {
                // addHeader appends rather than replaces, so a name the builder already holds gets
                // a second value.
                for (String name : (Iterable<String>) keys) {
                    String value = (String) headers.get(name);
                    builder.addHeader(name, value);
                }
            }
        }
        // Both max-age and max-stale are 60 seconds; 60 converted to seconds stays 60, so the
        // clamp to Integer.MAX_VALUE never applies here.
        if (useCache) {
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            long toSeconds = unit.toSeconds(60);
            cacheBuilder.maxAge(toSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) toSeconds, unit);
            cacheBuilder.maxStale(60, unit);
            builder.cacheControl(cacheBuilder.build());
        }
        Throwable failure;
        try {
            // Mask 1 asks for the client without a certificate asset, but the client is built
            // lazily once. execute() blocks the calling thread until the response arrives.
            Response response = NetworkModule.getHttpClient(NetworkModule.INSTANCE, null, 1).newCall(builder.build()).execute();
            Object result;
            try {
                int status = response.code();
                // A status such as 404 throws with the status appended to a fixed message; the
                // catch below still closes the response.
                if (!(status >= 200 && status < 300)) {
                    throw new ApiException("\u8bf7\u6c42\u5f02\u5e38\uff1a" + response.code(), "");
                }
                // Read the body as text in its declared charset
                ResponseBody responseBody = response.body();
                String json;
                if (responseBody == null) {
                    json = null;
                } else {
                    // Decodes the body in the charset named by its content type, or in UTF-8 when
                    // none is named.
                    json = responseBody.string();
                }
                if (json == null) {
                    throw new ApiException("\u6570\u636e\u4e3a\u7a7a", "");
                }
                // A body that is not a JSON object throws here and reaches the caller through the
                // same failure path. optString gives "" for a missing key, so a reply without
                // "code" is treated as an error.
                JSONObject object = new JSONObject(json);
                String code = object.optString("code");
                String message = object.optString("message");
                if (!"200".equals(code)) {
                    // Code "4000" always gets a fixed message, whatever the server sent. Any other
                    // non-"200" code keeps the server's own text; for example
                    // {"code":"500","message":"x"} becomes ApiException("x", "500").
                    if ("4000".equals(code)) {
                        throw new ApiException("\u60a8\u7684\u767b\u5f55\u5df2\u5931\u6548,\u8bf7\u91cd\u65b0\u767b\u5f55",
                                "4000");
                    }
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    Intrinsics.checkNotNullExpressionValue(code, "code");
                    throw new ApiException(message, code);
                }
                // The parser receives the whole body text, not only one field of it.
                result = responseParser.parse(json);
            } catch (Throwable thrown) {
                // Closes the response; if closing also fails, that error is attached to thrown as
                // suppressed.
                CloseableKt.closeFinally(response, thrown);
                throw thrown;
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        // With no onError, the original failure, including checked ones such as IOException,
        // reaches the caller unchanged.
        if (onError == null) {
            throw sneakyThrow(failure);
        }
        mainHandler.post(() -> onError.invoke(ExceptionMessages.message(failure)));
        return null;
    }

    public final <T> Object get(String path, HashMap<String, Object> params, Type type, HashMap<String, String> headers,
            boolean useCache, Function1<? super String, Unit> onError, Continuation<? super T> continuation) {
        // A path starting with "http" is used as given; otherwise it is appended to BASE_URL, so
        // "/user/info" becomes BASE_URL + "/user/info".
        boolean isAbsolute = path.startsWith("http");
        HttpUrl url = null;
        String fullUrl = !isAbsolute ? BASE_URL + path : path;
        try {
            // A malformed URL leaves url null, so the check below throws.
            url = HttpUrl.get(fullUrl);
        } catch (IllegalArgumentException ignored) {}
        Intrinsics.checkNotNull(url);
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // Append every parameter to the query, encoding names and values
        if (params != null) {
            Iterable keys = params.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "it.keys");
            for (String name : (Iterable<String>) keys) {
                // String.valueOf turns a null value into the text "null" and a number into its
                // decimal form.
                String value = String.valueOf(params.get(name));
                Objects.requireNonNull(name, "name == null");
                // Name and value are percent-encoded into the query.
                urlBuilder.addQueryParameter(name, value);
            }
        }
        return request("GET", urlBuilder.build(), headers, null, new TypeParser(type, 1), useCache, onError);
    }

    public final <T> Object post(String path, Object body, Type type, HashMap<String, String> headers,
            Function1<? super String, Unit> onError, Continuation<? super T> continuation) {
        String fullUrl = !path.startsWith("http") ? BASE_URL + path : path;
        HttpUrl url = null;
        try {
            url = HttpUrl.get(fullUrl);
        } catch (IllegalArgumentException ignored) {}
        Intrinsics.checkNotNull(url);
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // This media type already names a charset, so the branch below keeps UTF-8 and does not
        // re-parse.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(body);
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        RequestBody requestBody = RequestBody.create(mediaType, bytes, 0, length);
        // POST requests never use the cache.
        return request("POST", urlBuilder.build(), headers, requestBody, new TypeParser(type, 0), false, onError);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so checked exceptions pass without a
        // throws clause. The return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

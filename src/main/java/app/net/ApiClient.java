package app.net;

import a2.i_2;
import a2.o_2;

import a3.g_2;

import android.os.Handler;
import android.os.Looper;

import allocator.n_2;

import exception.ApiException;

import h2.k_2;

import i3.a0_2;
import i3.c0_2;
import i3.s_2;
import i3.u_2;
import i3.x_2;
import i3.y_2;
import i3.z_2;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import parser.ResponseParser;
import parser.TypeParser;

import r2.l_2;

import t3.h_2;

/**
 * Shared entry point for blocking HTTP calls whose JSON bodies carry their own "code" and
 * "message" fields.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the request synchronously and parses the body when the server reports code "200".
     * Failures are posted to {@code onError} on the main thread when it is given, else thrown.
     */
    public final Object request(String method, s_2 url, HashMap headers, n_2 body, ResponseParser responseParser,
            boolean useCache, l_2 onError) {
        y_2.a_2 builder = new y_2.a_2();
        builder.f(url);
        builder.e(method, body);
        if (headers != null) {
            Iterable keys = headers.keySet();
            if (keys != null) {
                for (String name : (Iterable<String>) keys) {
                    String value = (String) headers.get(name);
                    builder.c.a(name, value);
                }
            }
        }
        if (useCache) {
            i3.d_2.a_2 cacheBuilder = new i3.d_2.a_2();
            TimeUnit unit = TimeUnit.SECONDS;
            long toSeconds = unit.toSeconds(60);
            // Clamps the seconds value to the int range; 60 seconds stays 60.
            cacheBuilder.c = toSeconds > 2147483647L ? Integer.MAX_VALUE : (int) toSeconds;
            cacheBuilder.a(60, unit);
            builder.b(new i3.d_2(cacheBuilder));
        }
        Throwable failure;
        try {
            // Executes synchronously, so this blocks the calling thread until the response
            // arrives.
            a0_2 response = ((x_2) NetworkModule.getHttpClient$default(NetworkModule.INSTANCE, null, 1).a(builder.a())).execute();
            Object result;
            try {
                int status = response.f;
                // Any status outside 200–299 fails before the body is read, and the message
                // carries the status number.
                if (!(status >= 200 && status < 300)) {
                    throw new ApiException(d1.a_2.k("\u8bf7\u6c42\u5f02\u5e38\uff1a", Integer.valueOf(response.f)), "");
                }
                // Read the body as text in its declared charset
                c0_2 responseBody = response.j;
                String json;
                if (responseBody == null) {
                    json = null;
                } else {
                    h_2 source = responseBody.d();
                    try {
                        u_2 contentType = responseBody.b();
                        // Decodes the body in the charset named by its content type, or in the
                        // default charset when none is named.
                        json = source.M(j3.c_2.b(source, contentType != null ? contentType.a(j3.c_2.i) : j3.c_2.i));
                    } finally {
                        j3.c_2.e(source);
                    }
                }
                if (json == null) {
                    throw new ApiException("\u6570\u636e\u4e3a\u7a7a", "");
                }
                JSONObject object = new JSONObject(json);
                String code = object.optString("code");
                String message = object.optString("message");
                // A 2xx response can still fail: any JSON "code" other than "200" becomes an
                // ApiException carrying the server's message and code.
                if (!d1.a_2.a(code, "200")) {
                    // Code "4000" gets a fixed message but keeps "4000" as its code, so callers
                    // can tell it apart.
                    if (d1.a_2.a(code, "4000")) {
                        throw new ApiException("\u60a8\u7684\u767b\u5f55\u5df2\u5931\u6548,\u8bf7\u91cd\u65b0\u767b\u5f55",
                                "4000");
                    }
                    d1.a_2.d(message, "message");
                    d1.a_2.d(code, "code");
                    throw new ApiException(message, code);
                }
                result = responseParser.parse(json);
            } catch (Throwable thrown) {
                z3.d_2.k(response, thrown);
                throw thrown;
            }
            z3.d_2.k(response, null);
            return result;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        // Without onError the failure reaches the caller unchecked. With onError it is posted to
        // the main thread and null is returned.
        if (onError == null) {
            throw sneakyThrow(failure);
        }
        mainHandler.post(new androidx.constraintlayout.motion.widget.a_2(onError, failure, 1));
        return null;
    }

    public final <T> Object get(String path, HashMap<String, Object> params, Type type, HashMap<String, String> headers,
            boolean useCache, l_2<? super String, k_2> onError, k2.d_2<? super T> continuation) {
        // Only paths starting with "http" are used as they are. Any other path is prefixed first.
        boolean isAbsolute = g_2.L(path, "http", false, 2);
        s_2 url = null;
        String fullUrl = !isAbsolute ? d1.a_2.k(null, path) : path;
        try {
            url = s_2.i(fullUrl);
        } catch (IllegalArgumentException ignored) {}
        d1.a_2.c(url);
        s_2.a_2 urlBuilder = url.k();
        // Append every parameter to the query, encoding names and values
        if (params != null) {
            Iterable keys = params.keySet();
            d1.a_2.d(keys, "it.keys");
            for (String name : (Iterable<String>) keys) {
                // A null parameter value is sent as the text "null".
                String value = String.valueOf(params.get(name));
                Objects.requireNonNull(name, "name == null");
                if (urlBuilder.g == null) {
                    urlBuilder.g = new ArrayList<>();
                }
                // Names and values go into one list as alternating entries, a name at each even
                // index and its value after it. Characters from this set are percent-encoded.
                urlBuilder.g.add(s_2.b(name, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true));
                urlBuilder.g.add(s_2.b(value, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true));
            }
        }
        return request("GET", urlBuilder.a(), null, null, new TypeParser(type, 1), useCache, null);
    }

    public final <T> Object post(String path, Object body, Type type, HashMap<String, String> headers,
            l_2<? super String, k_2> onError, k2.d_2<? super T> continuation) {
        String fullUrl = !g_2.L(path, "http", false, 2) ? d1.a_2.k(null, path) : path;
        s_2 url = null;
        try {
            url = s_2.i(fullUrl);
        } catch (IllegalArgumentException ignored) {}
        d1.a_2.c(url);
        s_2.a_2 urlBuilder = url.k();
        u_2 mediaType = u_2.c("application/json; charset=utf-8");
        i_2 gson = new i_2();
        Class<?> bodyClass = body.getClass();
        StringWriter writer = new StringWriter();
        try {
            if (false) {
                throw (IOException) null;
            }
            g2.b_2 jsonWriter = new g2.b_2(writer);
            jsonWriter.l = false;
            gson.e(body, bodyClass, jsonWriter);
        } catch (IOException ioException) {
            throw new o_2(ioException);
        }
        String json = writer.toString();
        Charset charset = j3.c_2.i;
        // A media type without a charset gets "; charset=utf-8" appended. A declared charset is
        // used to encode the body.
        if (mediaType != null) {
            Charset declared = mediaType.a(null);
            if (declared == null) {
                mediaType = u_2.c(mediaType + "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        j3.c_2.d(bytes.length, 0, length);
        z_2 requestBody = new z_2(mediaType, length, bytes, 0);
        // POST responses are never served from the cache.
        return request("POST", urlBuilder.a(), null, requestBody, new TypeParser(type, 0), false, onError);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

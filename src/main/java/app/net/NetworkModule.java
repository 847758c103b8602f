package app.net;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

/**
 * Holds the shared HTTP client, logging interceptor and JSON converter.
 */
public final class NetworkModule {
    public static String certificateAsset;

    public static final NetworkModule INSTANCE = new NetworkModule();

    public static final Lazy jsonConverter = LazyKt.lazy(ConverterFactory.INSTANCE);

    public static final Lazy interceptor = LazyKt.lazy(LoggingInterceptorFactory.INSTANCE);
    public static final Lazy httpClient = LazyKt.lazy(OkHttpClientFactory.INSTANCE);

    public static OkHttpClient getHttpClient(NetworkModule networkModule, String asset, int mask) {
        // Bit 0 set means no certificate was given and stores an empty string; a clear bit stores
        // the given asset name. The client is built once, so only the first call's value counts.
        certificateAsset = (mask & 1) != 0 ? "" : asset;
        return (OkHttpClient) httpClient.getValue();
    }

    public static OkHttpClient getHttpClient() {
        return getHttpClient(INSTANCE, null, 1);
    }
}

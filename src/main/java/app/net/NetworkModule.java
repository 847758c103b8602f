package app.net;

import h2.h_2;

import i3.v_2;

/**
 * Holds the shared HTTP client, logging interceptor and JSON converter.
 */
public final class NetworkModule {
    public static String certificateAsset;

    public static final NetworkModule INSTANCE = new NetworkModule();

    public static final h2.e_2 jsonConverter = e.a_2.r(ConverterFactory.INSTANCE);

    public static final h2.e_2 interceptor = e.a_2.r(LoggingInterceptorFactory.INSTANCE);
    public static final h2.e_2 httpClient = e.a_2.r(OkHttpClientFactory.INSTANCE);

    public static v_2 getHttpClient$default(NetworkModule networkModule, String str, int i) {
        // Bit 0 set stores an empty string and a clear bit stores null. Both leave the client
        // without a bundled certificate.
        certificateAsset = (i & 1) != 0 ? "" : null;
        return (v_2) ((h_2) httpClient).getValue();
    }
}

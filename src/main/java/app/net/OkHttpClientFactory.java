/*
 * Builds the one shared HTTP client the first time NetworkModule's lazy httpClient is read. It
 * sets a call timeout, a disk cache, the caching DNS, the interceptors and a direct connection.
 * When NetworkModule.certificateAsset names an asset, it also trusts the certificate in that
 * asset.
 */
package app.net;

import android.content.Context;

import com.solnolia.lib.BaseApp;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import interceptor.NetworkInterceptor;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OkHttpClientFactory extends Lambda implements Function0 {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    @Override
    public Object invoke() {
        // Read only at build time, so it must be set before the lazy client is first requested.
        String str = NetworkModule.certificateAsset;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 15 second timeout, range-checked before it is stored
        TimeUnit unit = TimeUnit.SECONDS;
        Objects.requireNonNull(unit, "unit == null");
        // 15 seconds is 15000 ms, which passes both range checks.
        long toMillis = unit.toMillis(15L);
        if (toMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (toMillis == 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        // callTimeout bounds the whole call, including redirects and reading the body.
        builder.callTimeout(toMillis, TimeUnit.MILLISECONDS);
        // A network interceptor runs only for requests that go to the network, so it is skipped
        // when a reply comes from the cache.
        builder.addNetworkInterceptor(new NetworkInterceptor());
        BaseApp.Companion companion = BaseApp.Companion;
        // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB cache in the app's external cache directory.
        builder.cache(new Cache(new File(companion.getContext().getExternalCacheDir(), "okhttp-cache"), 5242880L));
        builder.dns(new DnsCache());
        Interceptor value = (Interceptor) NetworkModule.interceptor.getValue();
        if (value == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        // Application interceptors run in the order they are added: the logging one first, then
        // ApiServerInterceptor.
        builder.addInterceptor(value);
        builder.addInterceptor(new ApiServerInterceptor());
        // NO_PROXY makes the client ignore the system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        // Without a bundled certificate the platform's default trust and hostname checks apply
        if (str != null && str.length() != 0) {
            Context context = companion.getContext();
            try {
                CertificateFactory instance = CertificateFactory.getInstance("X.509");
                InputStream open = context.getAssets().open(str);
                Certificate generateCertificate = instance.generateCertificate(open);
                KeyStore instance2 = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) creates an empty key store, which must exist before an entry is
                // set.
                instance2.load(null, null);
                instance2.setCertificateEntry("ca", generateCertificate);
                open.close();
                TrustManagerFactory instance3 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                instance3.init(instance2);
                SSLContext instance4 = SSLContext.getInstance("TLS");
                instance4.init(null, instance3.getTrustManagers(), new SecureRandom());
                SSLSocketFactory socketFactory2 = instance4.getSocketFactory();
                // Uses the first trust manager from the factory, which was initialized with the
                // one-certificate store.
                X509TrustManager trustManager = (X509TrustManager) instance3.getTrustManagers()[0];
                Objects.requireNonNull(socketFactory2, "sslSocketFactory == null");
                Objects.requireNonNull(trustManager, "trustManager == null");
                builder.sslSocketFactory(socketFactory2, trustManager);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return builder.build();
    }

    public OkHttpClientFactory() {
        super(0);
    }
}

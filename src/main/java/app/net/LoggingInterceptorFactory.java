/*
 * Lazy initializer that creates the logging interceptor held by NetworkModule.
 */
package app.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoggingInterceptorFactory extends Lambda implements Function0 {
    public static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    @Override
    public Object invoke() {
        return new LoggingInterceptor();
    }

    public LoggingInterceptorFactory() {
        super(0);
    }
}

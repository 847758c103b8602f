package app.net;

import s2.i_2;

/**
 * Supplies the LoggingInterceptor that the shared client adds to its interceptors.
 */
public final class LoggingInterceptorFactory extends i_2 implements r2.a_2 {
    public static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    @Override
    public Object invoke() {
        return new LoggingInterceptor();
    }

    public LoggingInterceptorFactory() {
        super(0);
    }
}

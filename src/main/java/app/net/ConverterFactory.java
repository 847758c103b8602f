/*
 * Lazy initializer that creates the JsonConverter held by NetworkModule.
 */
package app.net;

import converter.JsonConverter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConverterFactory extends Lambda implements Function0 {
    public static final ConverterFactory INSTANCE = new ConverterFactory();

    @Override
    public Object invoke() {
        return new JsonConverter();
    }

    public ConverterFactory() {
        super(0);
    }
}

package app.net;

import converter.JsonConverter;

import s2.i_2;

/**
 * Supplies the JsonConverter instance held by NetworkModule.
 */
public final class ConverterFactory extends i_2 implements r2.a_2 {
    public static final ConverterFactory INSTANCE = new ConverterFactory();

    @Override
    public Object invoke() {
        return new JsonConverter();
    }

    public ConverterFactory() {
        super(0);
    }
}

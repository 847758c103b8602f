package com.solnolia.weather;

public final class R$array {
    /**
     * 2130903040 is 0x7F030000: type 0x03, entry 0, the only array entry.
     */
    public static final int top_city = 2130903040;

    public R$array() {
    }
}

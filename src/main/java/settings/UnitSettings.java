/*
 * Holds the unit tag in a static field that starts as "she" until something assigns it.
 */
package settings;

/**
 * The temperature unit the pages show: TempUnit's tag, "she" (°C) or "hua" (°F); kept in Prefs
 * under "temp_unit".
 */
public final class UnitSettings {
    public static final String KEY = "temp_unit";
    public static String tempUnit = "she";
}

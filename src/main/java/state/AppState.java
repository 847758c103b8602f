/*
 * A single static flag, false until set, shared by every screen in the process.
 */
package state;

/**
 * Set when the saved cities change, so Home reloads its pages when it comes back.
 */
public final class AppState {
    public static boolean citiesChanged;
}

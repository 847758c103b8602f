/*
 * Keeps a registry of skin-dependent views and refreshes them all at once.
 */
package plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A view whose icon comes from the skin; the live ones are refreshed when the skin changes.
 */
public interface IconRefreshable {
    /**
     * Backed by a WeakHashMap, so registering a view does not keep it alive, and it is
     * synchronized for use from several threads.
     */
    Set<IconRefreshable> LIVE = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    void refresh();

    static void register(IconRefreshable view) {
        LIVE.add(view);
    }

    static void refreshAll() {
        // Iterates over a copy, so a refresh that registers or drops views cannot disturb the
        // loop.
        for (IconRefreshable view : new ArrayList<>(LIVE)) {
            view.refresh();
        }
    }
}

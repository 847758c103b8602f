/*
 * Wraps one Room database in a singleton. City rows are rewritten as a whole whenever the list or
 * its order changes. Cache entries are byte arrays under string keys with an absolute expiry time
 * in milliseconds; strings are stored as UTF-8 and objects by Java serialization, and both go
 * through read and write. Every method runs synchronously on the caller's thread, and read deletes
 * an expired row when it finds one.
 */
package cache;

import android.content.Context;

import androidx.room.Room;

import com.solnolia.lib.BaseApp;
import com.solnolia.weather.db.AppDatabase;
import com.solnolia.weather.db.entity.CacheEntity;
import com.solnolia.weather.db.entity.CityEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's storage on Room: the saved cities in their order (the local one at most once), and a
 * cache of strings and objects, each kept until its dead_line (0: for good).
 */
public final class CacheStore {
    private static CacheStore instance;

    public final Context context;
    public final AppDatabase database;

    private CacheStore(Context context) {
        this.context = context;
        // Main-thread queries are allowed, so the store can be used from the UI thread as well as
        // from background dispatchers.
        this.database = Room.databaseBuilder(context, AppDatabase.class, "weather.db").allowMainThreadQueries().build();
    }

    public static synchronized CacheStore getInstance() {
        Context context = BaseApp.getContext();
        // The instance is rebuilt whenever BaseApp's context differs from the one it was built
        // with, so a new Application context gets its own database handle.
        if (instance == null || instance.context != context) {
            instance = new CacheStore(context);
        }
        return instance;
    }

    public List<CityEntity> getCities() {
        return database.cityDao().getAll();
    }

    /** Adds or updates a city, first or last; a local one replaces the previous local city. */
    public void addCity(CityEntity city, boolean toTop) {
        database.runInTransaction(() -> {
            List<CityEntity> cities = new ArrayList<>(getCities());
            // Drops any row with the same id and, when the new city is local, every local row, so
            // ids stay unique and at most one local city remains; a non-local city never removes
            // the local one.
            cities.removeIf(c -> c.getCityId().equals(city.getCityId()) || (city.isLocal() && c.isLocal()));
            // toTop puts the city at index 0, otherwise at the end: with [A, B] and a new C, true
            // gives [C, A, B] and false gives [A, B, C].
            cities.add(toTop ? 0 : cities.size(), city);
            // The table is cleared and refilled in list order; the transaction keeps the delete
            // and the insert together, so an exception in between rolls both back.
            database.cityDao().deleteAll();
            database.cityDao().insert(cities);
        });
    }

    public void removeCity(String cityId) {
        database.cityDao().delete(cityId);
    }

    /** Saves these cities in this order, keeping the local city first when it is not among them. */
    public void updateCities(List<CityEntity> cities) {
        database.runInTransaction(() -> {
            // The ids of the incoming list, used to find a stored local city that the caller left
            // out.
            List<String> ids = new ArrayList<>();
            for (CityEntity c : cities) ids.add(c.getCityId());
            List<CityEntity> ordered = new ArrayList<>();
            for (CityEntity c : getCities()) {
                // A stored local city missing from the new list is kept and placed first, so
                // stored [L, A, B] with a new [B, A] gives [L, B, A].
                if (c.isLocal() && !ids.contains(c.getCityId())) ordered.add(c);
            }
            // Stored cities that are neither in the list nor local are dropped by the rewrite.
            ordered.addAll(cities);
            database.cityDao().deleteAll();
            database.cityDao().insert(ordered);
        });
    }

    public String get(String key) {
        byte[] data = read(key);
        // A missing or expired key reads as an empty string, which callers cannot tell apart from
        // a stored empty value.
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public void put(String key, String value) {
        // Strings are stored with a dead line of 0, which read treats as never expiring.
        write(key, value.getBytes(StandardCharsets.UTF_8), 0);
    }

    public Object getCache(String key) {
        byte[] data = read(key);
        if (data == null) return null;
        // Any read or class failure turns into null, just as a missing key does.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public void putCache(String key, Serializable value, long keepMillis) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // A keepMillis of 0 keeps the entry indefinitely; otherwise the dead line is now plus
        // keepMillis, so 60,000 stored at time T expires once the clock passes T + 60,000.
        write(key, bytes.toByteArray(), keepMillis == 0 ? 0 : System.currentTimeMillis() + keepMillis);
    }

    private byte[] read(String key) {
        CacheEntity entity = database.cacheDao().get(key);
        if (entity == null) return null;
        // Expiry is checked only here, when the entry is read: an expired row is deleted and
        // reported as absent.
        if (entity.getDead_line() != 0 && entity.getDead_line() < System.currentTimeMillis()) {
            database.cacheDao().delete(key);
            return null;
        }
        return entity.getData();
    }

    private void write(String key, byte[] data, long deadLine) {
        CacheEntity entity = new CacheEntity();
        entity.setKey(key);
        entity.setData(data);
        entity.setDead_line(deadLine);
        database.cacheDao().insert(entity);
    }
}

/*
 * Parses a JSON string into the given Type; the caller casts the returned Object.
 */
package converter;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/**
 * The shared Gson instance behind the app's JSON parsing.
 */
public final class JsonConverter {
    public final Gson gson = new Gson();

    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}

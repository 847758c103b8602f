/*
 * Picks where the bean sits in the body, using the shared converter for the whole body and its
 * Gson for an inner member.
 */
package parser;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.net.NetworkModule;
import converter.JsonConverter;

/**
 * Parses with Gson into the given type: mode 1 reads the whole body (beans that carry their own
 * code, as the weather API's do), mode 0 reads the "data" member of the backend's envelope.
 */
public final class TypeParser implements ResponseParser {
    public final Type type;
    public final int mode;

    public TypeParser(Type type, int mode) {
        this.type = type;
        this.mode = mode;
    }

    @Override
    public Object parse(String json) {
        JsonConverter converter = (JsonConverter) NetworkModule.jsonConverter.getValue();
        if (mode == 1) {
            return converter.fromJson(json, type);
        }
        // Any mode other than 1 takes this path. The body must be a JSON object, or
        // getAsJsonObject throws. A missing "data" or a JSON null gives null rather than a bean.
        JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
        return data == null || data.isJsonNull() ? null : converter.gson.fromJson(data, type);
    }
}

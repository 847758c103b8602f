// Stand-in helper for the JSON of the QWeather API and the app's backend: tiny writer and flat-field reader, JDK only.
package stub;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A piece of JSON text. Values: null, Boolean and Json stay as they are, List becomes an array, anything else a string. */
final class Json {
    private final String text;

    private Json(String text) { this.text = text; }

    @Override public String toString() { return text; }

    /** {"k1":v1,"k2":v2,...} from alternating keys and values. */
    static Json obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : ",").append(str(kv[i].toString())).append(':').append(value(kv[i + 1]));
        }
        return new Json(b.append('}').toString());
    }

    private static String value(Object v) {
        if (v == null || v instanceof Boolean || v instanceof Json) return String.valueOf(v);
        if (v instanceof List<?> list) {
            StringBuilder b = new StringBuilder("[");
            for (Object o : list) b.append(b.length() > 1 ? "," : "").append(value(o));
            return b.append(']').toString();
        }
        return str(v.toString()); // numbers too: QWeather style "temp":"23"
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    /** The value of a flat field "name":"..." (or a bare number) in a small JSON body, or null. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[\\d.]+))").matcher(json);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1).replaceAll("\\\\(.)", "$1"); // enough for phones and codes
    }
}

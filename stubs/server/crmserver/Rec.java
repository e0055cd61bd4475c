// Server stand-in (test code): one record of the in-memory company server, string fields only,
// so every value it answers with is text and never null.
package crmserver;

import java.util.LinkedHashMap;

public class Rec extends LinkedHashMap<String, String> {

    public Rec(String... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) with(keysAndValues[i], keysAndValues[i + 1]);
    }

    /** The field's value, "" when absent. */
    public String s(String key) {
        String v = get(key);
        return v == null ? "" : v;
    }

    public Rec with(String key, Object value) {
        put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public boolean is(String key, String value) {
        return s(key).equalsIgnoreCase(value == null ? "" : value);
    }

    /** A new record holding just these keys ("" for those this one lacks). */
    public Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) r.with(k, s(k));
        return r;
    }
}

package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The backend stand-in's in-memory store: named JSON arrays and objects, seeded from data files. */
public class Store {

    /** A field of a stored or requested object as text, "" when it is absent or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The status-and-message answer that the app's DTOs read. */
    static JsonObject answer(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private final JsonObject data = new JsonObject();
    private long nextId = 1000;

    /** Merges the top-level entries of a seed file from stubs/server/data (on the class path) into the store. */
    public void load(String seedFile) {
        InputStream in = Store.class.getResourceAsStream("/" + seedFile);
        if (in == null) {
            throw new UncheckedIOException(new FileNotFoundException(seedFile));
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            data.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    void clear() {
        for (String key : data.keySet().toArray(new String[0])) {
            data.remove(key);
        }
        nextId = 1000;
    }

    /** A named list, created empty when absent. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A named object, created empty when absent. */
    public JsonObject map(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first object of a list whose field has the value (compared as strings), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A fresh id, unique in this store. */
    public long nextId() {
        return ++nextId;
    }
}

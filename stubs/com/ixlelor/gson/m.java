package com.ixlelor.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Stand-in for the pay SDK's bundled gson JSON object (shrunk name kept). Gson's JsonObject is
 * final, so this hands every call on to one, and Gson writes it as that object.
 */
@JsonAdapter(m.Writer.class)
public class m {
    private final JsonObject object;

    public m() {
        this(new JsonObject());
    }

    public m(JsonObject object) {
        this.object = object != null ? object : new JsonObject();
    }

    public void add(String name, JsonElement value) {
        object.add(name, value);
    }

    public void addProperty(String name, String value) {
        object.addProperty(name, value);
    }

    public void addProperty(String name, Number value) {
        object.addProperty(name, value);
    }

    public void addProperty(String name, Boolean value) {
        object.addProperty(name, value);
    }

    public JsonElement get(String name) {
        return object.get(name);
    }

    public boolean has(String name) {
        return object.has(name);
    }

    public JsonObject getAsJsonObject() {
        return object;
    }

    @Override
    public String toString() {
        return object.toString();
    }

    /** Writes the wrapped object in place of this wrapper. */
    static class Writer implements JsonSerializer<m> {
        @Override
        public JsonElement serialize(m src, Type typeOfSrc, JsonSerializationContext context) {
            return src.object;
        }
    }
}

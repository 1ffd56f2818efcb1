/*
 * Copies one JSON object from a streaming reader into org.json values. t0 reads an object and
 * value reads whatever token comes next, and the two call each other for nesting. t0 must be
 * called with the reader at the start of an object.
 */
package com.google.android.gms.internal.ads;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class r71 {
    public static JSONObject t0(JsonReader reader) throws IOException, JSONException {
        JSONObject o = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            // A repeated name keeps its last value, since put replaces the earlier one.
            o.put(reader.nextName(), value(reader));
        }
        reader.endObject();
        return o;
    }

    public static Object value(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return t0(reader);
            case BEGIN_ARRAY:
                JSONArray a = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    a.put(value(reader));
                }
                reader.endArray();
                return a;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                // JSONObject.NULL keeps the key in the object, where a Java null would remove it.
                return JSONObject.NULL;
            case NUMBER:
                // The literal, read as JSON reads it (Integer, Long or Double).
                return new JSONTokener(reader.nextString()).nextValue();
            default:
                // Strings land here.
                return reader.nextString();
        }
    }
}

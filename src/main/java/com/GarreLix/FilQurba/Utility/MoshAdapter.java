/*
 * Reads and writes JSON arrays as ArrayList values by handing each element to an adapter that
 * Moshi supplies for the element type. Factory is the part Moshi consults. For an unannotated
 * ArrayList type it looks up the element adapter and wraps a MoshAdapter in nullSafe, so a JSON
 * null becomes a null list before fromJson or toJson runs.
 */
package com.GarreLix.FilQurba.Utility;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public class MoshAdapter<T> extends JsonAdapter<ArrayList<T>> {

    private JsonAdapter<T> adapter;

    public MoshAdapter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    @FromJson
    public ArrayList<T> fromJson(JsonReader reader) throws IOException {
        ArrayList<T> list = new ArrayList<T>();
        // Handle the start of the array
        reader.beginArray();
        while (reader.hasNext()) {
            // Each element is read by the element adapter, and elements it returns as null are
            // dropped; an array of three items with one null yields a list of two.
            T val = adapter.fromJson(reader);
            if (val != null) {
                list.add(val);
            }
        }
        reader.endArray();
        return list;
    }

    @Override
    @ToJson
    public void toJson(JsonWriter writer, ArrayList<T> value) throws IOException {
        if (value == null) {
            return;
        }
        writer.beginArray();
        for (T anArray : value) {
            adapter.toJson(writer, anArray);
        }
        writer.endArray();
    }

    public static class Factory<T> implements JsonAdapter.Factory {

        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Class<?> rawType = Types.getRawType(type);
            // Returning null tells Moshi this factory does not handle the type, so annotated types
            // and any raw type other than ArrayList, a plain List included, fall through to other
            // adapters.
            if (!annotations.isEmpty()) {
                return null;
            } else if (rawType == ArrayList.class) {
                return newListAdapter(type, moshi).nullSafe();
            }
            return null;
        }

        private <T> JsonAdapter<ArrayList<T>> newListAdapter(Type type, Moshi moshi) {
            Type itemType = Types.collectionElementType(type, ArrayList.class);
            JsonAdapter<T> elementType = moshi.adapter(itemType);
            return new MoshAdapter<T>(elementType);
        }
    }

}

/*
 * Wraps one JSON object so response fields can be read by key, and keeps the raw text so the
 * wrapper can be serialized. The parsed JSONObject is transient, so after deserialization it is
 * rebuilt from the text on first access. Nested objects and arrays come back as new ResultItems
 * that hold the same parsed objects.
 */
package com.allerix.gamebox.mode.mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个JSON对象的回复，按文本保存以便序列化
 */
public class ResultItem implements Serializable {
    private final String json;
    /**
     * Not serialized; null after deserialization until object() parses json again.
     */
    private transient JSONObject object;

    public ResultItem(String json) throws JSONException {
        this.json = json;
        this.object = new JSONObject(json);
    }

    private JSONObject object() {
        if (object == null) {
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                // The text already parsed once when the item was built, so a failure here is
                // unexpected and surfaces as an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return object;
    }

    public String getString(String key) {
        Object value = object().opt(key);
        // A missing key and an explicit JSON null both give null; numbers come back as text, e.g.
        // 0 becomes "0".
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public int getIntValue(String key) {
        // Missing or non-numeric values give 0.
        return object().optInt(key);
    }

    public ResultItem getItem(String key) {
        JSONObject item = object().optJSONObject(key);
        return item == null ? null : new ResultItem(item);
    }

    public List<ResultItem> getItems(String key) {
        JSONArray array = object().optJSONArray(key);
        // Returns null, not an empty list, when the key is missing or is not an array, so callers
        // must check.
        if (array == null) {
            return null;
        }
        List<ResultItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Elements that are not objects are skipped, e.g. [{"a":1}, 5] yields one item.
            if (item != null) {
                items.add(new ResultItem(item));
            }
        }
        return items;
    }

    private ResultItem(JSONObject object) {
        // Keeps the text in step with the wrapped object so serialization writes the same data.
        this.json = object.toString();
        this.object = object;
    }

    @Override
    public String toString() {
        return json;
    }
}

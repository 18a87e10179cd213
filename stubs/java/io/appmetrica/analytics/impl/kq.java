// Stand-in for the maker's AppMetrica SDK (not the real SDK): the default JSON merge (shrunk name
// kq); the second object's keys are copied over the first's.
package io.appmetrica.analytics.impl;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public final class kq {
    public static JSONObject a(JSONObject first, JSONObject second) {
        try {
            JSONObject result = new JSONObject(first.toString());
            Iterator<String> keys = second.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, second.get(key));
            }
            return result;
        } catch (JSONException e) {
            return first;
        }
    }
}

// Stand-in for the maker's AppMetrica SDK (not the real SDK): merges two JSON objects (shrunk
// name nq).
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public interface nq {
    JSONObject a(JSONObject first, JSONObject second);
}

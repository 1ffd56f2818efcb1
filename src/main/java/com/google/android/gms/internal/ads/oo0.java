/*
 * Reads one JSON object and keeps it whole in d, with its "ad_html" and "ad_base_url" strings in a
 * and b and its "ad_json" object in c.
 */
package com.google.android.gms.internal.ads;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class oo0 {
    public final String a;
    public final String b;
    public final JSONObject c;
    public final JSONObject d;

    public oo0(JsonReader jsonReader) throws IOException, JSONException {
        this.d = r71.t0(jsonReader);
        // A missing key yields null rather than an empty string; likewise optJSONObject gives null
        // when "ad_json" is absent or not an object.
        this.a = this.d.optString("ad_html", null);
        this.b = this.d.optString("ad_base_url", null);
        this.c = this.d.optJSONObject("ad_json");
    }
}

/*
 * Holds a parsed Uri and a map of string tokens; both are public and both setters return this for
 * chaining.
 */
package com.pelnora.sdk.util.scheme;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class TokensUri {
    public Uri uri;
    public Map<String, String> tokens = new HashMap<>();

    /**
     * Copies the given entries into the existing map and drops the old ones, so a null map leaves
     * the map empty.
     */
    public TokensUri setTokens(Map<String, String> map) {
        tokens.clear();
        if (map != null) {
            tokens.putAll(map);
        }
        return this;
    }

    public TokensUri setUri(Uri uri) {
        this.uri = uri;
        return this;
    }
}

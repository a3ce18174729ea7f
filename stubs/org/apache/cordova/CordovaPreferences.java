// Stand-in for Cordova's CordovaPreferences: the <preference> values of config.xml, which the
// screen's intent extras may override.
package org.apache.cordova;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CordovaPreferences {

    private final Map<String, String> prefs = new HashMap<>();
    private Bundle preferencesBundleExtras;

    public void setPreferencesBundle(Bundle extras) {
        preferencesBundleExtras = extras;
    }

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    /** An intent extra of that name wins over config.xml; else the value set, else the default. */
    public String getString(String name, String defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        if (preferencesBundleExtras != null && preferencesBundleExtras.get(name) != null) {
            return preferencesBundleExtras.get(name).toString();
        }
        String value = prefs.get(name);
        return value != null ? value : defaultValue;
    }
}

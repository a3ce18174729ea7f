package com.eldero.android.testsupport;

import com.eldero.android.product.appproject.JmportalApplication;

/**
 * The app's application on its host (named in robolectric.properties). A phone's package manager gives every app
 * its native library directory; Robolectric gives none, and SoLoader (which Fresco.initialize starts) reads it.
 * Here it is the directory the build puts the native libraries in (surefire's java.library.path).
 */
public class HostApplication extends JmportalApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        super.onCreate();
    }
}

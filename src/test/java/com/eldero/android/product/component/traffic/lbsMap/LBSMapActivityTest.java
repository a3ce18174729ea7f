/*
 * Checks the map screens opened for a map-type info. With location granted and a simulated GPS
 * fix, the route page in the web view must start at the device and end at the info's coordinates
 * and address. A street-type info must open the panorama page with x as longitude and y as
 * latitude. A fixed coordinate conversion is pinned to known outputs. Refusing the location
 * permission must dismiss the waiting dialog. Every screen is opened through
 * ListIntentMethod.openInfo, so the info's POI type chooses the activity.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.product.R;
import com.eldero.android.product.app.CoordinateConverter;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** Job 25: a map-type info opens the route from the user's place to it; a street-type one the street view. */
@RunWith(RobolectricTestRunner.class)
public class LBSMapActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A map-type info (type 7) as the info lists hand it to ListIntentMethod. */
    private static InfoBean place(String poiType) {
        // The location string is latitude then longitude; the route's destination and the
        // panorama's y and x parameters are checked against it.
        InfoBean bean = new InfoBean();
        bean.setInfoType("7");
        bean.setPoitype(poiType);
        bean.setPoiLocation("36.6512,117.1201");
        bean.setAddress("泉城广场");
        return bean;
    }

    /**
     * Returns an empty string rather than null before any page loads, so polling with contains
     * does not throw.
     */
    private static String loaded(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    @Test
    public void routeFromTheDevicesPlaceAndStreetView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the activity can read the location without waiting for a permission
        // answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocations = shadowOf(locations);
        // The GPS provider must be enabled for the simulated fix to be delivered.
        shadowLocations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        LBSMapActivity map = Robolectric.buildActivity(LBSMapActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, place("1"), ""))).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.67);
        here.setLongitude(117.0);
        // The fix is sent again on each poll, in case the activity registers its listener after
        // the first one; polling stops once a direction URL is loaded.
        Waits.until(() -> {
            shadowLocations.simulateLocation(here);
            return loaded(map.findViewById(R.id.webview)).contains("/direction?");
        });
        String route = loaded(map.findViewById(R.id.webview));
        // Only the origin's prefix is checked, because the fix 36.67,117.0 is converted before it
        // appears in the URL.
        assertTrue(route, route.startsWith(Backend.base() + "/api.map.baidu.com/direction?origin=latlng:"));
        assertTrue(route, route.contains("destination=latlng:36.6512,117.1201|name:泉城广场"));

        LBSStreetActivity street = Robolectric.buildActivity(LBSStreetActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, place("3"), ""))).setup().get();
        String pano = loaded(street.findViewById(R.id.street_webview));
        // For the location 36.6512,117.1201 the page gets x=117.1201 and y=36.6512, longitude
        // first.
        assertTrue(pano, pano.startsWith(Backend.base() + "/api.map.baidu.com/pano/?x=117.1201&y=36.6512"));
    }

    /** The device's WGS-84 fix is shifted to GCJ-02 by the published datum offset before it is the route's origin. */
    @Test
    public void deviceFixIsShiftedToGcj02() {
        CoordinateConverter.Coordinate gcj02 = CoordinateConverter.wgs84ToGcj02(39.915, 116.404);
        // A tolerance of 1e-9 degrees pins the conversion: input 39.915,116.404 gives latitude
        // about 0.0014 higher and longitude about 0.0062 higher.
        assertEquals(39.91640428150164, gcj02.getLat(), 1e-9);
        assertEquals(116.41024449916938, gcj02.getLng(), 1e-9);
    }

    /** A user who refuses the location permission is not left behind the waiting dialog. */
    @Test
    public void refusedLocationClosesTheWaitingDialog() {
        LBSMapActivity map = Robolectric.buildActivity(LBSMapActivity.class,
                Waits.started(host -> ListIntentMethod.openInfo(host, place("1"), ""))).setup().get();
        // No permission is granted in this test, so the dialog shown while waiting for location is
        // open right after setup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // RxPermissions asks through a headless fragment under this tag, and calling its result
        // method directly stands for the user's answer.
        RxPermissions.PermissionFragment asked = (RxPermissions.PermissionFragment) map.getFragmentManager().findFragmentByTag("RxPermissions");
        asked.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the work the denial posted to the main looper before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

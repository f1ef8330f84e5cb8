/*
 * Tests the location screen: finding the device from a faked last GPS fix, keyword search of
 * places, picking one and sending it back to the caller, and the relocate flow. The first test
 * grants fine-location permission and plants a fix; the others grant nothing, so automatic
 * location fails. The picked place's coordinates must reach the server and appear on the logged-in
 * user record.
 */
package com.peltavik.shifu.ui.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavik.shifu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationTest extends HomeTestBase {

    @Test
    public void locatesSearchesAndPicksPlace() {
        // Permission is granted before the activity starts, so its first location request can see
        // the fix planted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationActivity a = start(LocationActivity.class, intent(LocationActivity.class));
        // The map view's first child is a TextView whose text names the map centre, which the wait
        // reads.
        TextView map = (TextView) a.<ViewGroup>findViewById(R.id.mv_map).getChildAt(0);
        waitFor(() -> map.getText().toString().contains("地图中心 31.23,121.47"));

        a.<EditText>findViewById(R.id.et_keyword).setText("朝阳");
        click(a.getWindow().getDecorView(), R.id.tv_search);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 2);
        // The first of the two results shows its full address in tv_addr.
        assertEquals("北京市朝阳区朝阳公园南路1号", text(row(rv, 0), R.id.tv_addr));
        row(rv, 0).performClick();
        // Picking a row opens a confirmation dialog, and its positive button accepts the place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        // Accepting returns RESULT_MODIFY with the place name in the address extra.
        assertEquals(LocationActivity.RESULT_MODIFY, shadowOf(a).getResultCode());
        assertEquals("朝阳公园", shadowOf(a).getResultIntent().getStringExtra("address"));
        // The server stores the picked coordinates on the user, asynchronously, so the latitude is
        // polled.
        waitFor(() -> "39.9334".equals(user.getString("latitude")));
        assertEquals("116.4783", user.getString("longitude"));
    }

    @Test
    public void dismissedResultsShowRelocateAgain() {
        LocationActivity a = start(LocationActivity.class, intent(LocationActivity.class));
        a.<EditText>findViewById(R.id.et_keyword).setText("朝阳");
        click(a.getWindow().getDecorView(), R.id.tv_search);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 2);
        // Back with results showing must close the results and bring back the relocate panel, not
        // finish the screen.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_location).getVisibility());
    }

    @Test
    public void relocateGoesBackToCaller() {
        LocationActivity a = start(LocationActivity.class, intent(LocationActivity.class));
        // With no permission and no fix, automatic location fails with this toast.
        waitForToast("自动定位失败");
        click(a.getWindow().getDecorView(), R.id.iv_location);
        // The locate icon returns RESULT_RESTART_LOCATION to the caller.
        assertEquals(LocationActivity.RESULT_RESTART_LOCATION, shadowOf(a).getResultCode());
    }
}

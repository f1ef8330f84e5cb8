/*
 * Drives the five region and place pickers as real activities under Robolectric and checks the
 * JSON each one returns in its result intent. Each test builds its picker through start, which
 * passes at most one int or String extra. It then waits with the inherited waitFor and row helpers
 * until the list has loaded, clicks a row and reads the pick through result. Letter jumps are made
 * by touching the alphabet index at a computed height and checking the first visible list
 * position. Location permissions and a last known GPS fix are seeded before the activity is built.
 */
package com.peltavik.shifu.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.base.BaseActivity.DefaultTitleBar;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.AreaActivity;
import com.peltavik.shifu.ui.activity.CityActivity;
import com.peltavik.shifu.ui.activity.CityPickActivity;
import com.peltavik.shifu.ui.activity.PointActivity;
import com.peltavik.shifu.ui.activity.ProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The region pickers: provinces, cities, districts, a province's local cities and places. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest extends GrabTesting {

    /**
     * Builds and fully starts an activity with at most one extra. An Integer is unboxed and stored
     * as an int extra; any other value is cast to String and stored only when key is non-null, so
     * start(cls, null, null) passes no extra at all.
     */
    private static <T extends Activity> T start(Class<T> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) intent.putExtra(key, (int) value);
        else if (key != null) intent.putExtra(key, (String) value);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Asserts RESULT_OK before parsing, so a refused pick fails here on the result code rather
     * than on a null extra. The extra under key holds the pick as JSON text.
     */
    private static JSONObject result(Activity a, String key) {
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return JSON.parseObject(shadowOf(a).getResultIntent().getStringExtra(key));
    }

    /**
     * The h200dp qualifier makes the screen short, so the province rows cannot all fit and a
     * letter jump has to scroll the list.
     */
    @Test
    @Config(qualifiers = "h200dp")
    public void provincesFilterByKeywordJumpByLetterAndReturnThePick() {
        ProvinceActivity a = start(ProvinceActivity.class, null, null);
        RecyclerView rv = list(a.getWindow().getDecorView());
        // The province list arrives asynchronously, so the test waits for it. The keyword filter
        // below is asserted straight after setText, so it must apply synchronously.
        waitFor(() -> count(rv) == 6);
        TextView keyword = a.findViewById(R.id.et_keyword);
        keyword.setText("江");
        assertEquals(2, count(rv));
        // Clears the filter so the letter jump works on the unfiltered list.
        keyword.setText("");

        View index = a.findViewById(R.id.sib_index);
        // The index has no height until it is laid out, and the touch position is derived from
        // that height.
        waitFor(() -> index.getHeight() > 0);
        // With 27 equal slots, 18.5/27 of the height is the middle of slot 18, the nineteenth. At
        // a height of 270 px that gives y = 185. Aiming at the middle keeps rounding from landing
        // on a neighbouring letter.
        float y = index.getHeight() * 18.5f / 27;  // "S"
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Position 4 becoming the first visible row shows that the touch scrolled the list there.
        waitFor(() -> ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() == 4);

        // row waits until position 5 has a view holder. Clicking it finishes the activity with
        // that province, including its children array.
        row(rv, 5).performClick();
        JSONObject province = result(a, ProvinceActivity.RESULT_PROVINCE);
        assertEquals("浙江省", province.getString("name"));
        assertEquals(3, province.getJSONArray("children").size());
    }

    @Test
    public void citiesShowTheLocatedCityFirst() {
        // Permissions and a last known GPS fix are set up before the activity is built, so they
        // are already in place when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(1);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // 330000 goes in as an int extra through start's Integer branch.
        CityActivity a = start(CityActivity.class, CityActivity.PROVINCE_ID, 330000);
        RecyclerView rv = list(a.getWindow().getDecorView());
        // The && keeps row from being called, and from waiting, until the adapter holds three
        // cities. The second half then waits for the info label on the first row to turn visible.
        waitFor(() -> count(rv) == 3 && row(rv, 0).findViewById(R.id.tv_info).getVisibility() == View.VISIBLE);
        assertEquals("杭州市", text(row(rv, 0), R.id.tv_name));
        // Only the first row shows the info label; the second keeps it GONE.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_info).getVisibility());

        // Clicking a row other than the first returns that row's city.
        row(rv, 1).performClick();
        assertEquals("宁波市", result(a, CityActivity.RESULT_CITY).getString("name"));
    }

    @Test
    public void districtsRefuseAnEmptyPickAndReturnAllAfterSelectAll() {
        // AreaActivity is built directly because it needs two extras, which start cannot pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class)
                .putExtra(AreaActivity.PARAM_ID, 330100).putExtra(AreaActivity.PARAM_NAME, "杭州市");
        AreaActivity a = Robolectric.buildActivity(AreaActivity.class, intent).setup().get();
        RecyclerView rv = list(a.getWindow().getDecorView());
        waitFor(() -> count(rv) == 4);
        assertEquals("杭州市", text(a.getWindow().getDecorView(), R.id.tv_city));
        // The title bar's more view acts as the confirm button for the checked districts.
        View ensure = ((DefaultTitleBar) a.getTitleBar()).getMore();

        // With nothing checked, confirm is refused with a toast and the activity stays open.
        ensure.performClick();
        assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Select-all checks every row and relabels the button. idle lets the adapter rebind so
        // that row 3's checkbox shows the new state.
        a.findViewById(R.id.bt_checkAll).performClick();
        idle();
        assertEquals("取消全选", text(a.getWindow().getDecorView(), R.id.bt_checkAll));
        assertTrue(((CheckBox) row(rv, 3).findViewById(R.id.cb_select)).isChecked());
        ensure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The districts come back as a JSON array under RESULT_AREAS, so all four checked rows are
        // present.
        JSONArray areas = JSON.parseArray(shadowOf(a).getResultIntent().getStringExtra(AreaActivity.RESULT_AREAS));
        assertEquals(4, areas.size());
    }

    @Test
    public void localCitiesComeFromTheProvinceSortedWithTheirLetters() {
        // The children are given out of order and the activity sorts them itself. The list is read
        // without waiting, so it is built synchronously from the extra.
        String province = "{\"name\":\"浙江省\",\"children\":[{\"id\":330300,\"name\":\"温州市\"},{\"id\":330100,\"name\":\"杭州市\"},{\"id\":330200,\"name\":\"宁波市\"}]}";
        CityPickActivity a = start(CityPickActivity.class, "json", province);
        RecyclerView rv = list(a.getWindow().getDecorView());
        assertEquals(3, count(rv));
        assertEquals("杭州市", text(row(rv, 0), R.id.tv_name));
        assertEquals("温州市", text(row(rv, 2), R.id.tv_name));

        // After sorting, row 2 is the city listed first in the JSON, the one with id 330300.
        row(rv, 2).performClick();
        JSONObject city = result(a, CityPickActivity.RESULT_CITY);
        assertEquals(330300, city.getIntValue("id"));
        // The input has no spell field, so the activity adds a letter to each city.
        assertEquals("W", city.getString("spell"));
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void localCitiesJumpByLetterWithinTheFilteredList() {
        // Builds a province of ten cities given only by name.
        StringBuilder json = new StringBuilder("{\"name\":\"浙江省\",\"children\":[");
        for (String name : new String[]{"杭州市", "湖州市", "嘉兴市", "金华市", "丽水市", "宁波市", "绍兴市", "台州市", "温州市", "舟山市"})
            json.append("{\"name\":\"").append(name).append("\"},");
        CityPickActivity a = start(CityPickActivity.class, "json", json.append("]}").toString());
        RecyclerView rv = list(a.getWindow().getDecorView());
        ((TextView) a.findViewById(R.id.et_keyword)).setText("州");
        // The keyword filter applies synchronously and leaves four of the ten cities.
        assertEquals(4, count(rv));

        View index = a.findViewById(R.id.sib_index);
        waitFor(() -> index.getHeight() > 0);
        // This is the middle of slot 19, the twentieth of 27. At a height of 270 px that gives y =
        // 195, which the existing comment maps to T.
        float y = index.getHeight() * 19.5f / 27;  // "T"
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Position 2 within the four filtered rows shows that the jump searches the filtered list,
        // not all ten cities.
        waitFor(() -> ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        assertEquals("台州市", text(row(rv, 2), R.id.tv_name));
    }

    @Test
    public void placeSearchWithinTheCityReturnsTitleAddressAndCoordinates() {
        // The city goes in as JSON text, with its id given as a string.
        PointActivity a = start(PointActivity.class, PointActivity.PARAM_CITY, "{\"id\":\"330100\",\"name\":\"杭州市\"}");
        RecyclerView rv = list(a.getWindow().getDecorView());
        // Before any keyword is typed, the search lists a single place for the city.
        waitFor(() -> count(rv) == 1);
        assertEquals("西湖", text(row(rv, 0), R.id.tv_title));

        ((TextView) a.findViewById(R.id.et_keyword)).setText("东站");
        // Typing starts a new asynchronous search that replaces the rows, so the test waits on the
        // first row's title.
        waitFor(() -> "杭州东站".equals(text(row(rv, 0), R.id.tv_title)));
        row(rv, 0).performClick();
        // The returned point carries the place's address and coordinates. The coordinates are
        // compared within 1e-6 to allow for double rounding.
        JSONObject point = result(a, PointActivity.RESULT_POINT);
        assertEquals("浙江省杭州市上城区天城路1号", point.getString("address"));
        assertEquals(30.2905, point.getDoubleValue("latitude"), 1e-6);
        assertEquals(120.2126, point.getDoubleValue("longitude"), 1e-6);
    }
}

/*
 * Shows the same city list as CityActivity, but takes its data from the "json" intent extra
 * instead of a presenter. onInitView reads the province's "children" array and tags each city with
 * the first pinyin letter of its name under "spell". It then sorts the cities by name in Chinese
 * collation order and loads them into the adapter. The keyword filter and the index bar work as in
 * CityActivity, on mCityData and the adapter's list. There is no location step, so no entry gets
 * "location" and tv_info stays hidden. Tapping a city finishes with its JSON string as the result.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.promeg.pinyinhelper.Pinyin;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.custom.SpellIndexBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CityPickActivity extends BaseActivity {

            /**
             * Same string as CityActivity.RESULT_CITY, so a caller can read the result of either
             * screen with one key.
             */
            public static final String RESULT_CITY = "CityActivity_city";

            @BindView(R.id.et_keyword)
            ClearEditText etKeyword;
            @BindView(R.id.rv_list)
            RecyclerView rvList;
            @BindView(R.id.sib_index)
            SpellIndexBar sibIndex;

            private LinearLayoutManager mLinearLayoutManager;

    /**
     * The full, sorted list is set at the end of onInitView. The listeners registered before that
     * point check it for null.
     */
    private List<JSONObject> mCityData;
    private MultipleAdapter<JSONObject> mMultipleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
            etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same substring filter as CityActivity: a case-sensitive match on "name", and an
            // empty text restores the full list.
            if (mCityData==null) return;
            mMultipleAdapter.getDataSource().clear();
            if (s.length()!=0) {
            for (JSONObject object: mCityData) {
            String name = object.getString("name");
            if (name!=null && name.contains(s)) {
            mMultipleAdapter.getDataSource().add(object);
            }
            }
            } else {
            mMultipleAdapter.getDataSource().addAll(mCityData);
            }
            mMultipleAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
            });

            mLinearLayoutManager = new LinearLayoutManager(this);
            rvList.setLayoutManager(mLinearLayoutManager);
            rvList.addItemDecoration(new ColorItemDecoration() {
            int interval = ScreenUtil.dp2px(CityPickActivity.this, 1);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
            decoration.color = Color.parseColor("#EEEEEE");
            decoration.bottom = interval;
            }
            });
            mMultipleAdapter = new MultipleAdapter<JSONObject>()
            .addRule(new Rule<JSONObject>(R.layout.item_city) {

            @Override
            public boolean doBindData(Object data) {
            return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, JSONObject jsonObject, State state, int position) {
            // The "location" key is never set in this class, so tv_info is hidden on every row.
            holder.setText(R.id.tv_name, jsonObject.getString("name"))
                .setVisibility(R.id.tv_info,jsonObject.containsKey("location") ? View.VISIBLE : View.GONE)
            .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_CITY, jsonObject.toJSONString());
        setResult(RESULT_OK, intent);
        finish();
        }
        });
            }
            });
            rvList.setAdapter(mMultipleAdapter);

            sibIndex.setOnSelectIndexListener(new SpellIndexBar.OnSelectIndexListener() {
            @Override
            public void onSelect(String text) {
            if (mCityData==null) return;
            int position = 0;
            // "#" scrolls to the top. A letter scrolls to the first row in the current list with
            // that "spell", and nothing moves when there is no match.
            if (!"#".equals(text)) {
            position = -1;
            for (int i = 0; i < mMultipleAdapter.getDataSource().size(); i++) {
            if (text.equals(mMultipleAdapter.getDataSource().get(i).getString("spell"))) {
            position = i;
            break;
            }
            }
            }
            if (position != -1) {
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
            }
            });
        // Expects the "json" extra to hold an object whose "children" value is an array of city
        // objects, each with a "name".
        JSONObject province= JSONObject.parseObject(getIntent().getStringExtra("json"));
        JSONArray array= JSONArray.parseArray(province.getString("children"));
        List<JSONObject> datalist=new ArrayList<>();
        for(int i =0;i<array.size();i++){
        // Every element must be a JSON object, or the cast throws.
        datalist.add((JSONObject)array.get(i));
        }
        // index letter for the side bar: first pinyin letter of the name
        for (JSONObject city: datalist) {
        // Each name must be non-empty. The letter is stored as a Character, and fastjson's
        // getString returns it as a one-character string, which is what the index listener
        // compares.
        Character spell = Pinyin.toPinyin(city.getString("name").charAt(0)).charAt(0);
        city.put("spell", spell);
        }
        // Sorts by name in Chinese-locale collation, not by "spell". An index jump lands on the
        // first row with that letter in this order.
        Collections.sort(datalist, new Comparator<JSONObject>() {
    Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(JSONObject o1, JSONObject o2) {
        String p1 = o1.getString("name");
        String p2 = o2.getString("name");
        return collator.compare(p1, p2);
    }
});
        // Set only after sorting, so the filter and a cleared keyword both show rows in sorted
        // order. The adapter receives the same objects.
        mCityData = datalist;
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(datalist);
        mMultipleAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onRestoreData(Map<String, Object> savedInstanceState) {

        }

        @Override
        protected void onSaveData(Map<String, Object> outState) {

        }

        /**
         * All data is loaded in onInitView, so nothing is left to load here.
         */
        @Override
        protected void onLazyLoad() {
        }


}

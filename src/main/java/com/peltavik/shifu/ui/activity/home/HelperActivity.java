/*
 * Lists help articles from the server and lets the user search them, keeping a history of search
 * keywords in a local SQLite table named records. rvList1 shows either the full list from
 * queryHelperList or the results of helperSearch. rvList2, inside llHistory, shows stored keywords
 * filtered by the text in etKeyword. Tapping the box shows the history, and Enter or a tap on a
 * history row runs search, which stores a new keyword, requests results and switches back to the
 * article list. The visibility of llHistory and the showingSearch flag decide what the back key
 * undoes before the activity closes.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.peltavik.shifu.mvp.contract.HelperContract;
import com.peltavik.shifu.mvp.presenter.HelperPresenterImpl;
import com.peltavik.shifu.util.RecordSQLiteOpenHelper;

import java.util.Map;

public class HelperActivity extends BaseActivity implements HelperContract.View {

    @BindView(R.id.rv_list_1)
    RecyclerView rvList1;
    @BindView(R.id.rv_list_2)
    RecyclerView rvList2;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    /**
     * mMultipleAdapter1 feeds rvList1 with articles or search results. mMultipleAdapter2 feeds
     * rvList2 with history keywords, each wrapped in a JSONObject under "title".
     */
    MultipleAdapter<JSONObject> mMultipleAdapter1;
    MultipleAdapter<JSONObject> mMultipleAdapter2;
    private HelperContract.Presenter mPresenter=new HelperPresenterImpl(this);

    /**
     * This helper opens the records table used for history. db keeps the last writable handle
     * taken by the insert and delete paths.
     */
    private RecordSQLiteOpenHelper helper=new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    /**
     * True while rvList1 shows search results instead of the full list, so that a back press first
     * restores the full list.
     */
    private boolean showingSearch=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_helper);
        ButterKnife.bind(HelperActivity.this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        rvList1.setLayoutManager(new LinearLayoutManager(this));
        rvList1.addItemDecoration(new ColorItemDecoration() {
            int bottom = ScreenUtil.dp2px(HelperActivity.this, 1);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.parseColor("#EEEEEE");
                decoration.bottom = bottom;
            }
        });
        // Every item is accepted, so item_helper is the only row layout for the article list.
        mMultipleAdapter1 = new MultipleAdapter<JSONObject>().addRule(new Rule<JSONObject>(R.layout.item_helper) {

            @Override
            public boolean doBindData(Object item) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, final JSONObject jsonObject, State state, int position) {
                holder.setText(R.id.tv_title, jsonObject.getString("title"))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(HelperActivity.this,HelperInfoActivity.class);
                                // The id is read as a string and parsed with Long.valueOf, so it
                                // must be a decimal number; a missing or non-numeric id throws
                                // when the row is tapped.
                                intent.putExtra(HelperInfoActivity.PARAM_ID,Long.valueOf(jsonObject.getString("id")));
                                startActivity(intent);
                            }
                        });
            }
        });
        rvList1.setAdapter(mMultipleAdapter1);

        rvList2.setLayoutManager(new LinearLayoutManager(this));
        rvList2.addItemDecoration(new ColorItemDecoration() {
            int bottom = ScreenUtil.dp2px(HelperActivity.this, 1);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.parseColor("#EEEEEE");
                decoration.bottom = bottom;
            }
        });
        mMultipleAdapter2 = new MultipleAdapter<JSONObject>().addRule(new Rule<JSONObject>(R.layout.item_helper_history) {

            @Override
            public boolean doBindData(Object item) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, final JSONObject jsonObject, State state, int position) {
                // The delete icon removes that keyword from history, and a tap anywhere else on
                // the row searches for it.
                holder.setText(R.id.tv_title, jsonObject.getString("title"))
                        .setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete( jsonObject.getString("title"));
                            }
                        }).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(jsonObject.getString("title"));
                    }
                });
            }
        });
        rvList2.setAdapter(mMultipleAdapter2);

        etKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box opens the history with every stored keyword and clears
                // showingSearch, so a later back press only closes the history.
                queryData("");
                showingSearch=false;
                llHistory.setVisibility(View.VISIBLE);
                rvList1.setVisibility(View.GONE);
            }
        });
        etKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only KEYCODE_ENTER is consumed; other keys still reach the edit box. This
                // listener fires for both key down and key up, so only key down searches.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) search(etKeyword.getText().toString());
                    return true;
                }
                return false;
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the history again by the whole current text, including edits
                // made by the setText call in search.
                String str=etKeyword.getText().toString();
                queryData(str);
            }
        });
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onLazyLoad() {
        // Loads the unfiltered list; back uses the same arguments whenever it returns to this
        // list.
        mPresenter.queryHelperList("1","100");
    }

    @Override
    public void onBackPressed() {
        // Back undoes one step at a time. An open history closes and the full list reloads;
        // otherwise shown search results are replaced by the full list; only after that does the
        // activity close.
        if(llHistory.getVisibility()==View.VISIBLE){
            llHistory.setVisibility(View.GONE);
            rvList1.setVisibility(View.VISIBLE);
            mPresenter.queryHelperList("1","100");
            return;
        }
        if(showingSearch){
            showingSearch=false;
            mPresenter.queryHelperList("1","100");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    private  void search(String keyword){
        // A keyword already in records is not inserted again, so repeated searches keep one row
        // per keyword. An empty keyword is never stored but is still sent to helperSearch.
        if(!hasData(keyword)) {
            insertData(keyword);
        }
        mPresenter.helperSearch(keyword);
        // Puts a keyword chosen from history into the box with the cursor at its end; this text
        // change also filters the history, which is hidden by then.
        if(keyword.length()>0) {
            etKeyword.setText(keyword);
            etKeyword.setSelection(keyword.length());
        }
        llHistory.setVisibility(View.GONE);
        rvList1.setVisibility(View.VISIBLE);
        // The keyboard is only hidden while the box is attached to a window, because a null token
        // gives nothing to hide from.
        IBinder windowToken=etKeyword.getWindowToken();
        if (windowToken != null) {
            InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.ll_clear)
    public void onViewClicked() {
        deleteData();
    }

    @Override
    public void queryFailure(int code, String msg) {

    }

    @Override
    public void querySucceed(JSONObject jsonObject) {
        // This expects a "data" array. A response without one makes helpers null, and the loop then
        // throws.
        JSONArray helpers=jsonObject.getJSONArray("data");

        // The list is replaced rather than appended to, so reloading after back shows no
        // duplicates.
        mMultipleAdapter1.getDataSource().clear();
        for(int i=0;i<helpers.size();i++){
            mMultipleAdapter1.getDataSource().add(helpers.getJSONObject(i));
        }
        mMultipleAdapter1.notifyDataSetChanged();

    }

    @Override
    public void helperSearchFailure(int code, String msg) {

    }

    @Override
    public void helperSearchSucced(JSONArray jsonArray) {
        // The flag is set here rather than in search, so back restores the full list only once
        // results have actually been shown.
        showingSearch=true;
        mMultipleAdapter1.getDataSource().clear();
        for(int i=0;i<jsonArray.size();i++){
            mMultipleAdapter1.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter1.notifyDataSetChanged();
    }

    private void insertData(String keyword) {
        // Empty keywords are skipped. The keyword is bound as a parameter, so quotes inside it
        // need no escaping.
        if(keyword.length()>0){
            db=helper.getWritableDatabase();
            String sql="insert into records(name) values(?)";
            db.execSQL(sql, new Object[]{keyword});
            db.close();
        }
    }

    public void delete(String keyword){
        db=helper.getWritableDatabase();
        try{
            db.beginTransaction();
            // Removes every row with exactly this name, then reloads the whole history while the
            // transaction is still open. endTransaction in finally commits only if
            // setTransactionSuccessful was reached.
            db.delete("records","name = ?",new String[]{keyword});
            db.setTransactionSuccessful();
            queryData("");
            ToastCus.makeText(this,"删除成功", Toast.LENGTH_SHORT).show();

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    private void queryData(String key) {
        SQLiteDatabase db= helper.getReadableDatabase();
        // The key is wrapped in % wildcards, so the history shows keywords that contain it
        // anywhere, and "" matches every row. A % or _ typed by the user also acts as a LIKE
        // wildcard. Rows are ordered by id, highest first.
        Cursor cursor=db.rawQuery("select id as _id,name from records where name like ? order by id desc ",new String[]{"%" + key + "%"});
        mMultipleAdapter2.getDataSource().clear();
        while (cursor.moveToNext()){
            JSONObject jsonObject=new JSONObject();
            // Only the name column is read; the aliased _id is not used.
            jsonObject.put("title",cursor.getString(cursor.getColumnIndex("name")));
           mMultipleAdapter2.getDataSource().add(jsonObject);
        }
        cursor.close();
        mMultipleAdapter2.notifyDataSetChanged();
    }
    private boolean hasData(String tempName){
        SQLiteDatabase db=helper.getReadableDatabase();
        Cursor cursor=db.rawQuery("select id as _id,name from records where name =?",new String[]{tempName});
        // Any row with an exactly equal name counts as a match.
        boolean has=cursor.moveToNext();
        cursor.close();
        return has;
    }
    private void deleteData() {
        // Clears the whole history table and then reloads rvList2, which ends up empty.
        db=helper.getWritableDatabase();
        String sql="delete from records";
        db.execSQL(sql);
        db.close();
        queryData("");
        ToastCus.makeText(this,"清除历史记录成功", Toast.LENGTH_SHORT).show();
    }
}

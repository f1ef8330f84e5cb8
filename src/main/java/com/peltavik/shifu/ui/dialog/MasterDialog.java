/*
 * Lists master records in a selectable RecyclerView and passes one chosen record to a listener.
 * setLists stores the list, and show copies it into the adapter before each display, so setLists
 * has to be called first. Tapping a row's click area toggles that row's selection. Ensure looks up
 * the selected records; if there are none it keeps the dialog open and shows a toast, otherwise it
 * passes the first one to the listener and dismisses. Cancel and taps on the root view dismiss
 * with no callback.
 */
package com.peltavik.shifu.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseDialog;
import com.peltavik.shifu.data.conf.Url;

import java.util.List;

public class MasterDialog extends BaseDialog {
    public interface OnMasterListener {
        void onMaster(JSONObject jsonObject);
    }

    private RecyclerView rvList;

    private MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * Held until show. Changes to the list are seen only on the next show, which copies it again.
     */
    private List<JSONObject> mData;
    private OnMasterListener mOnMasterListener;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel: {
                    break;
                }
                case R.id.tv_ensure: {
                    // state 1: selected items
                    List<JSONObject> selected = mMultipleAdapter.getStateAll(1);
                    // Returning here skips dismiss, so the user can still pick a row.
                    if (selected.isEmpty()) {
                        ToastCus.makeText(getContext(), "还没有选择师傅", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mOnMasterListener != null) {
                        // Only the first selected record is passed on, even if several are
                        // selected. Which one comes first depends on the order getStateAll
                        // returns.
                        mOnMasterListener.onMaster(selected.get(0));
                    }
                    break;
                }
            }
            dismiss();
        }
    };

    public MasterDialog(@NonNull Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.dialog_master, null);
        rootView.setOnClickListener(mOnClickListener);
        setContentView(rootView);

        rvList = (RecyclerView) findViewById(R.id.rv_list);

        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_master) {
                    @Override
                    public boolean doBindData(Object data) {
                        // Accepting every item puts all rows on the item_master layout.
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject item, State state, int position) {
                        CheckBox ivSelector = (CheckBox) holder.getView(R.id.iv_selector);
                        // The checkbox is reset from the adapter state on each bind, so a recycled
                        // row never keeps the previous item's check.
                        ivSelector.setChecked(state.isSelected());
                        // position is the value captured at this bind, and tapping the row toggles
                        // that index in the adapter.
                        holder.setOnClickListener(R.id.rl_click, (view) -> {
                            mMultipleAdapter.toggle(position);
                        });

                        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
                        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                        TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
                        TextView tvCity = (TextView) holder.getView(R.id.tv_city);
                        TextView tvArea = (TextView) holder.getView(R.id.tv_area);

                        // The photo path is appended to Url.DOMAIN, loaded as a bitmap and cropped
                        // to a circle, with a default avatar drawable on error.
                        GlideApp.with(ivHeader.getContext())
                                .asBitmap()
                                .error(R.drawable.b3_touxiang)
                                .load(Url.DOMAIN + item.getString("photo"))
                                .transform(new CircleTransform())
                                .into(ivHeader);
                        tvTitle.setText(item.getString("nickname"));
                        tvPhone.setText(item.getString("phone"));
                        // City and area get fixed label prefixes before their values.
                        tvCity.setText("所在城市:" + item.getString("city"));
                        tvArea.setText("服务区域:" + item.getString("area"));
                    }
                });
        mMultipleAdapter.setOpenSelect(true);
        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this.getContext()));

        findViewById(R.id.tv_cancel).setOnClickListener(mOnClickListener);
        findViewById(R.id.tv_ensure).setOnClickListener(mOnClickListener);
    }

    public MasterDialog listener(OnMasterListener listener) {
        mOnMasterListener = listener;
        return this;
    }

    public MasterDialog setLists(List<JSONObject> lists) {
        mData = lists;
        return this;
    }

    @Override
    public void show() {
        // Clearing before addAll makes repeated shows replace the rows instead of appending to
        // them, and notifyDataSetChanged then redraws the list.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(mData);
        mMultipleAdapter.notifyDataSetChanged();
        super.show();
    }
}

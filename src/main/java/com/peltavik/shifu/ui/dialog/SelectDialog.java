/*
 * Shows a three-column grid dialog where the user picks main skills, reserve skills or a vehicle,
 * loads its items through the skill presenter, and hands the picks to the caller's listener.
 * Callers must call type() before show(). type() sets the title and the selection limit and stores
 * mType, and show() uses mType to choose which presenter query to run. querySucceed then replaces
 * the adapter's list with the result. Tapping an item toggles its selection, and submit passes the
 * selected items (state 1) to the listener as a list for skills or as the first item for vehicles.
 */
package com.peltavik.shifu.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseDialog;
import com.peltavik.shifu.mvp.contract.SkillContract;
import com.peltavik.shifu.mvp.presenter.SkillPresenterImpl;

import java.util.List;

/*
 * 技能选择（主修和备选）/车辆选择
 * */
public class SelectDialog extends BaseDialog implements SkillContract.View {
    public static final int TYPE_SKILL_MAIN = 1; // 主修技能
    public static final int TYPE_SKILL_RESERVE = 2; // 备选技能
    public static final int TYPE_CAR = 3; // 车辆选择

    private TextView mTitle;
    private RecyclerView mListView;
    private MultipleAdapter<JSONObject> mMultipleAdapter;

    /**
     * Stays 0 until type() succeeds, and show() throws IllegalStateException for 0, so type() must
     * come first.
     */
    private int mType;
    private OnSelectListener mOnSelectListener;
    /**
     * Created during field initialisation with this dialog as its view, so query results come back
     * through querySucceed and queryFailure.
     */
    private SkillContract.Presenter mPresenter = new SkillPresenterImpl(this);

    public SelectDialog(Context context) {
        super(context);
        View content = View.inflate(context, R.layout.dialog_skill, null);
        // The root view shares the button listener, but its id matches neither button, so a tap on
        // it falls to the default branch and just dismisses.
        content.setOnClickListener(mOnClickListener);
        setContentView(content);

        mTitle = findViewById(R.id.tv_title);
        mListView = findViewById(R.id.rv_list);
        // The column count of 3 must match the position % 3 arithmetic in the decoration below.
        mListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListView.addItemDecoration(new ColorItemDecoration() {
            int interval = ScreenUtil.dp2px(getContext(), 7);

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.top = interval;
                decoration.bottom = interval;
                decoration.color = Color.TRANSPARENT;
                // position % 3 is the item's column, and outer columns get no gap on their outer
                // edge. With a 7dp interval, position 4 (column 1) gets 7dp on both sides, while
                // position 3 (column 0) gets 0 left and 7dp right.
                switch (position % 3) {
                    case 0:
                        decoration.left = 0;
                        decoration.right = interval;
                        break;
                    case 1:
                        decoration.left = interval;
                        decoration.right = interval;
                        break;
                    case 2:
                        decoration.left = interval;
                        decoration.right = 0;
                        break;
                }
            }
        });
        // The rule accepts every object, so every item uses item_skill.
        mMultipleAdapter = new MultipleAdapter<>().addRule(new Rule<JSONObject>(R.layout.item_skill) {
            @Override
            public boolean doBindData(Object o) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder superHolder, final JSONObject jsonObject, State state, int position) {
                TextView name = superHolder.getView(R.id.tv_name);
                name.setText(jsonObject.getString("title"));
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles through the adapter so its selection limit applies, and a
                        // rejected toggle is reported through onSelectFailure.
                        mMultipleAdapter.toggle(position);
                    }
                });
                // Set on every bind because holders are reused, so the label always reflects the
                // current item's state.
                name.setSelected(state.isSelected());
            }
        });
        mMultipleAdapter.setOnSelectListener(new com.liux.framework.list.listener.OnSelectListener<JSONObject>() {
            @Override
            public void onSelectChange(JSONObject jsonObject, int actionType, boolean isSelected) {

            }

            @Override
            public void onSelectComplete() {

            }

            // The messages match the limit of 5 that type() sets for both skill types; vehicle
            // mode shows nothing here.
            @Override
            public void onSelectFailure() {
                if (mType == TYPE_SKILL_MAIN) {
                    ToastCus.makeText(context, "擅长技能只能选择5个", Toast.LENGTH_SHORT).show();
                } else if (mType == TYPE_SKILL_RESERVE) {
                    ToastCus.makeText(context, "备选技能只能选择5个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mListView.setAdapter(mMultipleAdapter);
        findViewById(R.id.tv_cancel).setOnClickListener(mOnClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(mOnClickListener);
    }

    /**
     * Sets the title and selection mode for the chosen type. An unknown type throws before mType
     * is assigned, so a failed call leaves the previous type in place.
     */
    public SelectDialog type(int type) {
        switch (type) {
            case TYPE_SKILL_MAIN:
                mTitle.setText("擅长技能");
                mMultipleAdapter.setOpenSelect(true, 5);
                break;
            case TYPE_SKILL_RESERVE:
                mTitle.setText("备选技能");
                mMultipleAdapter.setOpenSelect(true, 5);
                break;
            case TYPE_CAR:
                mTitle.setText("选择车辆信息");
                mMultipleAdapter.setOpenSelect(true);
                break;
            default:
                throw new IllegalStateException("no this type:" + type);
        }
        mType = type;
        return this;
    }

    public SelectDialog listener(OnSelectListener listener) {
        mOnSelectListener = listener;
        return this;
    }

    @Override
    public void show() {
        // The dialog appears first, and the list stays empty until the presenter calls
        // querySucceed.
        super.show();
        switch (mType) {
            case TYPE_SKILL_MAIN:
                mPresenter.queryMainSkill();
                break;
            case TYPE_SKILL_RESERVE:
                mPresenter.queryReserveSkill();
                break;
            case TYPE_CAR:
                mPresenter.queryCar();
                break;
            default:
                throw new IllegalStateException("no this type:" + mType);

        }
    }

    @Override
    public void querySucceed(List<JSONObject> list) {
        // Replaces the data rather than appending, so showing the dialog again reloads the whole
        // list.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(list);
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryFailure(int code, String msg) {
        // On failure the previous list is kept and only the message is shown.
        ToastCus.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    break;
                case R.id.tv_submit:
                    // With no listener set, submit skips straight to dismiss.
                    if (mOnSelectListener != null) {
                        List<JSONObject> lists;
                        switch (mType) {
                            case TYPE_SKILL_MAIN:
                            case TYPE_SKILL_RESERVE:
                                // Items in state 1 are treated as the user's selection.
                                lists = mMultipleAdapter.getStateAll(1);
                                if (lists.isEmpty()) {
                                    ToastCus.makeText(getContext(), "没有进行选择", Toast.LENGTH_SHORT).show();
                                    // Returning here skips dismiss, so the dialog stays open for
                                    // the user to choose.
                                    return;
                                }
                                mOnSelectListener.onSelect(lists);
                                break;
                            case TYPE_CAR:
                                lists = mMultipleAdapter.getStateAll(1);
                                if (lists.isEmpty()) {
                                    ToastCus.makeText(getContext(), "没有进行选择", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Vehicle mode hands over only the first selected item.
                                mOnSelectListener.onSelect(lists.get(0));
                        }
                    }
                    break;
                default:
                    break;
            }
            // Reached by cancel, a tap on the root, submit with no listener, and a submit that
            // delivered a selection.
            dismiss();
        }
    };

    /**
     * Implementers must handle both overloads: skill types call the list version, and vehicle type
     * calls the single-object version.
     */
    public interface OnSelectListener {
        void onSelect(List<JSONObject> list);

        void onSelect(JSONObject object);
    }
}

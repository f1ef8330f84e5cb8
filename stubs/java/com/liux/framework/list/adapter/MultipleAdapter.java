// Stand-in for the liux framework MultipleAdapter: a RecyclerView adapter over its own live list
// (callers change getDataSource() and notify). Each item, null included, is shown by the first Rule
// whose doBindData accepts it. Optional selection: single (setOpenSelect(true)) or up to maxCount,
// with per-item State kept by item identity.
package com.liux.framework.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.list.listener.OnSelectListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MultipleAdapter<T> extends RecyclerView.Adapter<SuperHolder> {
    private final List<T> mData = new ArrayList<>();
    private final List<Rule> mRules = new ArrayList<>();
    private final Map<Object, State> mStates = new IdentityHashMap<>();
    private boolean mOpenSelect, mSingle;
    private int mMaxCount;
    private OnSelectListener<T> mOnSelectListener;

    @SuppressWarnings("unchecked")
    public <E extends T> MultipleAdapter<E> addRule(Rule<E> rule) {
        mRules.add(rule);
        return (MultipleAdapter<E>) this;
    }

    public List<T> getDataSource() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        for (int i = 0; i < mRules.size(); i++) {
            if (mRules.get(i).doBindData(item)) return i;
        }
        throw new IllegalStateException("no rule for item at " + position);
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperHolder(LayoutInflater.from(parent.getContext()).inflate(mRules.get(viewType).layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SuperHolder holder, int position) {
        T item = mData.get(position);
        mRules.get(holder.getItemViewType()).onDataBind(holder, item, stateOf(item), position);
    }

    private State stateOf(Object item) {
        State state = mStates.get(item);
        if (state == null) mStates.put(item, state = new State());
        return state;
    }

    public void setOpenSelect(boolean open) {
        mOpenSelect = open;
        mSingle = true;
        mMaxCount = 1;
        unSelect();
    }

    public void setOpenSelect(boolean open, int maxCount) {
        mOpenSelect = open;
        mSingle = false;
        mMaxCount = maxCount;
        unSelect();
    }

    public void setOnSelectListener(OnSelectListener<T> listener) {
        mOnSelectListener = listener;
    }

    public void toggle(int position) {
        if (!mOpenSelect || position < 0 || position >= mData.size()) return;
        T item = mData.get(position);
        State state = stateOf(item);
        if (!state.isSelected()) {
            if (mSingle) {
                unSelect();
            } else if (getStateAll(1).size() >= mMaxCount) {
                if (mOnSelectListener != null) mOnSelectListener.onSelectFailure();
                return;
            }
        }
        state.state = state.isSelected() ? 0 : 1;
        notifyDataSetChanged();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelectChange(item, 0, state.isSelected());
            if (getStateAll(1).size() == mMaxCount) mOnSelectListener.onSelectComplete();
        }
    }

    public List<T> getStateAll(int state) {
        List<T> list = new ArrayList<>();
        for (T item : mData) {
            State s = mStates.get(item);
            if ((s == null ? 0 : s.state) == state) list.add(item);
        }
        return list;
    }

    public void selectAll() {
        if (!mOpenSelect) return;
        int count = 0;
        for (T item : mData) {
            if (count++ >= mMaxCount) break;
            stateOf(item).state = 1;
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        unSelect();
        notifyDataSetChanged();
    }

    private void unSelect() {
        for (State state : mStates.values()) state.state = 0;
    }
}

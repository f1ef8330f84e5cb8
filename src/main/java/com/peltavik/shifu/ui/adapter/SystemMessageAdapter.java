/*
 * Shows system messages as swipeable rows, one per JSON object, each with a formatted time and the
 * content text. Every bind wires the row's delete button to the swipe listener with the row's
 * current position. It also wires the row body to the click listener with the message's order_id
 * and is_pick. The list is stored as passed and read at bind and click time.
 */
package com.peltavik.shifu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peltavik.shifu.R;
import com.peltavik.shifu.util.UIUtil;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MessageVH> {

    /**
     * Same list object the caller passed, so edits to it show once the adapter is notified.
     */
    private List<JSONObject> mDatas;
    private Context mContext;
    private LayoutInflater mInfalter;
    private onSwipeListener mOnSwipeListener;
    private onClickListener clickListener;


    public SystemMessageAdapter(Context context, List<JSONObject> data) {
        mContext = context;
        mInfalter = LayoutInflater.from(context);
        mDatas = data;
    }


    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MessageVH(mInfalter.inflate(
                R.layout.item_mine_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageVH vh, int position) {
        final JSONObject item = mDatas.get(position);
        SwipeMenuLayout v = (SwipeMenuLayout) vh.itemView;
        // Set on every bind because holders are reused between rows.
        v.setIos(false).setLeftSwipe(true);
        // Listeners are set on every bind and read the holder's adapter position at click time, so
        // a row shifted by an earlier delete reports its present index, not the one it was bound
        // with.
        vh.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(vh.getAdapterPosition());
                }
            }
        });
        vh.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row at the holder's current adapter position, so a row that moved after
                // a delete opens its own message. A missing "order_id" unboxes a null Integer and throws.
                int p = vh.getAdapterPosition();
                int orderId=mDatas.get(p).getInteger("order_id");
                // An order_id of 0 suppresses the callback even when a listener is set.
                if (orderId!=0&&clickListener != null) {
                    clickListener.onClick(orderId,mDatas.get(p).getInteger("is_pick"));
                }
            }
        });
        // create_time is passed to UIUtil.TimeStamp2Date with a year-month-day pattern written in
        // Chinese characters.
        vh.tv_time.setText(UIUtil.TimeStamp2Date(item.getString("create_time"), "yyyy年MM月dd日"));
        vh.tv_content.setText(item.getString("content"));

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Looks up the four views once per inflated row, so binding only sets text and listeners.
     */
    class MessageVH extends RecyclerView.ViewHolder {
       TextView tv_time,tv_content;
        Button btnDelete;
        FrameLayout flItem;
        public MessageVH(View root) {
            super(root);
            tv_time = (TextView) root.findViewById(R.id.tv_time);
            tv_content = (TextView) root.findViewById(R.id.tv_content);
            btnDelete = (Button) root.findViewById(R.id.btnDelete);
            flItem =  (FrameLayout) root.findViewById(R.id.fl_item);
        }
    }

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * The listener only receives the position; the adapter neither removes the item nor notifies
     * itself.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public interface onClickListener {
        void onClick(int order_id,int is_pick);
    }
}

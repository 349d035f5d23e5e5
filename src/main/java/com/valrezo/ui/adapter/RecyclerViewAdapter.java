/*
 * Binds a list of image locations to RecyclerView rows. Each row shows its image loaded through
 * Glide behind a placeholder, a 1-based page number padded to two digits, and a pressed look when
 * its position equals the selected index. Callers pass the list at construction, then set a click
 * listener and a selection. The adapter reads the list on every call to size() and get(), so later
 * changes to that shared list show up only when rows are rebound. A row click reports its bound
 * position to the listener.
 */
package com.valrezo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrezo.glide.glide.Glide;
import com.calnovan.valrezo.R;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Stored as passed, not copied; the item count and each row's image both come from it.
     */
    private ArrayList<String> mAddress;
    private LayoutInflater mInflater;
    private Context mContext;
    /** 自定义点击事件 */
    private OnItemClickListener listener;
    private int[] mIconIDs;
    Bitmap iconBitmap;
    /**
     * -1 matches no position, since positions start at 0, so no row looks pressed until a
     * selection is set.
     */
    private int selectIndex = -1;

    // 自定义点击事件接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mIndexTxt;
        private RelativeLayout mRootLayout;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so binding a recycled row does no further
            // searches.
            mRootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
            mImage = (ImageView) view.findViewById(R.id.doc_image);
            mIndexTxt = (TextView) view.findViewById(R.id.page_index);
        }
    }

    public RecyclerViewAdapter(Context context, ArrayList<String> address) {
        mContext = context;
        mAddress = address;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return mAddress.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index; rows already on screen change their pressed look only when they are
     * bound again.
     */
    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A fresh listener is set on each bind, and it captures the position from that bind, so a
        // recycled holder reports its current row.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Both branches set the state, so a recycled holder never keeps the pressed look of the
        // row it showed before.
        if (position == selectIndex) {
            holder.mRootLayout.setPressed(true);
            holder.mImage.setPressed(true);
        } else {
            holder.mRootLayout.setPressed(false);
            holder.mImage.setPressed(false);
        }
        // For example, position 0 shows "01", position 8 shows "09", and position 9 shows "10"
        // with no padding.
        if (position < 9) {
            holder.mIndexTxt.setText("0" + (position + 1));
        } else {
            holder.mIndexTxt.setText("" + (position + 1));
        }
        // The placeholder drawable stays in the ImageView until the image for this position has
        // loaded.
        Glide.with(mContext)
        .load(mAddress.get(position))
        .placeholder(R.drawable.meeting_setting_list_head)
        .into(holder.mImage);
    }

    /**
     * Inflates list_item_map with the parent for layout params but passes false for attaching,
     * because RecyclerView adds the row to the parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_map, parent, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * The id is just the position, so an item's id changes if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

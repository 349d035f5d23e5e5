/*
 * Feeds a horizontal strip of page thumbnails, loading each image address from the list with Glide
 * and labelling it with a two-digit, one-based page number. setSelectIndex records one position
 * that getView draws in the pressed state; it does not notify the list, so the caller must trigger
 * a redraw afterwards.
 */
package com.valrezo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrezo.glide.glide.Glide;
import com.calnovan.valrezo.R;

import java.util.ArrayList;

/**
 * 视频会议文件列表适配器
 */
public class HorizontalListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mAddress;
    private LayoutInflater mInflater;

    Bitmap iconBitmap;

    private int[] mIconIDs;

    /**
     * -1 means no page is selected, since positions start at 0.
     */
    private int selectIndex = -1;

    public HorizontalListViewAdapter(Context mContext, ArrayList<String> mAddress) {
        super();
        this.mContext = mContext;
        this.mAddress = mAddress;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return mAddress.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the address; callers needing the address must read it
        // from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_map, null);
            holder.mRootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            holder.mImage = (ImageView) convertView.findViewById(R.id.doc_image);
            holder.mIndexTxt = (TextView) convertView.findViewById(R.id.page_index);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the pressed state so a recycled thumbnail does not keep the highlight
        // of a previously selected page.
        if (position == selectIndex) {
            holder.mRootLayout.setPressed(true);
            holder.mImage.setPressed(true);
        } else {
            holder.mRootLayout.setPressed(false);
            holder.mImage.setPressed(false);
        }

        // Positions below 9 get a leading zero: position 0 shows "01", position 8 shows "09",
        // position 9 shows "10" and position 99 shows "100".
        if (position < 9 ){
            holder.mIndexTxt.setText("0" + (position+1));
        }else {
            holder.mIndexTxt.setText("" + (position+1));
        }
        Glide.with(mContext)
                .load(mAddress.get(position))
                .placeholder(R.drawable.meeting_setting_list_head)
                .into(holder.mImage);

        return convertView;
    }

    /**
     * 存放控件
     */
    private static class ViewHolder {
        private RelativeLayout mRootLayout;
        private ImageView mImage;
        private TextView mIndexTxt;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

}

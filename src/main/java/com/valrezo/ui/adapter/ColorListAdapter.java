package com.valrezo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.valrezo.Utils;
import com.valrezo.ui.bean.DrawColorInfo;

import java.util.List;

/**
 * The pen colours of the whiteboard, one coloured row each.
 */
public class ColorListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<DrawColorInfo> mData;

    public ColorListAdapter(Context context, List<DrawColorInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new View(mContext);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 32)));
        }
        convertView.setBackgroundColor(mData.get(position).getColor());
        return convertView;
    }
}

package com.valrezo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrezo.Utils;
import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.view.GlideCircleTransform;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.calnovan.valrezo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The invited members on the call screen: photo and name of each.
 */
public class MeetingMemberGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<UserInfo> mData = new ArrayList<>();

    public MeetingMemberGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<UserInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.meeting_member_grid_item, parent, false);
        }
        ImageView head = (ImageView) convertView.findViewById(R.id.member_head);
        TextView name = (TextView) convertView.findViewById(R.id.member_name);
        UserInfo info = mData.get(position);
        name.setText(Utils.getLimitSubstring(info.getUserName(), 4));
        if (info.getPhoto() == null || info.getPhoto().isEmpty()) {
            head.setImageResource(R.drawable.meeting_setting_list_head);
        } else {
            Glide.with(mContext).load(info.getPhoto()).placeholder(R.drawable.meeting_setting_list_head)
                    .centerCrop().transform(new GlideCircleTransform(mContext)).into(head);
        }
        return convertView;
    }
}

/*
 * Binds meeting participants to a flat list in which each row carries both the media controls and
 * the recall or transfer button. getView sets avatar, name, role, device icon and check boxes from
 * the participant's online state, then forwards every click with the row position to the
 * OnClickListener. Tapping the surrounding video or mic layout flips its check box locally before
 * reporting, while tapping the box itself only reports. setData and remove change the backing list
 * without notifying the list view, so the caller must call notifyDataSetChanged afterwards.
 */
package com.valrezo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.Utils;
import com.valrezo.ui.view.GlideCircleTransform;
import com.calnovan.valrezo.R;

import java.util.List;

public class MeetingListAdapter extends BaseAdapter {

    private Context ctx;

    /**
     * Held by reference; getItem, getCount and the click positions all index this list, so it must
     * not change between a redraw and a click.
     */
    private List<MeetingUserInfo> list;

    private OnClickListener listener;

    private LayoutInflater inflater;

    public MeetingListAdapter(Context ctx, List<MeetingUserInfo> list, OnClickListener listener) {
        // The context is kept as given and also used for inflation, Glide loads and colour
        // lookups.
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public MeetingUserInfo getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up every view once per new row, then stores the holder in the tag for
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.meeting_list_item, null);
            holder = new ViewHolder();
            holder.disConnectImage = (ImageView) convertView
                    .findViewById(R.id.disconnect_img);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.head_map);
            holder.videoCheckBox = (CheckBox) convertView
                    .findViewById(R.id.video_check);
            holder.micCheckBox = (CheckBox) convertView
                    .findViewById(R.id.mic_check);
            holder.stateImage = (ImageView) convertView
                    .findViewById(R.id.phone_state);
            holder.name = (TextView) convertView.findViewById(R.id.name_txt);
            holder.roles = (TextView) convertView.findViewById(R.id.roles_txt);
            holder.recallButton = (Button) convertView.findViewById(R.id.recal_button);
            holder.transferButton = (Button) convertView.findViewById(R.id.transfer_button);

            holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.videoLayout);
            holder.micLayout = (RelativeLayout) convertView.findViewById(R.id.micLayout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MeetingUserInfo info = getItem(position);
        // Null or empty photo addresses fall back to the default head drawable; otherwise Glide
        // draws a circular, centre-cropped avatar.
        if (TextUtils.isEmpty(info.getHeadPhoto())) {
            holder.headImage.setImageResource(R.drawable.setting_list_default_head);
        } else {

            Glide.with(ctx)
                    .load(info.getHeadPhoto())
                    .placeholder(R.drawable.meeting_setting_list_head)
                    .centerCrop()
                    .transform(new GlideCircleTransform(ctx))
                    .into(holder.headImage);
        }

        // Offline rows show both boxes checked but disable them and their surrounding layouts, so
        // neither tap path can fire, and hide the device icon and role label.
        if (!info.isOnline()) {
            holder.videoCheckBox.setChecked(true);
            holder.micCheckBox.setChecked(true);
            holder.videoCheckBox.setClickable(false);
            holder.videoCheckBox.setEnabled(false);

            holder.micCheckBox.setClickable(false);
            holder.micCheckBox.setEnabled(false);

            holder.videoLayout.setClickable(false);
            holder.videoLayout.setEnabled(false);
            holder.micLayout.setClickable(false);
            holder.micLayout.setEnabled(false);

            holder.disConnectImage.setVisibility(View.VISIBLE);
            holder.name.setText(info.getUserName());
            holder.roles.setVisibility(View.INVISIBLE);
            holder.stateImage.setVisibility(View.INVISIBLE);

        } else {

            // Every control disabled in the offline branch is re-enabled here because a recycled
            // row may come from an offline participant.
            holder.micCheckBox.setClickable(true);
            holder.micCheckBox.setEnabled(true);
            holder.videoCheckBox.setEnabled(true);
            holder.videoLayout.setClickable(true);
            holder.micLayout.setClickable(true);
            holder.micLayout.setEnabled(true);
            holder.videoLayout.setEnabled(true);
            holder.stateImage.setVisibility(View.VISIBLE);

            holder.disConnectImage.setVisibility(View.GONE);
            holder.videoCheckBox.setClickable(true);
            holder.micCheckBox.setClickable(true);
            holder.videoCheckBox.setChecked(info.isOpenCamera());
            holder.micCheckBox.setChecked(info.isOpenAudio());

            list.get(position).getUserType();
            // User types 3 and 6 get the phone icon; any other type gets the computer icon.
            if (list.get(position).getUserType() != 3L && list.get(position).getUserType() != 6L) {
                holder.stateImage.setImageResource(R.drawable.meeting_set_computer);
            } else {
                holder.stateImage.setImageResource(R.drawable.meeting_set_phone);
            }

            // The local user's own row is only recognised when the local user is known.
            if (MeetingEngine.getInstance().getMyself() != null
                    && info.getUserId() == MeetingEngine.getInstance().getMyself().getUserID()) {
                // The local user's row shows a fixed label in place of the name; role 4 hides the
                // role label for every online participant.
                holder.name.setText("\u6211");
                if (info.getRoles() != 4L) {
                    holder.roles.setVisibility(View.VISIBLE);
                    holder.roles.setText(Utils.getRoleString((int) info.getRoles()));
                } else {
                    holder.roles.setVisibility(View.INVISIBLE);
                }
            } else {
                // Other online names are cut with Utils.getLimitSubstring at 8, while offline
                // names above are shown in full.
                holder.name.setText(Utils.getLimitSubstring(info.getUserName(), 8));
                if (info.getRoles() != 4L) {
                    holder.roles.setVisibility(View.VISIBLE);
                    holder.roles.setText(Utils.getRoleString((int) info.getRoles()));
                } else {
                    holder.roles.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The layout has no built-in toggle, so it flips the box itself; a direct tap on the box
        // toggles it natively, so either path changes the state once and reports once.
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("listAdapter", "videoLayout is click");
                holder.videoCheckBox.setChecked(!holder.videoCheckBox.isChecked());
                listener.videoOnClick(position);

            }
        });

        holder.videoCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.e("listAdapter", "videoCheckBox is click");
                listener.videoOnClick(position);
            }
        });

        holder.micCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.e("listAdapter", "micCheckBox is click");
                listener.micOnClick(position);
            }
        });

        holder.micLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("listAdapter", "micLayout is click");
                holder.micCheckBox.setChecked(!holder.micCheckBox.isChecked());
                listener.micOnClick(position);
            }
        });


        // Name text is black in both states; only the disconnect image and check box visibility
        // differ.
        if (list.get(position).isOnline()) {
            holder.disConnectImage.setVisibility(View.GONE);
            holder.name.setTextColor(ctx.getResources().getColor(R.color.black));
            holder.micCheckBox.setVisibility(View.VISIBLE);
            holder.videoCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.disConnectImage.setVisibility(View.VISIBLE);
            holder.name.setTextColor(ctx.getResources().getColor(R.color.black));
        }

        // Online participants get transfer, disabled for roles 2 and 3; offline ones get recall,
        // disabled while getIsInviting reports an invitation in progress.
        if (info.isOnline()) {
            holder.recallButton.setVisibility(View.GONE);
            holder.transferButton.setVisibility(View.VISIBLE);
            if (info.getRoles() == 2L || info.getRoles() == 3L) {
                holder.transferButton.setEnabled(false);
            } else {
                holder.transferButton.setEnabled(true);
            }
        } else {
            holder.recallButton.setVisibility(View.VISIBLE);
            if (info.getIsInviting()) {
                holder.recallButton.setEnabled(false);
            } else {
                holder.recallButton.setEnabled(true);
            }
            holder.transferButton.setVisibility(View.GONE);
        }

        holder.recallButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onRecallLayoutClickListener(position, view);
                // Disabling right after the callback blocks repeat taps; the next bind sets the
                // button again from getIsInviting.
                holder.recallButton.setEnabled(false);
            }
        });

        holder.transferButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onTransferLayoutClickListener(position, view);
            }
        });
        return convertView;
    }

    /**
     * Caches all row views, including the two layouts that wrap the check boxes.
     */
    private static class ViewHolder {
        public ImageView headImage;
        public CheckBox videoCheckBox;
        public CheckBox micCheckBox;
        public ImageView stateImage;
        public TextView name;
        public TextView roles;
        public ImageView disConnectImage;
        public Button recallButton;
        public Button transferButton;

        public RelativeLayout videoLayout;
        public RelativeLayout micLayout;
    }

    /**
     * Every callback receives the row position as bound; the button callbacks also get the tapped
     * view.
     */
    public interface OnClickListener {
        public void videoOnClick(int position);

        public void micOnClick(int position);

        public void onRecallLayoutClickListener(int position, View view);

        public void onTransferLayoutClickListener(int position, View view);
    }

    /**
     * Removing shifts every later position down by one, and rows keep their old positions in their
     * click handlers until they are rebound.
     */
    public void remove(int index) {
        this.list.remove(index);
    }

    /**
     * Replaces the list reference; the caller must notify the list view for rows to redraw.
     */
    public void setData(List<MeetingUserInfo> list) {
        this.list = list;
    }

    /**
     * Existing rows read this field at click time, so a new listener takes effect without
     * rebinding.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}

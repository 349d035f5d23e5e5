/*
 * Binds a list of meeting participants to an expandable list in which each participant is one
 * group row with exactly one child row of action buttons. getGroupView fills the group row with
 * avatar, name, role label, device icon and media check boxes according to the participant's
 * online state. getChildView shows either a recall or a transfer button for the same participant.
 * Every click in either row is forwarded with the group position to the OnGroupClickListener given
 * to the constructor. refresh() posts a message whose handling calls notifyDataSetChanged on the
 * thread that built the adapter.
 */
package com.valrezo.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrezo.glide.glide.Glide;
import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.bean.MeetingUserInfo;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.Utils;
import com.valrezo.ui.view.GlideCircleTransform;
import com.calnovan.valrezo.R;

import java.util.List;

/**
 * Each group position indexes groupList directly, and the child at that position reuses the same
 * participant, so group and child always describe one person.
 */
public class ExpandListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Application context taken in the constructor, used for inflating rows, Glide loads and
     * colour lookups.
     */
    Context context;
    int grouplayout;
    int childrenLayout;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * redraw triggered through refresh().
     */
    List<MeetingUserInfo> groupList;
    MeetingActivity activity;
    /**
     * Receives every button and check box click; it is called without a null check, so it must be
     * set before rows can be tapped.
     */
    OnGroupClickListener listener;
    /**
     * Bound to the looper of the thread running the constructor, so refresh() can be called from
     * another thread and the redraw still runs there.
     */
    Handler handler;

    public ExpandListViewAdapter(Context context, MeetingActivity activity, int grouplayout, int childrenLayout, List<MeetingUserInfo> list, OnGroupClickListener listener) {
        // Keeping only the application context means the adapter does not hold the passed-in
        // context itself; the activity is kept separately in its own field.
        this.context = context.getApplicationContext();
        this.grouplayout = grouplayout;
        this.childrenLayout = childrenLayout;
        this.groupList = list;
        this.listener = listener;
        this.activity = activity;
        // A Handler built without a looper argument uses the current thread's looper, so the
        // constructor must run on a thread that has one, such as the main thread, or construction
        // throws.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // The single child has no data of its own, so it returns the participant of its group;
        // childPosition is ignored.
        return this.groupList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag when a recycled row is passed in, so
        // findViewById runs only once per inflated row.
        GroupSubHolder holder = null;
        if (convertView == null) {
            holder = new GroupSubHolder();
            convertView = LayoutInflater.from(context).inflate(childrenLayout,
                    parent, false);
            holder.recallButton = (Button) convertView.findViewById(R.id.recal_button);
            holder.transferButton = (Button) convertView.findViewById(R.id.transfer_button);
            convertView.setTag(holder);
        } else {
            holder = (GroupSubHolder) convertView.getTag();
        }
        MeetingUserInfo info = groupList.get(groupPosition);
        // Online participants get the transfer button and offline ones the recall button; both
        // visibilities are set in each branch so a recycled row never shows both.
        if (info.isOnline()) {
            holder.recallButton.setVisibility(View.GONE);
            holder.transferButton.setVisibility(View.VISIBLE);
            // Roles 2 and 3 disable transfer; the explicit enable in the else branch matters
            // because a row recycled from a role 2 participant would otherwise stay disabled for a
            // role 1 participant.
            if (info.getRoles() == 2L || info.getRoles() == 3L) {
                holder.transferButton.setEnabled(false);
            } else {
                holder.transferButton.setEnabled(true);
            }
        } else {
            holder.recallButton.setVisibility(View.VISIBLE);
            holder.transferButton.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind so the captured groupPosition matches the
        // participant now shown, not the one the recycled view last held.
        holder.recallButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onRecallLayoutClickListener(groupPosition, view);
            }
        });
        holder.transferButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onTransferLayoutClickListener(groupPosition, view);
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group, online or not, has exactly one child row holding its action buttons.
        return 1;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {

        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return this.groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return this.groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Same recycling pattern as the child row: inflate and look up views once, then reuse the
        // tagged holder.
        ViewGroupHolder holder = null;
        if (convertView == null) {
            holder = new ViewGroupHolder();
            convertView = LayoutInflater.from(context).inflate(grouplayout,
                    parent, false);
            holder.disConnectImage = (ImageView) convertView
                    .findViewById(R.id.disconnect_img);
            holder.expandButton = (Button) convertView
                    .findViewById(R.id.expand_btn);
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
            convertView.setTag(holder);
        } else {
            holder = (ViewGroupHolder) convertView.getTag();
        }

        MeetingUserInfo info = groupList.get(groupPosition);
        // TextUtils.isEmpty is true for null as well as empty, so both fall back to the default
        // head drawable; otherwise Glide loads the address into a circular, centre-cropped image
        // with a placeholder.
        if (TextUtils.isEmpty(info.getHeadPhoto())) {
            holder.headImage.setImageResource(R.drawable.setting_list_default_head);
        } else {

            Glide.with(context)
                    .load(info.getHeadPhoto())
                    .placeholder(R.drawable.meeting_setting_list_head)
                    .centerCrop()
                    .transform(new GlideCircleTransform(context))
                    .into(holder.headImage);
        }

        // The video box starts hidden on each bind and is made visible again near the end only for
        // online participants, so offline rows never show it.
        holder.videoCheckBox.setVisibility(View.INVISIBLE);
        // Offline rows keep the check boxes but make them unclickable, show the full name
        // untruncated and hide the role label.
        if (!info.isOnline()) {
            holder.videoCheckBox.setClickable(false);
            holder.micCheckBox.setClickable(false);

            holder.disConnectImage.setVisibility(View.VISIBLE);
            holder.name.setText(info.getUserName());
            holder.roles.setVisibility(View.INVISIBLE);
        } else {
            holder.disConnectImage.setVisibility(View.GONE);
            holder.videoCheckBox.setClickable(true);
            holder.micCheckBox.setClickable(true);
            holder.videoCheckBox.setChecked(info.isOpenCamera());
            holder.micCheckBox.setChecked(info.isOpenAudio());

            groupList.get(groupPosition).getUserType();
            // User types 3 and 6 get the phone icon and every other type the computer icon.
            if (groupList.get(groupPosition).getUserType() != 3L && groupList.get(groupPosition).getUserType() != 6L) {
                holder.stateImage.setImageResource(R.drawable.meeting_set_computer);
            } else {
                holder.stateImage.setImageResource(R.drawable.meeting_set_phone);
            }

            // Name and role for an online row are set only when the local user is known; the
            // comparison below needs that user's id.
            if (MeetingEngine.getInstance().getMyself() != null) {
                // The local user's own row shows a fixed label instead of their name.
                if (info.getUserId() == MeetingEngine.getInstance().getMyself().getUserID()) {
                    holder.name.setText("\u6211");
                    // Role 4 hides the role label; any other role is cast to int and turned into
                    // text by Utils.getRoleString.
                    if (info.getRoles() != 4L) {
                        holder.roles.setVisibility(View.VISIBLE);
                        holder.roles.setText(Utils.getRoleString((int) info.getRoles()));
                    } else {
                        holder.roles.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (info.getRoles() != 4L) {
                        // Other participants' names are cut with Utils.getLimitSubstring at 8; the
                        // same cut is applied whether or not the role label is shown.
                        holder.name.setText(Utils.getLimitSubstring(info.getUserName(), 8));
                        holder.roles.setVisibility(View.VISIBLE);
                        holder.roles.setText(Utils.getRoleString((int) info.getRoles()));
                    } else {
                        holder.name.setText(Utils.getLimitSubstring(info.getUserName(), 8));
                        holder.roles.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }


        // Check box clicks only report the position; the checked state itself is redrawn from
        // isOpenCamera and isOpenAudio on the next bind.
        holder.videoCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.videoOnClick(groupPosition);
            }
        });
        holder.micCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.micOnClick(groupPosition);
            }
        });
        holder.expandButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onExpandButtonClickListener(groupPosition, view);
            }
        });
        // Online rows get black name text and visible check boxes; offline rows get the dimmer
        // bottom-text colour and the disconnect image.
        if (groupList.get(groupPosition).isOnline()) {
            holder.disConnectImage.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.micCheckBox.setVisibility(View.VISIBLE);
            holder.videoCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.disConnectImage.setVisibility(View.VISIBLE);
            holder.name.setTextColor(context.getResources().getColor(R.color.meeting_set_bottom_text_color));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public boolean isEmpty() {

        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Caches the group row's views so rebinding a recycled row avoids repeated lookups.
     */
    private static class ViewGroupHolder {
        public ImageView headImage;
        public CheckBox videoCheckBox;
        public CheckBox micCheckBox;
        public ImageView stateImage;
        public TextView name;
        public TextView roles;
        public ImageView disConnectImage;
        public Button expandButton;
    }

    /**
     * Caches the two action buttons of the single child row.
     */
    private static class GroupSubHolder {
        public Button recallButton;
        public Button transferButton;

    }


    /**
     * Callbacks receive the group position; the view-taking ones also get the tapped button.
     */
    public interface OnGroupClickListener {
        public void videoOnClick(int position);

        public void onTransferLayoutClickListener(int position, View view);

        public void micOnClick(int position);

        public void onRecallLayoutClickListener(int position, View view);

        public void onExpandButtonClickListener(int position, View view);
    }

    /**
     * Goes through the handler so notifyDataSetChanged runs on the handler's thread even when
     * called elsewhere.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }
}

// Stand-in for XhsEmoticonsKeyboard EmoticonsAdapter: the cells of one emoticon page (plus the delete
// button where the page asks for it), each bound by the display listener.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmoticonsAdapter extends BaseAdapter {

    private final Context mContext;
    private final EmoticonPageEntity mEmoticonPageEntity;
    private final EmoticonClickListener mOnEmoticonClickListener;
    private EmoticonDisplayListener mOnDisPlayListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        this.mContext = context;
        this.mEmoticonPageEntity = emoticonPageEntity;
        this.mOnEmoticonClickListener = onEmoticonClickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener listener) {
        this.mOnDisPlayListener = listener;
    }

    private List<?> items() {
        return mEmoticonPageEntity.getEmoticonList();
    }

    private int delBtnPosition() {
        switch (mEmoticonPageEntity.getDelBtnStatus()) {
            case LAST:
                return mEmoticonPageEntity.getLine() * mEmoticonPageEntity.getRow() - 1;
            case FOLLOW:
                return items().size();
            default:
                return -1;
        }
    }

    @Override
    public int getCount() {
        return Math.max(items().size(), delBtnPosition() + 1);
    }

    @Override
    public Object getItem(int position) {
        return position < items().size() ? items().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LinearLayout root = new LinearLayout(mContext);
            root.setGravity(Gravity.CENTER);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    EmoticonsKeyboardUtils.dip2px(mContext, 48)));
            ImageView image = new ImageView(mContext);
            int size = EmoticonsKeyboardUtils.dip2px(mContext, 32);
            root.addView(image, new LinearLayout.LayoutParams(size, size));
            viewHolder.rootView = root;
            viewHolder.iv_emoticon = image;
            root.setTag(viewHolder);
            convertView = root;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final boolean isDelBtn = position == delBtnPosition();
        final Object item = getItem(position);
        viewHolder.iv_emoticon.setImageDrawable(null);
        viewHolder.rootView.setOnClickListener(null);
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, item, isDelBtn);
        } else if (mOnEmoticonClickListener != null && (item != null || isDelBtn)) {
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnEmoticonClickListener.onEmoticonClick(item, 0, isDelBtn);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_emoticon;
    }
}

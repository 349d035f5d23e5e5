// Stand-in for XhsEmoticonsKeyboard's XhsEmoticonsKeyBoard: a chat input bar (voice/text switch, input,
// emoticon and multimedia buttons, send) over a function panel holding the emoticon pages and added
// views. The subclass inflates the bar and the emoticon panel; their views carry the ids of
// com.keyboard.view.R (btn_voice_or_text, btn_voice, et_chat, btn_face, btn_multimedia, btn_send,
// ly_kvml, and view_epv for the emoticon pages).
package sj.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.keyboard.view.R;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public abstract class XhsEmoticonsKeyBoard extends RelativeLayout
        implements View.OnClickListener, FuncLayout.OnFuncChangeListener {

    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    protected LayoutInflater mInflater;
    protected ImageView mBtnVoiceOrText;
    protected Button mBtnVoice;
    protected EmoticonsEditText mEtChat;
    protected ImageView mBtnFace;
    protected ImageView mBtnMultimedia;
    protected Button mBtnSend;
    protected FuncLayout mLyKvml;
    private View mEmoticonPanel;
    private boolean softKeyboardOpen;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        inflateKeyboardBar();
        mBtnVoiceOrText = findViewById(R.id.btn_voice_or_text);
        mBtnVoice = findViewById(R.id.btn_voice);
        mEtChat = findViewById(R.id.et_chat);
        mBtnFace = findViewById(R.id.btn_face);
        mBtnMultimedia = findViewById(R.id.btn_multimedia);
        mBtnSend = findViewById(R.id.btn_send);
        mLyKvml = findViewById(R.id.ly_kvml);
        for (View button : new View[]{mBtnVoiceOrText, mBtnFace, mBtnMultimedia}) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        mEmoticonPanel = inflateFunc();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, mEmoticonPanel);
        mLyKvml.setOnFuncChangeListener(this);
        mLyKvml.setVisibility(GONE);
        initEditView();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                watchSoftKeyboard();
            }
        });
    }

    /** Inflates the input bar into this view. */
    protected abstract void inflateKeyboardBar();

    /** The emoticon panel; its view_epv group (or the panel itself) receives the emoticon pages. */
    protected abstract View inflateFunc();

    /** Sets the voice/text switch icon for the input that is shown. */
    protected abstract void checkVoice();

    protected abstract void initEditView();

    public Button getBtnVoice() {
        return mBtnVoice;
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    /** Shows the pages of every emoticon set in the emoticon panel. */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        final List<PageEntity> pages = new ArrayList<>();
        if (pageSetAdapter != null) {
            for (PageSetEntity set : pageSetAdapter.getPageSetEntityList()) {
                for (Object page : set.getPageEntityList()) {
                    pages.add((PageEntity) page);
                }
            }
        }
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                PageEntity page = pages.get(position);
                View view = page.instantiateItem(container, position, page);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        View host = mEmoticonPanel.findViewById(R.id.view_epv);
        ViewGroup target = host instanceof ViewGroup ? (ViewGroup) host
                : mEmoticonPanel instanceof ViewGroup ? (ViewGroup) mEmoticonPanel : null;
        if (target != null) {
            target.removeAllViews();
            target.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    /** Adds a view (such as an app grid) to the function panel, opened by the multimedia button. */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    /** Opens the function view of key in place of the soft keyboard, or closes it again. */
    public void toggleFuncView(int key) {
        showText();
        mLyKvml.toggleFuncView(key, mEtChat);
    }

    /** Closes the soft keyboard and the function panel. */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        mLyKvml.hideAllFuncView();
    }

    protected void showVoice() {
        mEtChat.setVisibility(GONE);
        mBtnFace.setVisibility(GONE);
        mBtnVoice.setVisibility(VISIBLE);
        reset();
    }

    protected void showText() {
        mEtChat.setVisibility(VISIBLE);
        mBtnFace.setVisibility(VISIBLE);
        mBtnVoice.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice_or_text) {
            if (mEtChat.isShown()) {
                showVoice();
            } else {
                showText();
                EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
            }
            checkVoice();
        } else if (id == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (id == R.id.btn_multimedia) {
            toggleFuncView(FUNC_TYPE_APPPS);
        }
    }

    /** The soft keyboard went away: with no function view open the bar is reset. */
    public void OnSoftClose() {
        if (mLyKvml.getCurrentFuncKey() == FuncLayout.DEF_KEY) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    private void watchSoftKeyboard() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int hidden = getRootView().getHeight() - visible.bottom;
        boolean open = hidden > EmoticonsKeyboardUtils.dip2px(getContext(), 100);
        if (softKeyboardOpen && !open) {
            softKeyboardOpen = false;
            OnSoftClose();
        } else if (open) {
            softKeyboardOpen = true;
        }
    }
}

package com.xw.banner.holder;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * View Holder 的创建器
 *
 */
public interface ViewHolderCreator<T extends View> extends Serializable {

    /**
     * 创建ItemView
     */
    T create(Context context);

    /**
     * 当ViewHolder需要更新数据的时候调用
     */
    void bind(Context context, Object data, T view);
}

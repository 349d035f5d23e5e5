package com.valrezo.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing a given layout, with click listeners on views of that layout.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        setCancelable(builder.cancelTouchout);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            view = View.inflate(context, resView, null);
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}

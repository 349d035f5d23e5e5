package com.fenmelix.sdk.core.bean.messgae;

/**
 * Body of a message that carries text.
 */
public abstract class AbsTextMessageBody implements EMMessageBody {

    private final String text;

    public AbsTextMessageBody(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

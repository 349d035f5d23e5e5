package com.klinker.android.link_builder;

public final class R {
    private R() {}

    public final static class attr {
        private attr() {}
        public static final int defaultLinkColor               = 0x7f0400d6;
        public static final int defaultTextColorOfHighlightedLink = 0x7f0400d8;
        public static final int linkBuilderStyle               = 0x7f0401bf;
    }

    public final static class styleable {
        private styleable() {}
        public static final int[] LinkBuilder = {
            0x7f0400d6, 0x7f0400d8
        };
        public static final int LinkBuilder_defaultLinkColor     = 0;
        public static final int LinkBuilder_defaultTextColorOfHighlightedLink = 1;
    }
}

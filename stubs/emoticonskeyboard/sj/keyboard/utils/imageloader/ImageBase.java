// Stand-in for XhsEmoticonsKeyboard ImageBase: the URI schemes of emoticon images.
package sj.keyboard.utils.imageloader;

public interface ImageBase {

    enum Scheme {
        DRAWABLE("drawable");

        private final String scheme;

        Scheme(String scheme) {
            this.scheme = scheme;
        }

        /** e.g. DRAWABLE.toUri("ic_launcher") is "drawable://ic_launcher". */
        public String toUri(String path) {
            return scheme + "://" + path;
        }
    }
}

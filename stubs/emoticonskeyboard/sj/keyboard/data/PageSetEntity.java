// Stand-in for XhsEmoticonsKeyboard PageSetEntity: a set of pages (one emoticon set) and its tab icon.
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

public class PageSetEntity<T extends PageEntity> {

    protected final List<T> mPageEntityList = new ArrayList<>();
    protected String mIconUri;

    public List<T> getPageEntityList() {
        return mPageEntityList;
    }

    public String getIconUri() {
        return mIconUri;
    }
}

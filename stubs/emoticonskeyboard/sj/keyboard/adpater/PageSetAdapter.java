// Stand-in for XhsEmoticonsKeyboard PageSetAdapter: the emoticon sets the keyboard shows, in order.
package sj.keyboard.adpater;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.PageSetEntity;

public class PageSetAdapter {

    private final List<PageSetEntity> mPageSetEntityList = new ArrayList<>();

    public List<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    public void add(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null) {
            mPageSetEntityList.add(pageSetEntity);
        }
    }
}

// Stand-in for XhsEmoticonsKeyboard EmoticonPageEntity: the emoticons of one page, laid out in `line`
// rows of `row` cells, and where the delete button goes.
package sj.keyboard.data;

import java.util.List;

public class EmoticonPageEntity<T> extends PageEntity<EmoticonPageEntity> {

    public enum DelBtnStatus {
        GONE, FOLLOW, LAST
    }

    private List<T> mEmoticonList;
    private int mLine;
    private int mRow;
    private DelBtnStatus mDelBtnStatus = DelBtnStatus.GONE;

    public List<T> getEmoticonList() {
        return mEmoticonList;
    }

    public int getLine() {
        return mLine;
    }

    /** Cells per row, i.e. the number of grid columns. */
    public int getRow() {
        return mRow;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    EmoticonPageEntity(List<T> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
                       sj.keyboard.interfaces.PageViewInstantiateListener<EmoticonPageEntity> listener) {
        this.mEmoticonList = emoticonList;
        this.mLine = line;
        this.mRow = row;
        this.mDelBtnStatus = delBtnStatus;
        this.mPageViewInstantiateListener = listener;
    }
}

// Stand-in for XhsEmoticonsKeyboard EmoticonClickListener: an emoticon (or the delete button) was tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}

/*
 * Carries a group id, a page index and two booleans for whether undo and redo are available; every
 * field has a setter, so a holder can change the event after creation.
 */
package com.valrezo.ui.event;

public class RollBackChangEvent {
    private long groupId;
    private long pageIndex;
    private boolean canUndo;
    private boolean canRedo;

    /**
     * canUndo comes before canRedo; both are boolean, so swapping them compiles and quietly
     * inverts the two flags.
     */
    public RollBackChangEvent(long groupId, long pageIndex, boolean canUndo, boolean canRedo) {
        this.groupId = groupId;
        this.pageIndex = pageIndex;
        this.canUndo = canUndo;
        this.canRedo = canRedo;
    }


    public long getGroupId() {
        return groupId;
    }

    public long getPageIndex() {
        return pageIndex;
    }


    /**
     * Boolean getters use the is prefix on the field names, giving isCanRedo and isCanUndo.
     */
    public boolean isCanRedo() {
        return canRedo;
    }

    public boolean isCanUndo() {
        return canUndo;
    }

    public void setCanRedo(boolean canRedo) {
        this.canRedo = canRedo;
    }

    public void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
    }


    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }


}

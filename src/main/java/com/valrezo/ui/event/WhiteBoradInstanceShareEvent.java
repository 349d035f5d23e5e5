/*
 * Carries three long values, CurrentPageID, uID and uType, each with a getter and a setter, so a
 * holder can change them after creation.
 */
package com.valrezo.ui.event;

public class WhiteBoradInstanceShareEvent {
    private long CurrentPageID;
    private long uID;
    private long uType;

    /**
     * All three parameters are long, so passing them in a different order still compiles.
     */
    public WhiteBoradInstanceShareEvent(long CurrentPageID, long uID, long uType) {
        this.CurrentPageID = CurrentPageID;
        this.uID = uID;
        this.uType = uType;
    }

    public long getCurrentPageID() {
        return CurrentPageID;
    }

    public long getuID() {
        return uID;
    }

    public long getuType() {
        return uType;
    }

    /**
     * The parameter name differs in case from the field, so the assignment reaches CurrentPageID
     * without this.
     */
    public void setCurrentPageID(long currentPageID) {
        CurrentPageID = currentPageID;
    }

    public void setuID(long uID) {
        this.uID = uID;
    }

    public void setuType(long uType) {
        this.uType = uType;
    }
}

/*
 * Carries a long docId and a docName string, both fixed at construction.
 */
package com.valrezo.ui.event;

public class ConfStartShareDocEvent {
    private long docId;
    private String docName;

    public ConfStartShareDocEvent(long docId, String docName) {
        this.docId = docId;
        this.docName = docName;
    }

    public long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }
}

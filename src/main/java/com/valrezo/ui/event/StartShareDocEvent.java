/*
 * Carries one long docId, fixed at construction with no setter.
 */
package com.valrezo.ui.event;

public class StartShareDocEvent {
    private long docId;

    public StartShareDocEvent(long docId) {
        this.docId = docId;
    }

    public long getDocId() {
        return docId;
    }

}

package com.valrezo.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calnovan.valrezo.R;

/**
 * Shows the shared document of the meeting full screen; MeetingShareDocFragment reads the
 * meeting time from the "time" extra.
 */
public class MeetingShareDocActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_share_doc);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.share_doc_container, new MeetingShareDocFragment(), "MeetingShareDocFragment")
                    .commit();
        }
    }
}

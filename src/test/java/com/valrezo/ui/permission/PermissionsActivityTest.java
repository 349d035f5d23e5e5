package com.valrezo.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionsActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Starts the permission screen the way MeetingActivity does and returns it. */
    private PermissionsActivity start() {
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startActivityForResult(meeting, 100, PERMISSIONS);
        return Robolectric.buildActivity(PermissionsActivity.class, shadowOf(meeting).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void refusedPermissionAnswersDenied() {
        PermissionsActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsAnswerGrantedWithoutAsking() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(PERMISSIONS);

        PermissionsActivity activity = start();

        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

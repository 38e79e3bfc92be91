/*
 * Drives the walkthrough screen under Robolectric by clicking its buttons and feeding back picker
 * results or permission answers. Each test then checks which cards are visible. The helpers first
 * assert what the activity launched or requested, and then reply through that same request, so the
 * activity's request-code routing is exercised end to end. A final test destroys the activity to
 * check that its bound fields are cleared.
 */
package com.dorderex.dorderex.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dorderex.dorderex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughActivityTest {
    private ActivityController<WalkthroughActivity> controller;
    private WalkthroughActivity activity;

    @Before
    public void startScreen() {
        // setup() runs create, start and resume, so the layout is inflated and bound before any
        // click.
        controller = Robolectric.buildActivity(WalkthroughActivity.class).setup();
        activity = controller.get();
    }

    /** Clicks a view; the idle lets ButterKnife's debouncing listener take the next click. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent pickImage() {
        click(R.id.btnPicProfile);
        // The recorded Intent is returned and passed to receiveResult. Robolectric matches it back
        // to its request code, so the result reaches onActivityResult as REQUEST_PIC_PROFILE.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        return picker;
    }

    /** Clicks a permission button, checks what it asked for and answers with the given result. */
    private void answerPermission(int button, String permission, int result) {
        click(button);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        // The test calls the callback directly with the recorded request code and a one-element
        // result array, standing in for the user's answer to the system dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void pickedImageHidesProfileCard() {
        // The content URI is only filler; the activity reacts to RESULT_OK alone.
        shadowOf(activity).receiveResult(pickImage(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        assertEquals(View.GONE, activity.findViewById(R.id.cardPicProfile).getVisibility());
    }

    @Test
    public void cancelledPickKeepsProfileCard() {
        // A null data Intent with RESULT_CANCELED must leave the card visible.
        shadowOf(activity).receiveResult(pickImage(), Activity.RESULT_CANCELED, null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardPicProfile).getVisibility());
    }

    @Test
    public void grantedLocationHidesItsCard() {
        answerPermission(R.id.btnOkLocation, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

        assertEquals(View.GONE, activity.findViewById(R.id.cardAroundYou).getVisibility());
        // The notification card stays visible, which shows that the location code hides only its
        // own card.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardNotification).getVisibility());
    }

    @Test
    public void grantedNotificationHidesItsCard() {
        answerPermission(R.id.btnYes, Manifest.permission.POST_NOTIFICATIONS, PackageManager.PERMISSION_GRANTED);

        assertEquals(View.GONE, activity.findViewById(R.id.cardNotification).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardAroundYou).getVisibility());
    }

    @Test
    public void deniedPermissionKeepsItsCard() {
        // A denial returns early in the callback, so the card stays visible.
        answerPermission(R.id.btnOkLocation, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardAroundYou).getVisibility());
    }

    @Test
    public void doneCardFinishesWalkthrough() {
        // The click goes to the done card view itself, and finish() only marks the activity as
        // finishing.
        click(R.id.cardDone);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyClearsBoundFields() {
        // Walking the lifecycle down to destroy triggers onDestroy, where unbinding nulls the
        // bound fields checked below.
        controller.pause().stop().destroy();

        assertNull(activity.cardPicProfile);
        assertNull(activity.cardAroundYou);
        assertNull(activity.cardNotification);
        assertNull(activity.cardDone);
    }
}

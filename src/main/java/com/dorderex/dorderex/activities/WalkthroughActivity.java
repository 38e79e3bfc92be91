/*
 * Shows a walkthrough of cards and hides each setup card once its step succeeds: a picked image
 * hides the profile card, and a granted location or notification permission hides its own card.
 * Each picker or permission prompt is started with its own request code, and the result callbacks
 * use that code to choose which card to hide. The done card closes the screen. The view binding
 * made in onCreate is released in onDestroy.
 */
package com.dorderex.dorderex.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorderex.dorderex.R;

public class WalkthroughActivity extends Activity {
    /**
     * These three request codes must stay distinct, because the two result callbacks only compare
     * codes to decide which card to hide.
     */
    private static final int REQUEST_PIC_PROFILE = 1;
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_NOTIFICATION = 3;

    CardView cardPicProfile;
    View cardAroundYou;
    View cardNotification;
    View cardDone;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        // Binding must come after setContentView so the views exist to bind. The Unbinder is kept
        // so onDestroy can release the same binding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound view fields; the tests check that they
        // are null after destroy.
        unbinder.unbind();
        super.onDestroy();
    }

    void picProfile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PIC_PROFILE);
    }

    void allowLocation() {
        // The user's answer arrives asynchronously in onRequestPermissionsResult with
        // REQUEST_LOCATION as its code.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    void allowNotification() {
        requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION);
    }

    void cardDone() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the card visible. The returned data is not read, so only the
        // result code matters.
        if (requestCode == REQUEST_PIC_PROFILE && resultCode == RESULT_OK) {
            cardPicProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are empty when the request is interrupted. Only the first entry is checked
        // because each request asks for one permission, so a denial returns here and leaves the
        // card shown.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Any other request code falls through and changes nothing.
        if (requestCode == REQUEST_LOCATION) {
            cardAroundYou.setVisibility(View.GONE);
        } else if (requestCode == REQUEST_NOTIFICATION) {
            cardNotification.setVisibility(View.GONE);
        }
    }
}

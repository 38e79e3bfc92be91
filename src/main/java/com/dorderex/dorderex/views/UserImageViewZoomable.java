/*
 * Profile image widget that shows a user's picture, a placeholder, or a lock icon, depending on
 * the profile's image settings. updateImage chooses the arguments and the lock state, and a
 * UserImageZoomableDelegate loads the image itself. While attached to a window, the view listens
 * on the local broadcast manager for profile-change broadcasts. When one names the displayed
 * profile's owner, it re-reads the profile and redraws.
 */
package com.dorderex.dorderex.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorderex.dorderex.App;
import com.dorderex.dorderex.R;
import com.dorderex.dorderex.databinding.UserImageZoomableBinding;
import com.dorderex.dorderex.model.UserProfile;

public class UserImageViewZoomable  extends  ConstraintLayout {
    private UserImageZoomableBinding views;
    private UserProfile user;
    private UserImageZoomableDelegate listener;
    /**
     * Both flags come from setUser. useParentUser makes a refresh replace the profile with its
     * owner's current profile. forceLock loads the image as private and keeps the lock hidden.
     */
    private Boolean useParentUser = false, forceLock = false;
    /**
     * Shown whenever there is no visible image path, and also passed to the delegate for loading.
     */
    private Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.iv_profile_placeholder);

    public UserImageViewZoomable(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so a view taken off screen stops receiving
        // updates and is not held by the broadcast manager.
        registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReceiver();
    }

    private void registerReceiver() {
        // This action string and the case label in userChangedReceiver must stay identical for
        // updates to be handled.
        LocalBroadcastManager.getInstance(App.getInstance().getApplicationContext()).registerReceiver(userChangedReceiver, new IntentFilter("UserProfileDataChangedNotification"));
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(App.getInstance().getApplicationContext()).unregisterReceiver(userChangedReceiver);
    }

    /** Configure this instance for a user */
    public void setUser(UserProfile user, Boolean useParentUser, Boolean forceLock) {
        this.user = user;
        this.useParentUser = useParentUser;
        this.forceLock = forceLock;
        // Redraws at once, so set the delegate first; otherwise no image loads until a matching
        // broadcast triggers refresh.
        updateImage();
    }

    /** Toggle image scaling type on the underlying Image View */
    public void setScaleType(ImageView.ScaleType scaleType) {
        views.profileImage.setScaleType(scaleType);
    }

    /** Toggle visibility of the lock icon */
    private void setLockVisible(Boolean visible) {
        views.lockIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Inflate and style the views in this widget when first created */
    private void initViews(Context context) {
        views = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_userimage_zoomable, this, true);
        styleViews();
    }

    /** Update the styles on the Views for consistancy */
    private void styleViews() {
        views.profileImage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        views.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.lockIcon.setBackgroundColor(Color.TRANSPARENT);
        views.lockIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        views.lockIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock));
    }

    public UserImageZoomableBinding getViews() { return this.views; }
    public void setDelegate(UserImageZoomableDelegate listener) { this.listener = listener; }

    /** Monitor for user changes globally */
    BroadcastReceiver userChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "UserProfileDataChangedNotification":
                        // Runs only for the owner of the displayed profile; ignored before
                        // setUser or when the intent has no userId extra.
                        if (user != null && user.getOwner().getId().equals(intent.getStringExtra("userId"))) {
                            new Handler(Looper.getMainLooper()).post(() -> refresh());
                        }
                        break;
                }
            }
        }
    };

    /** Reload the user reference in case of updates */
    private void refresh() {
        // With useParentUser the owner's profile is fetched again to pick up its latest settings;
        // otherwise the held object is redrawn as is.
        if (useParentUser && user != null)
            this.user = user.getOwner().getProfile();

        updateImage();
    }

    /** Update the image views state based on the current user settings */
    private void updateImage() {
        // Needs a user, a non-null image path and a profile not marked hidden; any other case
        // shows the placeholder with no lock.
        if (user != null && user.getProfileImagePath() != null && !user.isImageHidden()) {
            // forceLock always requests a private load and never shows the lock icon, whatever the
            // profile says.
            if (forceLock) {
                if (listener != null)
                    listener.loadImage(views.profileImage, user.getProfileImagePath(), true, false, placeholder);

                setLockVisible(false);
            } else {
                if (listener != null)
                    listener.loadImage(views.profileImage, user.getProfileImagePath(), user.isImagePrivate(), false, placeholder);

                // The lock appears only when the owner lacks image access and the visibility is
                // not public; for example, a private image with access granted shows no lock.
                if (!user.getOwner().hasImageAccess() && user.getImageVisibility() != UserProfile.ImageVisibility.publicImage)
                    setLockVisible(true);
                else
                    setLockVisible(false);
            }
        } else {
            views.profileImage.setImageDrawable(placeholder);
            setLockVisible(false);
        }
    }

    /** Interface for updating the users profile image */
    public interface  UserImageZoomableDelegate {
        /**
         * Every call in this view passes isSuper as false.
         */
        void loadImage(ImageView imageView, String profileImagePath, Boolean isPrivate, Boolean isSuper, Drawable noProfileImageIcon);
    }
}

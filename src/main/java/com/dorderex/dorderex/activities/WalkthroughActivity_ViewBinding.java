/*
 * Wires a WalkthroughActivity to its layout. The constructor looks up four card views into the
 * activity's fields and attaches debounced click listeners that forward taps on the done card and
 * three buttons to activity methods. The clickable views are kept here so that unbind can detach
 * their listeners. unbind works only once, because it clears target.
 */
package com.dorderex.dorderex.activities;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderex.dorderex.R;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  private WalkthroughActivity target;

  private View cardDoneView;

  private View locationButton;

  private View notificationButton;

  private View picProfileButton;

  /**
   * Each required lookup throws if source has no view with that id, and the quoted text names the
   * field or method that needed it.
   */
  public WalkthroughActivity_ViewBinding(final WalkthroughActivity target, View source) {
    this.target = target;

    target.cardPicProfile = Utils.findRequiredViewAsType(source, R.id.cardPicProfile, "field 'cardPicProfile'", CardView.class);
    target.cardAroundYou = Utils.findRequiredView(source, R.id.cardAroundYou, "field 'cardAroundYou'");
    target.cardNotification = Utils.findRequiredView(source, R.id.cardNotification, "field 'cardNotification'");
    View view;
    view = Utils.findRequiredView(source, R.id.cardDone, "field 'cardDone' and method 'cardDone'");
    target.cardDone = view;
    cardDoneView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so cardDone
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardDone();
      }
    });
    // The location, notification and picture buttons are not stored on the activity; this binding
    // keeps them only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.btnOkLocation, "method 'allowLocation'");
    locationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allowLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "method 'allowNotification'");
    notificationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allowNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicProfile, "method 'picProfile'");
    picProfileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.picProfile();
      }
    });
  }

  @Override
  public void unbind() {
    WalkthroughActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.cardPicProfile = null;
    target.cardAroundYou = null;
    target.cardNotification = null;
    target.cardDone = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep the activity reachable.
    cardDoneView.setOnClickListener(null);
    cardDoneView = null;
    locationButton.setOnClickListener(null);
    locationButton = null;
    notificationButton.setOnClickListener(null);
    notificationButton = null;
    picProfileButton.setOnClickListener(null);
    picProfileButton = null;
  }
}

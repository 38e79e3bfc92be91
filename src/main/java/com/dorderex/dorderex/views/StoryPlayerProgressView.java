/*
 * Horizontal progress bar that fills one story segment over a set duration, then reports its story
 * index to a listener. The constructor sizes the bar as an equal-weight segment and prepares an
 * ObjectAnimator from zero to the max. start(), stop(), pause() and resume() drive that animator.
 * A natural finish calls the listener on the main thread, while a cancel only detaches the
 * animator's listener.
 */
package com.dorderex.dorderex.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dorderex.dorderex.R;
import com.dorderex.dorderex.utils.LayoutDirectionUtils;

public class StoryPlayerProgressView extends ProgressBar {
    private ProgressCompleteListener progressListener;
    /**
     * The constructor replaces durationMs and storyIndex; progressDrawableId falls back to the
     * default story drawable when none is given.
     */
    private Integer durationMs = 5000, storyIndex = 0, progressDrawableId;
    private ObjectAnimator progressAnimator = ObjectAnimator.ofInt(this, "progress", 0);

    public StoryPlayerProgressView(Context context, Integer storyIndex, Integer durationMs, Integer storyDrawableId, ProgressCompleteListener progressListener) {
        super(context, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal);

        this.durationMs = durationMs;
        this.storyIndex = storyIndex;
        this.progressListener = progressListener;
        this.progressDrawableId = storyDrawableId != null ? storyDrawableId : R.drawable.progressbar_story;

        applyConfiguration();
    }

    private void applyConfiguration() {
        // A wrap_content width with weight 1 makes sibling segments share the row's width equally,
        // and the 5 dp end margin leaves a gap between them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMarginEnd(dpToPx(5));
        setLayoutParams(layoutParams);
        // With 10000 steps the fill moves smoothly; at the default 5000 ms that is two progress
        // units per millisecond.
        setMax(10000);
        setProgress(0);
        setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawableId));
        setRotation(LayoutDirectionUtils.isRightToLeft() ? 180f : 0);
        // Fixes the animated range to 0..10000, since progress was just set to 0, so every start()
        // begins from an empty bar.
        progressAnimator.setIntValues(getProgress(), getMax());
    }

    /** Start animating the connected progress */
    public void start() {
        // Each start() adds a new listener, and both end and cancel remove it, so listeners do not
        // pile up across restarts.
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeAllListeners();
                // Posting to the main looper runs the completion callback on the UI thread after
                // the animator's own end handling returns.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (progressListener != null)
                        progressListener.onProgressComplete(storyIndex);
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });

        progressAnimator.setDuration(durationMs);
        progressAnimator.start();
    }

    /** Stop the connected progress from animating */
    public void stop() {
        progressAnimator.cancel();
    }

    /** Dynamically apply custom colors for the progressbar foreground and background */
    public void applyColors(int foregroundColor, int backgroundColor) {
        // Always starts from the default story drawable and expects these layer ids to be a
        // ScaleDrawable and a GradientDrawable, or the casts throw.
        LayerDrawable progressDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.progressbar_story);
        if (progressDrawable == null)
            return;

        // mutate() gives this bar its own drawable state, so the colour changes do not reach other
        // bars loaded from the same resource.
        progressDrawable.mutate();
        ScaleDrawable foreground = (ScaleDrawable) progressDrawable.findDrawableByLayerId(R.id.progressBarForeground);
        foreground.setColorFilter(foregroundColor, PorterDuff.Mode.SRC);

        GradientDrawable background = (GradientDrawable) progressDrawable.findDrawableByLayerId(R.id.progressBarBackground);
        background.setColor(backgroundColor);

        setProgressDrawable(progressDrawable);
    }

    /** Convert dips to pixels on the current device */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /** Listener to respond to progress completions */
    public interface ProgressCompleteListener {
        void onProgressComplete(Integer storyIndex);
    }

    /** Pause the progress view animator */
    public void pause() {
        progressAnimator.pause();
    }

    /** Resume the progress view animator */
    public void resume() {
        progressAnimator.resume();
    }

    /** Set the duration of the progress animator */
    public void setDuration(Integer duration) {
        // stop() then start() refills the bar from zero with the new duration instead of
        // continuing the current run.
        this.durationMs = duration;
        stop();
        start();
    }
}

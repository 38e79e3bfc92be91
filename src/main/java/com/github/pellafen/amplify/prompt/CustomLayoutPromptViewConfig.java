/*
 * Parcelable holder of two nullable Integer values, a and b, written and read as boxed values so
 * that null survives the round trip.
 */
package com.github.pellafen.amplify.prompt;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

public final class CustomLayoutPromptViewConfig implements Parcelable {

    private final Integer a;

    private final Integer b;

    public static final Creator<CustomLayoutPromptViewConfig> CREATOR = new Creator<CustomLayoutPromptViewConfig>() {
        @Override
        public CustomLayoutPromptViewConfig createFromParcel(Parcel in) {
            return new CustomLayoutPromptViewConfig(in);
        }

        @Override
        public CustomLayoutPromptViewConfig[] newArray(int size) {
            return new CustomLayoutPromptViewConfig[size];
        }
    };

    /**
     * Throws IllegalStateException with a message about missing required view ids when a is null;
     * check c() first to avoid it.
     */
    public int a() {
        if (a == null) {
            throw new IllegalStateException("Provided layout does not include views with required ids.");
        }

        return a;
    }

    public Integer b() {
        return b;
    }

    public boolean c() {
        return a != null;
    }

    @SuppressLint("ParcelClassLoader")
    protected CustomLayoutPromptViewConfig(Parcel in) {
        // Fields are read in the order writeToParcel writes them; changing one order without the
        // other swaps a and b.
        this.a = (Integer) in.readValue(null);
        this.b = (Integer) in.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.a);
        dest.writeValue(this.b);
    }

}

/*
 * Builds CustomLayoutPromptViewConfig from hand-written Parcels, with two values written in order
 * by writeValue. It checks what its accessors return and that writeToParcel produces a Parcel that
 * reads back the same way. A second case expects reading a null first value to leave a config
 * whose accessor a throws.
 */
package com.github.pellafen.amplify.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomLayoutPromptViewConfigTest {

    private static CustomLayoutPromptViewConfig read(Parcel parcel) {
        // Writing leaves the position at the end, so rewinding to 0 is needed before
        // createFromParcel reads from the start.
        parcel.setDataPosition(0);
        return CustomLayoutPromptViewConfig.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void configWithLayoutSurvivesParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(42);
        // The two values are read back in the order they were written.
        parcel.writeValue(null);
        CustomLayoutPromptViewConfig config = read(parcel);

        assertEquals(42, config.a());
        assertNull(config.b());
        assertTrue(config.c());

        Parcel again = Parcel.obtain();
        // Writing the config out and reading it again checks that the round trip keeps the same
        // values.
        config.writeToParcel(again, 0);
        CustomLayoutPromptViewConfig copy = read(again);
        assertEquals(42, copy.a());
        assertNull(copy.b());
    }

    @Test
    public void configWithoutLayoutThrowsOnRead() {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(null);
        parcel.writeValue(7);
        CustomLayoutPromptViewConfig config = read(parcel);

        assertFalse(config.c());
        // With null written first, calling a must throw IllegalStateException.
        assertThrows(IllegalStateException.class, config::a);
    }
}

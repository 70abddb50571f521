/*
 * Checks under Robolectric that both custom text views use the typeface named by their fontName
 * attribute, fall back to Roboto-Regular when none is given, and throw while being built when the
 * name is unknown.
 */
package org.syrevio.view.widget;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.app.utils.TypefaceProvider;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {
    /**
     * A null name adds no fontName attribute, which exercises the default-font path.
     */
    private static AttributeSet font(String name) {
        return name == null ? Robolectric.buildAttributeSet().build()
                : Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, name).build();
    }

    @Test
    public void textViewsTakeTheNamedFontOrRobotoRegularFromAssets() {
        Typeface roboto = TypefaceProvider.getTypeFace(Phone.app(), "Roboto-Regular");
        TextView[] views = {new CustomTextView(Phone.app(), font(null)), new CustomEditTextView(Phone.app(), font(null)),
                new CustomTextView(Phone.app(), font("Roboto-Regular")), new CustomEditTextView(Phone.app(), font("Roboto-Regular"))};
        for (TextView view : views) {
            // assertSame needs the very object the provider returned, so the provider must hand
            // back one shared Typeface per name.
            assertSame(roboto, view.getTypeface());
        }
        // Construction itself must fail for an unknown font name.
        assertThrows(RuntimeException.class, () -> new CustomTextView(Phone.app(), font("Missing")));
        assertThrows(RuntimeException.class, () -> new CustomEditTextView(Phone.app(), font("Missing")));
    }
}

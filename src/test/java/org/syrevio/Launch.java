/*
 * Drives a cold start through Phone.openMain. That launches the launcher activity, grants its
 * permission request, advances the main looper two seconds and starts the activity requested next.
 * The resulting activity is then printed and drawn. Native graphics mode makes Robolectric render
 * actual pixels, so the saved PNG shows the real layout.
 */
package org.syrevio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone does and shows where it lands: the activity on screen, the texts of
 * its visible views, and a picture of the screen in target/screen.png. Run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity screen = Phone.openMain();
        // Runs the tasks the new activity posted during start-up, so the printed texts and the
        // picture include their effects.
        Phone.idle();
        View decor = screen.getWindow().getDecorView();
        System.out.println("Activity on screen: " + screen.getClass().getName());
        printTexts(decor);

        // Sized from the decor view's laid-out bounds. The target folder must already exist, or
        // the FileOutputStream below throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File picture = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: " + picture.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

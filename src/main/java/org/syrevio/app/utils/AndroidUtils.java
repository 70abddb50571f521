package org.syrevio.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Random;

public class AndroidUtils {
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    private static final Random random = new Random();

    /**
     * The album folder under the public Pictures folder, created when missing.
     */
    public static File getAlbumStorageDir(String albumName) {
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!album.exists()) {
            album.mkdirs();
        }
        return album;
    }

    /**
     * The text after the last '.', or "" when the path has none.
     */
    public static String getFileExt(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    /**
     * Opens the Instagram app, or Instagram's web page when the app is not installed.
     */
    public static void openInstagramApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(INSTAGRAM_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A random number from min (included) to max (excluded).
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no store app answers.
     */
    public static void rate5Star(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

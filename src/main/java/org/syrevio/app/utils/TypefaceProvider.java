/*
 * Caches Typeface objects by name in a static map, and a synchronized method keeps two threads
 * from loading the same name twice.
 */
package org.syrevio.app.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from assets/fonts/<name>.ttf, each loaded once.
 */
public class TypefaceProvider {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getTypeFace(Context context, String name) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            // The name is given without extension: "bold" reads assets/fonts/bold.ttf.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            cache.put(name, typeface);
        }
        return typeface;
    }
}

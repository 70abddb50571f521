/*
 * Wraps one shared Gson instance that turns objects into JSON text and back; fromJson fills fields
 * by name, private ones included.
 */
package org.syrevio.use_case;

import android.content.Context;

import com.google.gson.Gson;

public class GSONUseCase {
    private static final Gson gson = new Gson();

    public static String toJson(Context context, Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

/*
 * Loads images into ImageView targets with Glide, from a URL string, from an int resource id, or
 * from a video link loaded as a bitmap for use as a thumbnail.
 */
package org.syrevio.use_case;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUseCase {
    public static void loadImage(Context context, String imageLink, ImageView imageView) {
        Glide.with(context)
                .load(imageLink)
                .into(imageView);
    }

    public static void loadImage(Context context, int imageLink, ImageView imageView) {
        Glide.with(context)
                .load(Integer.valueOf(imageLink))
                .into(imageView);
    }

    public static void loadThumbnailVideo(Context context, String videoLink, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(videoLink)
                .into(imageView);
    }
}

/*
 * Frame that inflates inst_media_widget into itself and shows one media entity, with a play icon
 * overlaid for videos. applyData toggles the icon and loads either a video thumbnail or an image
 * into the image view. Both go through ImageUseCase, with the entity's toString() value passed as
 * the source.
 */
package org.syrevio.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.syrevio.R;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.use_case.ImageUseCase;

public class InstMediaWidget extends FrameLayout {
    public InstMediaWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public InstMediaWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InstMediaWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private View playVideoIcon;
    private ImageView imageView;

    private void initView() {
        inflate(getContext(), R.layout.inst_media_widget, this);
        playVideoIcon = findViewById(R.id.ic_play_video);
        imageView = findViewById(R.id.imageView);
    }

    /**
     * Any type other than video is treated as an image. Because the icon's visibility is set on
     * both branches, a widget first bound to a video and later to an image hides the icon again; a
     * null entity changes nothing.
     */
    public void applyData(InstMediaEntity entity) {
        if (entity != null) {
            if (entity.getType() == InstMediaType.TypeVideo) {
                playVideoIcon.setVisibility(View.VISIBLE);
                ImageUseCase.loadThumbnailVideo(getContext(), entity.toString(), imageView);
            } else {
                playVideoIcon.setVisibility(View.GONE);
                ImageUseCase.loadImage(getContext(), entity.toString(), imageView);
            }
        }
    }
}

/*
 * Frame that inflates inst_media_preview into itself and shows one media entity in its image view.
 * applyData loads a video thumbnail for video entities and the picture itself for image entities.
 * Both go through ImageUseCase, with the entity's toString() value passed as the source.
 */
package org.syrevio.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.syrevio.R;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.use_case.ImageUseCase;

public class InstMediaPreview extends FrameLayout {
    public InstMediaPreview(@NonNull Context context) {
        super(context);
        initView();
    }

    public InstMediaPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InstMediaPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Assigned by initView during construction from the view the layout gives the imageView id.
     */
    private ImageView imageView;

    private void initView() {
        inflate(getContext(), R.layout.inst_media_preview, this);
        imageView = findViewById(R.id.imageView);
    }

    /**
     * A null entity, or a type other than video or image, leaves the current picture unchanged.
     */
    public void applyData(InstMediaEntity entity) {
        if (entity != null) {
            if (entity.getType() == InstMediaType.TypeVideo) {
                ImageUseCase.loadThumbnailVideo(getContext(), entity.toString(), imageView);
            } else if (entity.getType() == InstMediaType.TypeImage) {
                ImageUseCase.loadImage(getContext(), entity.toString(), imageView);
            }
        }
    }
}

/*
 * Lists the MP4 videos in the app's album folder, newest first, as video-type InstMediaEntity
 * items whose videoLink holds the absolute path. The scan is synchronous and always ends with one
 * getListVideo call. That call gets an empty list when listFiles returns null or when no file has
 * the mp4 extension.
 */
package org.syrevio.presenter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.syrevio.R;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.model.entity.InstMediaEntity;

public class VideoManagerPresenter extends BasePresenter<VideoManagerPresenter.View> {
    private final String Tag = VideoManagerPresenter.class.getSimpleName();
    public VideoManagerPresenter(Context context) {
        super(context);
    }

    public interface View extends BasePresenter.View{
        void getListVideo(ArrayList<InstMediaEntity> data);
    }

    public void getVideoInst(){
        ArrayList<InstMediaEntity> listMedia = new ArrayList<>();
        File file = AndroidUtils.getAlbumStorageDir(context.getString(R.string.app_name));
        File[] pictures = file.listFiles();
        if (pictures != null && pictures.length > 0) {
            // newest first
            Arrays.sort(pictures, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    Long l1 = f1.lastModified();
                    Long l2 = f2.lastModified();
                    // Multiplying compareTo by -1 sorts by descending lastModified; for example,
                    // times 50, 90 and 70 become 90, 70, 50.
                    return l1.compareTo(l2) * (-1);
                }
            });
            for (File fileTemp : pictures) {
                LogUtils.logE(Tag, "file: " + fileTemp + ", lastModified: " + fileTemp.lastModified());
                // Only an extension equal to "mp4" counts; PNG images in the same folder are
                // skipped here and so never reach getListVideo.
                if(AndroidUtils.getFileExt(fileTemp.getAbsolutePath()).equals("mp4")){
                    InstMediaEntity instMediaEntity = new InstMediaEntity();
                    instMediaEntity.setType(InstMediaType.TypeVideo);
                    instMediaEntity.setVideoLink(fileTemp.getAbsolutePath());
                    listMedia.add(instMediaEntity);
                }
            }
        }
        getView().getListVideo(listMedia);
    }
}

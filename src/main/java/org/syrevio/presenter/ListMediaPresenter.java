/*
 * Collects both PNG images and MP4 videos from the app's album folder into InstMediaEntity items.
 * Image paths go into imageLink and video paths into videoLink, and the list is passed to
 * loadListMediaFinished. The work runs synchronously on the caller's thread, and an empty or
 * unlistable folder still yields a finished call with an empty list.
 */
package org.syrevio.presenter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import org.syrevio.R;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.model.entity.InstMediaEntity;

public class ListMediaPresenter extends BasePresenter<ListMediaPresenter.View> {
    private final String Tag = ListMediaPresenter.class.getSimpleName();

    public ListMediaPresenter(Context context) {
        super(context);
    }

    public interface View extends BasePresenter.View{
        void loadListMediaFinished(ArrayList<InstMediaEntity> data);
        void loadListMediaFailed();
    }

    public void loadListMedia(){
        ArrayList<InstMediaEntity> listMedia = new ArrayList<>();
        File file = AndroidUtils.getAlbumStorageDir(context.getString(R.string.app_name));
        File[] pictures = file.listFiles();
        if (pictures != null && pictures.length > 0) {
            // No sorting is done, so items keep whatever order File.listFiles returns, which the
            // platform does not guarantee.
            for (File fileTemp : pictures) {
                LogUtils.logE(Tag, "file: " + fileTemp);
                // Each file adds at most one entry; folders and files with any other extension are
                // skipped without notice.
                if (AndroidUtils.getFileExt(fileTemp.getAbsolutePath()).equals("png")){
                    InstMediaEntity instMediaEntity = new InstMediaEntity();
                    instMediaEntity.setType(InstMediaType.TypeImage);
                    instMediaEntity.setImageLink(fileTemp.getAbsolutePath());
                    listMedia.add(instMediaEntity);
                } else if(AndroidUtils.getFileExt(fileTemp.getAbsolutePath()).equals("mp4")){
                    InstMediaEntity instMediaEntity = new InstMediaEntity();
                    instMediaEntity.setType(InstMediaType.TypeVideo);
                    instMediaEntity.setVideoLink(fileTemp.getAbsolutePath());
                    listMedia.add(instMediaEntity);
                }
            }
        }
        getView().loadListMediaFinished(listMedia);
    }
}

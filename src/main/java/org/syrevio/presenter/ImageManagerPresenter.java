/*
 * Lists the PNG images in the album folder that AndroidUtils.getAlbumStorageDir resolves from the
 * app_name string. They are ordered newest first and given to the view as image-type
 * InstMediaEntity items holding absolute paths. The scan runs synchronously on the caller's thread
 * and ends with exactly one getListImage call. That call gets an empty list when listFiles returns
 * null or the folder holds no PNG.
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

public class ImageManagerPresenter extends BasePresenter<ImageManagerPresenter.View> {
    private final String Tag = ImageManagerPresenter.class.getSimpleName();
    public ImageManagerPresenter(Context context) {
        super(context);
    }

    public interface View extends BasePresenter.View{
        void getListImage(ArrayList<InstMediaEntity> data);
    }

    public void getImageInst(){
        ArrayList<InstMediaEntity> listMedia = new ArrayList<>();
        File file = AndroidUtils.getAlbumStorageDir(context.getString(R.string.app_name));
        File[] pictures = file.listFiles();
        if (pictures != null && pictures.length > 0) {
            // newest first
            Arrays.sort(pictures, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    Long l1 = f1.lastModified();
                    Long l2 = f2.lastModified();
                    // Negating compareTo reverses the natural order, so a file modified at 2000 ms
                    // sorts before one at 1000 ms. Files whose lastModified is 0, as the platform
                    // reports for unreadable or missing files, land last.
                    return l1.compareTo(l2) * (-1);
                }
            });
            for (File fileTemp : pictures) {
                LogUtils.logE(Tag, "file: " + fileTemp + ", lastModified: " + fileTemp.lastModified());
                // The extension that getFileExt returns must equal "png" exactly; MP4 files and
                // any other entries in the same folder are skipped.
                if (AndroidUtils.getFileExt(fileTemp.getAbsolutePath()).equals("png")){
                    InstMediaEntity instMediaEntity = new InstMediaEntity();
                    instMediaEntity.setType(InstMediaType.TypeImage);
                    instMediaEntity.setImageLink(fileTemp.getAbsolutePath());
                    listMedia.add(instMediaEntity);
                }
            }
        }
        getView().getListImage(listMedia);
    }

}

/*
 * Drives the main screen in three ways. It saves and reads the fast-service on/off flag in
 * SharedPreferencesUtils, and it starts or stops ClipboardMonitorService to match that flag. It
 * also builds a short, newest-first preview of the PNG and MP4 files saved in the app's album
 * folder and hands it to the view through listInstMedia.
 */
package org.syrevio.presenter;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.syrevio.R;
import org.syrevio.app.Constants.InstFastServiceStatus;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.view.service.ClipboardMonitorService;

public class InstMainPresenter extends BasePresenter<InstMainPresenter.View> {
    public final static String Tag = InstMainPresenter.class.getSimpleName();

    public InstMainPresenter(Context context) {
        super(context);
    }

    public interface View extends BasePresenter.View{
        void listInstMedia(ArrayList<InstMediaEntity> data);
    }

    // Values other than Active and DeActive are ignored
    public void setFastServiceStatus(int statusFast){
        if (statusFast == InstFastServiceStatus.Active || statusFast == InstFastServiceStatus.DeActive) {
            SharedPreferencesUtils.setFastService(context, statusFast);
        }
    }

    public void loadListMedia(){
        ArrayList<InstMediaEntity> listMedia = new ArrayList<>();
        File file = AndroidUtils.getAlbumStorageDir(context.getString(R.string.app_name));
        File[] pictures = file.listFiles();
        if (pictures != null && pictures.length > 0) {
            // newest first
            Arrays.sort(pictures, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    Long l1 = f1.lastModified();
                    Long l2 = f2.lastModified();
                    // Reversing compareTo orders files by lastModified, largest first; for
                    // example, times 300, 100 and 200 sort to 300, 200, 100.
                    return l1.compareTo(l2) * (-1);
                }
            });
            // This counts every entry in the folder, including files that are neither png nor mp4
            // and so never reach listMedia.
            int totalFile = pictures.length;
            for (File fileTemp : pictures) {
                LogUtils.logE(Tag, "file: " + fileTemp + ", lastModified: " + fileTemp.lastModified());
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
            // The trim keeps at most the first 9, newest, media items, and only when the folder
            // holds more than 10 entries. With 12 entries of which 11 are media, 9 remain. With
            // exactly 10 media files and nothing else, no trim happens and all 10 are shown. With
            // 12 entries of which only 4 are media, all 4 remain.
            if (totalFile > 10) {
                listMedia = new ArrayList<>(listMedia.subList(0, Math.min(9, listMedia.size())));
            }
        }
        getView().listInstMedia(listMedia);
    }

    public int getFastServiceStatus(){
        return SharedPreferencesUtils.getFastService(context);
    }

    /**
     * The checked state is saved first; then the service is started or stopped with an explicit
     * Intent naming ClipboardMonitorService.
     */
    public void toggleInstService(boolean isChecked){
        if (isChecked) {
            setFastServiceStatus(InstFastServiceStatus.Active);
            context.startService(new Intent(context, ClipboardMonitorService.class));
        }else{
            setFastServiceStatus(InstFastServiceStatus.DeActive);
            context.stopService(new Intent(context, ClipboardMonitorService.class));
        }
    }
}

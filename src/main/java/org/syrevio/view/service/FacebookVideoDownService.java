/*
 * Service that declares a link queue and a current-link field; its only override is onBind, which
 * returns null, so binding is refused.
 */
package org.syrevio.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.LinkedList;

public class FacebookVideoDownService extends Service {
    private LinkedList<String> listLinkNeedToExtract;

    private String currentLinkExtracting;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

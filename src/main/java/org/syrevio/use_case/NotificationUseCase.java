/*
 * Chooses the notification small icon: ic_download on Lollipop and later, and the launcher mipmap
 * on older releases.
 */
package org.syrevio.use_case;

import android.os.Build;

import org.syrevio.R;

public class NotificationUseCase {
    public static int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_download : R.mipmap.ic_launcher;
    }
}

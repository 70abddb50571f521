/*
 * Holds app-wide constants: base addresses for the oEmbed and app services, media type and service
 * status codes, rate prompt values, notification ids and a permission request code. Nothing here
 * is computed; other code reads these as plain values, and some of them serve as stored defaults.
 */
package org.syrevio.app;

public class Constants {
    public static final String DOMAIN = "https://api.instagram.com/oembed/";
    public static final String APP_DOMAIN = "http://203.0.113.10/";
    public static final String SOCKET_DOMAIN = "";
    public static final int FIRST_PAGE = 1;

    public static final String INSTAGRAM_DOMAIN = "instagram";
    public static final String FACEBOOK_DOMAIN = "facebook";

    public static final class InstMediaType {
        public static final int TypeImage = 1;
        public static final int TypeVideo = 2;
        public static final int TypeAds = 3;
    }

    public static final class InstFastServiceStatus {
        public static final int Active = 1;
        /**
         * DeActive is what SharedPreferencesUtils.getFastService returns when no status has been
         * stored.
         */
        public static final int DeActive = 0;
    }


    //rate app
    public static final int DO_RATE = -1;
    public static final int NO_RATE = 15;
    /**
     * INIT_RATE is the value SharedPreferencesUtils.getShouldRate returns before any value is
     * saved.
     */
    public static final int INIT_RATE = 2;
    public static final int LATER_RATE = 10;


    public enum ServiceTaskStatus {
        INIT, DOWNLOADING;
    }

    public static final class NotifyCode {
        public static final int NotifyClipboardRunning = 1000;
        public static final int NotifyDownloadFileFinished = 1001;
        public static final int NotifyDownloadFileFailed = 1002;
    }


    public static final class ResponseCode {

    }

    public static final class REQUEST_CODE {
        public static final int TAG_FOR_PERMISSION = 10000;
    }
}

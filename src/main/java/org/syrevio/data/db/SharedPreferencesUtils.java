/*
 * Stores app settings in one private preferences file named after the package: a rate counter and
 * threshold, ads settings and a user record as JSON, and a service on/off flag. Counters and flags
 * are read and written directly on the caller's thread. The user record is exposed through
 * deferred Rx types that touch storage only when subscribed.
 */
package org.syrevio.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

import org.syrevio.app.Constants.InstFastServiceStatus;
import org.syrevio.data.model.entity.UserDataEntity;
import org.syrevio.data.model.response.AdsManager;
import org.syrevio.use_case.GSONUseCase;

import static org.syrevio.app.Constants.INIT_RATE;

public class SharedPreferencesUtils {
    private static final String TAG = SharedPreferencesUtils.class.getSimpleName();
    private static final String TAG_SHOULD_RATE = "TAG_NUMBER_TRIGGLE_RATE";
    private static final String TAG_RATE = "TAG_COUNT_RATE";
    private static final String TAG_ADS_MANAGER = "TAG_ADS_MANAGER";
    private static final String TAG_ACTIVE_FAST_SERVICE = "TAG_ACTIVE_FAST_SERVICE";
    private static final String TAG_USER_DATA = "TAG_USER_DATA";

    /**
     * Every accessor calls this, so all keys share one file; MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getCountRate(Context context) {
        return getPref(context).getInt(TAG_RATE, 0);
    }

    /**
     * Reads then writes, e.g. a stored 4 becomes 5; apply updates the in-memory value at once and
     * writes to disk in the background, so an immediate getCountRate sees the new count.
     */
    public static void addCountRate(Context context) {
        int currentRate = getCountRate(context);
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putInt(TAG_RATE, currentRate + 1);
        editor.apply();
    }

    public static void resetCountRate(Context context) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putInt(TAG_RATE, 0);
        editor.apply();
    }

    public static int getShouldRate(Context context) {
        return getPref(context).getInt(TAG_SHOULD_RATE, INIT_RATE);
    }

    public static void setShouldRate(Context context, int rate) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putInt(TAG_SHOULD_RATE, rate);
        editor.apply();
    }


    //ADS
    public static void setAdsManager(Context context, AdsManager adsManager) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString(TAG_ADS_MANAGER, GSONUseCase.toJson(context, adsManager));
        editor.apply();
    }

    public static AdsManager getAdsManager(Context context) {
        // With nothing stored, the literal "{}" is handed to GSONUseCase.fromJson instead of null.
        String data = getPref(context).getString(TAG_ADS_MANAGER, "{}");
        return GSONUseCase.fromJson(data, AdsManager.class);
    }

    public static void setFastService(Context context, int status) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putInt(TAG_ACTIVE_FAST_SERVICE, status);
        editor.apply();
    }

    public static int getFastService(Context context) {
        // Unset means DeActive.
        return getPref(context).getInt(TAG_ACTIVE_FAST_SERVICE, InstFastServiceStatus.DeActive);
    }

    //user data
    private static void setDataUser(Context context, UserDataEntity entity) {
        String strObj;
        try {
            strObj = new Gson().toJson(entity);
        } catch (Exception e) {
            strObj = "{}";
        }
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString(TAG_USER_DATA, strObj);
        editor.apply();
    }

    private static UserDataEntity getDataUser(Context context) {
        UserDataEntity obj = null;
        // An absent key yields "", which Gson parses to null; malformed JSON throws and is
        // swallowed, so both cases return null rather than failing.
        String strObj = getPref(context).getString(TAG_USER_DATA, "");
        try {
            obj = new Gson().fromJson(strObj, UserDataEntity.class);
        } catch (Exception e) {
        }
        return obj;
    }

    public static Completable setPrimaryUser(final Context context, final UserDataEntity userDataEntity) {
        // fromAction defers the write until subscription, so calling setPrimaryUser alone stores
        // nothing.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                setDataUser(context, userDataEntity);
            }
        });
    }

    public static Single<UserDataEntity> getPrimaryUser(Context context) {
        // Each subscription rereads the preferences on whatever scheduler it is subscribed on.
        return Single.fromCallable(new Callable<UserDataEntity>() {
            @Override
            public UserDataEntity call() throws Exception {
                return getDataUser(context);
            }
        });
    }


}

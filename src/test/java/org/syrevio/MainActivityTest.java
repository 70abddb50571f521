/*
 * Checks, under Robolectric, what MainActivity's R.id.textView shows for the stored primary user.
 * It should show the user's id when one is saved, and empty text with no RxJava error otherwise.
 * Each test pumps the main looper and the started services through Phone.await.
 */
package org.syrevio;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.UserDataEntity;
import org.syrevio.use_case.GSONUseCase;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One tracker serves every start in a test, so a service still running from the first start is
     * reused by the second.
     */
    private final Phone.Services services = new Phone.Services();

    private static TextView userId(Activity activity) {
        return activity.findViewById(R.id.textView);
    }

    private Activity startAndSettle() throws Exception {
        Activity activity = Phone.start(new Intent(Phone.app(), MainActivity.class));
        // There is no state to wait for here, so the condition becomes true after about 300 ms of
        // wall time. Until then, await keeps running the looper and the services.
        long end = System.currentTimeMillis() + 300;
        Phone.await(services, () -> System.currentTimeMillis() > end);
        return activity;
    }

    @Test
    public void showsTheStoredUsersId() throws Exception {
        // Built through Gson because UserDataEntity has no setter for id.
        UserDataEntity user = GSONUseCase.fromJson("{\"id\":\"user-42\"}", UserDataEntity.class);
        SharedPreferencesUtils.setPrimaryUser(Phone.app(), user).blockingAwait();
        Activity activity = Phone.start(new Intent(Phone.app(), MainActivity.class));
        Phone.await(services, () -> "user-42".equals(userId(activity).getText().toString()));
    }

    /** An error that reaches RxJava's global handler would crash the app on a phone. */
    @Test
    public void showsNothingAndDoesNotCrashWithoutAUserOrAfterALogOut() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Catches errors that would otherwise reach RxJava's default handler. The finally block
        // resets it so later tests get the default back.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            assertEquals("", userId(startAndSettle()).getText().toString());

            // blockingAwait waits until the null user is stored before the second start reads it.
            SharedPreferencesUtils.setPrimaryUser(Phone.app(), null).blockingAwait();
            assertEquals("", userId(startAndSettle()).getText().toString());
            // List.of() equals any empty List, so this passes only if no error reached the handler
            // during either start.
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}

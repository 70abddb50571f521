/*
 * Checks how a screen built on the base user fragment gets the stored user, logs out and reports
 * failure, using a minimal subclass that records each callback. The presenter is given the screen
 * as its view, so its results come back as callbacks on the fragment; the tests wait on the
 * recorded fields through Phone.await. A stored user appears in userEntity. Logging out shows a
 * loading dialog, hides it on success and clears the user. With no user stored, the failure
 * callback gets the unknown-error text.
 */
package org.syrevio.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.UserDataEntity;
import org.syrevio.use_case.GSONUseCase;
import org.syrevio.presenter.BaseUserPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseUserFragmentTest {
    private final Phone.Services services = new Phone.Services();

    /** The smallest screen built on BaseUserFragment, as a screen that needs the user would be. */
    public static class UserScreen extends BaseUserFragment<BaseUserPresenter> {
        /**
         * Set by the failure callback after the base handling has run, so a non-null value means a
         * failure was reported.
         */
        String failure;
        /**
         * Set once the base logout handling has finished.
         */
        boolean loggedOut;

        @Override
        protected int getLayoutResource() {
            // Any layout will do here, so the main activity's layout is borrowed.
            return R.layout.activity_main;
        }

        @Override
        protected BaseUserPresenter setupPresenter(Context context) {
            BaseUserPresenter presenter = new BaseUserPresenter(context);
            presenter.setView(this);
            return presenter;
        }

        @Override
        protected void initParameterFromBundle() {
        }

        @Override
        public void getUserDataFailed(String message) {
            super.getUserDataFailed(message);
            failure = message;
        }

        @Override
        public void logoutSuccess() {
            super.logoutSuccess();
            loggedOut = true;
        }
    }

    private UserScreen show() throws Exception {
        FragmentActivity main = (FragmentActivity) Phone.openMain();
        UserScreen screen = new UserScreen();
        // commitNow attaches the fragment before returning, so its presenter can start loading
        // right away.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, screen).commitNow();
        return screen;
    }

    @Test
    public void aStoredUserIsReportedAndLogOutStoresNoneBehindTheLoadingDialog() throws Exception {
        UserDataEntity user = GSONUseCase.fromJson("{\"id\":\"user-7\"}", UserDataEntity.class);
        // blockingAwait holds the test until the user is stored, so the screen finds it when it
        // loads.
        SharedPreferencesUtils.setPrimaryUser(Phone.app(), user).blockingAwait();
        UserScreen screen = show();
        Phone.await(services, () -> screen.userEntity != null);
        assertEquals("user-7", screen.userEntity.getId());

        // The loading dialog must be showing as soon as logout starts, and hidden once logout has
        // succeeded.
        screen.getPresenter().logOut();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Phone.await(services, () -> screen.loggedOut);
        assertFalse(loading.isShowing());
        assertNull(screen.userEntity);

        // After logout a fresh request finds no user and reports a failure instead.
        screen.getPresenter().getUserData();
        Phone.await(services, () -> screen.failure != null);
        assertNull(screen.userEntity);
    }

    @Test
    public void noStoredUserIsReportedAsAFailure() throws Exception {
        UserScreen screen = show();
        Phone.await(services, () -> screen.failure != null);
        assertEquals(Phone.app().getString(R.string.error_unknow), screen.failure);
        assertNull(screen.userEntity);
    }
}

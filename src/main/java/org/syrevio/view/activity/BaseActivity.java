/*
 * Fixes the setup order for its subclass activities and hosts shared helpers. onCreate inflates
 * the subclass layout, binds its views, builds a FragmentStack over the subclass container, reads
 * the intent and then runs initView, so views are bound before subclass code uses them. It also
 * owns one non-cancelable loading dialog, forwards activity results to the fragment in the
 * container, and runs the storage permission flow that ends in permissionGranted or
 * permissionIsNotGranted.
 */
package org.syrevio.view.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.syrevio.R;
import org.syrevio.app.Constants.REQUEST_CODE;
import org.syrevio.app.utils.FragmentStack;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.presenter.BasePresenter;

public abstract class BaseActivity extends AppCompatActivity implements BasePresenter.View {
    private final String Tag = BaseActivity.class.getSimpleName();
    private Unbinder unbinder;
    protected FragmentStack fragmentStack;
    /**
     * Built on the first showDialogLoading call and reused afterwards.
     */
    private ProgressDialog pg_dialog;

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void showDialogLoading(String content) {
        // The dialog is built once, and each call sets its message.
        if (pg_dialog == null) {
            pg_dialog = new ProgressDialog(this);
            // Because it is not cancelable, the back key cannot dismiss it; only hideDialogLoading
            // does.
            pg_dialog.setCancelable(false);
        }
        pg_dialog.setMessage(content);
        pg_dialog.show();
    }

    @Override
    public void hideDialogLoading() {
        // Does nothing when no dialog was ever built.
        if (pg_dialog != null)
            pg_dialog.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife binds, since binding looks the views up in it.
        setContentView(getLayoutResource());

        //ButterKnife
        unbinder = ButterKnife.bind(this);

        fragmentStack = new FragmentStack(this, getSupportFragmentManager(), getContainerId());

        // The intent is read before initView, and subclass code after super.onCreate can rely on
        // the fields it sets.
        initBundleFromIntent();

        initView();

        // Runs last, so colorPrimary is the default that a subclass can replace after
        // super.onCreate.
        setColorTitleBar();
    }

    /**
     * Override method(s).
     */
    protected abstract int getLayoutResource();

    protected abstract int getContainerId();

    protected abstract void initBundleFromIntent();

    protected void initView() {
        // Layouts with a btn_back view get back navigation; layouts without one are left alone.
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void setColorTitleBar() {
        setColorTitleBar(R.color.colorPrimary);
    }

    /**
     * color is a color resource id resolved through getResources, not an ARGB value. On Lollipop
     * and later, clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * lets setStatusBarColor take effect.
     */
    public void setColorTitleBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    public void popFragment() {
        // With one fragment left, popping would empty the container, so the activity handles the
        // back press instead.
        if (fragmentStack.size() == 1) {
            onBackPressed();
        } else {
            fragmentStack.popBackStack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment currently in the container receives the result.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed as the activity goes. unbind then clears the bindings; a second
        // unbind would throw IllegalStateException.
        hideDialogLoading();
        //ButterKnife
        unbinder.unbind();
    }

    /**
     * Permission Needed
     */
    private final String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Calls permissionGranted when both storage permissions are held; otherwise
     * it requests them with TAG_FOR_PERMISSION, and the answer arrives in
     * onRequestPermissionsResult.
     */
    protected void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isGrantResult = true;
            int size = mPermission.length;
            for (int i = 0; i < size; i++) {
                // Example: write granted but read denied gives true && false, so the request
                // branch runs.
                isGrantResult = isGrantResult && (checkSelfPermission(mPermission[i]) == PackageManager.PERMISSION_GRANTED);
            }
            if (isGrantResult) {
                LogUtils.logE(Tag, "Permission is granted");
                permissionGranted();
            } else {
                LogUtils.logE(Tag, "Permission is revoked");
                ActivityCompat.requestPermissions(this, mPermission, REQUEST_CODE.TAG_FOR_PERMISSION);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            LogUtils.logE(Tag, "Permission is granted");
            permissionGranted();
        }
    }

    /**
     * Hooks for subclasses to override; both do nothing here.
     */
    public void permissionGranted() {
    }

    public void permissionIsNotGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are empty when the request was interrupted
        int size = Math.min(mPermission.length, Math.min(permissions.length, grantResults.length));
        // With size 0 the flag starts false, so an empty answer counts as denied. The min over the
        // three lengths keeps indexing inside every array.
        boolean isGrantResult = size > 0;
        for (int i = 0; i < size; i++) {
            LogUtils.logE(Tag, "Permission: " + permissions[i]
                    + "was " + grantResults[i]);
            isGrantResult = isGrantResult && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (isGrantResult) {
            // Re-checks through checkPermissions, which then calls permissionGranted.
            checkPermissions();
        } else {
            permissionIsNotGranted();
        }
    }
}

/*
 * Shows a confirmation dialog for a shared link and, on Download, starts the extraction service
 * that matches it. The link travels under the extra key "data", both into this activity and on to
 * the service.
 */
package org.syrevio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.syrevio.R;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.view.service.ExtractInstMediaFromPageLinkService;
import org.syrevio.view.service.FacebookVideoExtractService;

public class InstDialogConfirmDownloadActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView tvContent;
    private String downloadLink;

    public static void startActivity(Context context, String downloadLink) {
        LogUtils.logE(InstDialogConfirmDownloadActivity.class.getSimpleName(), "downloadLink: " + downloadLink);
        Intent intent = new Intent(context, InstDialogConfirmDownloadActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", downloadLink);
        context.startActivity(intent);
    }

    /**
     * Override
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_confirm_download;
    }

    @Override
    protected int getContainerId() {
        // The dialog has no fragment container, so FragmentStack is given 0.
        return 0;
    }

    @Override
    protected void initBundleFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            downloadLink = intent.getStringExtra("data");
            LogUtils.logE(InstDialogConfirmDownloadActivity.class.getSimpleName(), "downloadLink2: " + downloadLink);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // downloadLink is already set here because super.onCreate ran initBundleFromIntent.
        // Without a link, the dialog closes at once.
        if (downloadLink != null) {
            tvContent.setText("Do you want to download images/video from: \n" + downloadLink + " ?");
        } else {
            finish();
        }
        // Replaces the colorPrimary status bar color that BaseActivity set during super.onCreate.
        setColorTitleBar(R.color.white);
    }


    @OnClick(R.id.btnDownload)
    public void btnDownload() {
        // The "instagram" test runs first, so a link containing both words goes to
        // ExtractInstMediaFromPageLinkService. A link with neither word starts nothing, and the
        // dialog just closes.
        if (downloadLink.contains("instagram")) {
            Intent intent = new Intent(this, ExtractInstMediaFromPageLinkService.class);
            intent.putExtra("data", downloadLink);
            startService(intent);
        } else if (downloadLink.contains("facebook")) {
            Intent intent = new Intent(this, FacebookVideoExtractService.class);
            intent.putExtra("data", downloadLink);
            startService(intent);
        }
        finish();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        finish();
    }
}

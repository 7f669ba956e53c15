/*
 * Checks on a worker thread whether the server offers a newer program version, and tells the About
 * dialog which result to show. run enqueues a version request without an API key. A successful
 * reply with a body goes to done and anything else goes to failed. Both paths first reset the
 * dialog's cursor to the default and then call one of the dialog's result methods.
 */
package com.galdenix.desktopprintingmain.bl.api.get;

import com.galdenix.desktopprintingmain.bl.api.ApiService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.net.CheckVersion;
import com.galdenix.desktopprintingmain.ui.dialog.DlgAbout;
import com.galdenix.desktopprintingmain.util.BeeConstants;

import java.awt.Cursor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the newest version and compares it with BeeConstants.PROGRAM_VERSION.
 */
public class GetCheckVersion extends Thread {

    private final DlgAbout parent;

    public GetCheckVersion(DlgAbout parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        final ApiService apiService = ApiUtils.getService();
        Call<CheckVersion> apiCall = apiService.getCheckVersion();
        apiCall.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                if (response.isSuccessful() && response.body() != null) {
                    done(response.body());
                } else {
                    failed();
                }
            }

            @Override
            public void onFailure(Call<CheckVersion> call, Throwable t) {
                failed();
            }
        });

    }

    /**
     * An error reply or a failed request restores the cursor and tells the user.
     */
    private void failed() {
        parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        parent.showDialogFailed();
    }

    private void done(CheckVersion checkVersion) {
        parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        String version = checkVersion.getData().getVersion();
        // Compares the server version with the running one part by part: major, then minor, then
        // patch. Each part must parse as an integer, and each string needs at least three
        // dot-separated parts. For example, server 2.3.4 against current 2.3.5 has the same major
        // and minor parts and patch 4 <= 5, so the program counts as up to date. Server 2.4.0
        // against 2.3.5 has minor 4 above 3, passes none of the checks and ends at the download
        // dialog.
        String[] versions = version.split("\\.");
        String[] currentVersions = BeeConstants.PROGRAM_VERSION.split("\\.");

        if (Integer.valueOf(versions[0]) < Integer.valueOf(currentVersions[0])) {
            parent.showDialogUpdated();
            return;
        }

        if (Integer.valueOf(versions[0]) == Integer.valueOf(currentVersions[0])) {

            if (Integer.valueOf(versions[1]) < Integer.valueOf(currentVersions[1])) {
                parent.showDialogUpdated();
                return;
            }

            if (Integer.valueOf(versions[1]) == Integer.valueOf(currentVersions[1])) {
                if (Integer.valueOf(versions[2]) <= Integer.valueOf(currentVersions[2])) {
                    parent.showDialogUpdated();
                    return;
                }
            }

        }

        parent.showDialogDownload();
    }

}

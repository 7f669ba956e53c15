/*
 * Fetches, on a worker thread, the server's last-update dates for all report designs and hands
 * them to the design download dialog. run sends the API key as a bearer token and enqueues the
 * request, then returns while the request is still pending. The callback passes the reply body to
 * done, which loads the data into the dialog or, when the body is absent, opens the retry dialog.
 * A network failure goes to the same retry path, where the user either starts a fresh instance or
 * closes the dialog.
 */
package com.galdenix.desktopprintingmain.bl.api.get;

import com.galdenix.desktopprintingmain.bl.api.ApiService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.net.LastUpdateJasper;
import com.galdenix.desktopprintingmain.ui.dialog.DlgJasperDownload;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;

import javax.swing.SwingUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllLastUpdateJasper extends Thread {

    private final String apiKey;
    private final DlgJasperDownload parent;

    public GetAllLastUpdateJasper(String apiKey, DlgJasperDownload parent) {
        this.apiKey = apiKey;
        this.parent = parent;
    }

    @Override
    public void run() {
        final String authKey = "Bearer " + apiKey;

        final ApiService apiService = ApiUtils.getService(authKey);
        Call<LastUpdateJasper> apiCall = apiService.getLastUpdateAllJasper();
        apiCall.enqueue(new Callback<LastUpdateJasper>() {
            @Override
            public void onResponse(Call<LastUpdateJasper> call, Response<LastUpdateJasper> response) {
                // No status check is made here: Retrofit leaves the body null for an unsuccessful
                // reply, so such replies reach the retry dialog through done.
                done(response.body());
            }

            @Override
            public void onFailure(Call<LastUpdateJasper> call, Throwable t) {
                showRetryDialog();
            }
        });

    }

    private void showRetryDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apa anda ingin mencoba lagi?");
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    // A retry builds a new thread rather than restarting this one, because a
                    // Thread can be started only once.
                    new GetAllLastUpdateJasper(apiKey, parent).start();
                } else {
                    parent.dispose();
                }
            }
        });
    }

    private void done(LastUpdateJasper lastUpdate) {
        if (null == lastUpdate) {
            showRetryDialog();
        } else {
            parent.loadData(lastUpdate.getData());
        }
    }
}

/*
 * Downloads the branch logo with a bearer-authenticated OkHttp request and saves it to the path
 * GetDataService supplies. It then asks that service to fetch user data. Running the thread only
 * enqueues the call, and the outcome arrives in OkHttp's callbacks. A network error, an error
 * status or a save error opens a Swing retry dialog. That dialog either starts a new RequestLogo
 * with the same key and branch or calls cancelJob on the service.
 */
package com.galdenix.desktopprintingmain.bl.api.request;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.FileManager;

import java.io.IOException;

import javax.swing.SwingUtilities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestLogo extends Thread {

    private final String apiKey;
    private final String branchId;
    private final GetDataService parent;

    public RequestLogo(String apiKey, String branchId, GetDataService parent) {
        this.apiKey = apiKey;
        this.branchId = branchId;
        this.parent = parent;
    }

    @Override
    public void run() {
        // The stored key is sent as a bearer token, so key abc becomes "Bearer abc".
        String authKey = "Bearer " + apiKey;
        // A new client is built on every attempt, including each retry.
        OkHttpClient client = new OkHttpClient();
        client.newCall(ApiUtils.getLogoRequest(authKey, branchId)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showRetryDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status or a failed save is offered for retry like a network failure;
                // the body is closed either way to release the connection.
                try {
                    if (response.isSuccessful()) {
                        // The body stream goes to FileManager for writing, and done runs only
                        // after saveLogo returns without throwing.
                        FileManager.saveLogo(parent.getLogoPath(), response.body().byteStream());
                        done();
                    } else {
                        showRetryDialog();
                    }
                } catch (IOException ex) {
                    showRetryDialog();
                } finally {
                    response.body().close();
                }
            }
        });
    }

    private void showRetryDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apa anda ingin mencoba lagi?");
                // a positive result means the user chose to retry
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    // A new instance carries the same key, branch and service, because a Thread
                    // cannot be started twice.
                    new RequestLogo(apiKey, branchId, parent).start();
                } else {
                    // Declining ends the job through the service instead of continuing to user
                    // data.
                    parent.cancelJob();
                }
            }
        });
    }

    /**
     * Hands control back to the service so it can continue with user data once the logo is saved.
     */
    private void done() {
        parent.getUserData();
    }

}

/*
 * Reads the user's data from the server to learn the company name, then continues either a print
 * job or the design download dialog. Each constructor sets one parent, and whether
 * parentDlgJasperDownload is null decides every later branch: retry, cancel and the next step. On
 * success, the trimmed company name of the first entry goes to the chosen parent, which is then
 * told to fetch its last-update dates.
 */
package com.galdenix.desktopprintingmain.bl.api.get;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.bl.api.ApiService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.net.UserData;
import com.galdenix.desktopprintingmain.ui.dialog.DlgJasperDownload;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;

import javax.swing.SwingUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserData extends Thread {

    /**
     * Exactly one of the two parent fields is set, by whichever constructor is used; the other
     * stays null.
     */
    private String apiKey;
    private GetDataService parentGetDataService;
    private DlgJasperDownload parentDlgJasperDownload;

    public GetUserData(String apiKey, GetDataService parentGetDataService) {
        this.apiKey = apiKey;
        this.parentGetDataService = parentGetDataService;
    }

    public GetUserData(String apiKey, DlgJasperDownload parentDlgJasperDownload) {
        this.apiKey = apiKey;
        this.parentDlgJasperDownload = parentDlgJasperDownload;
    }

    @Override
    public void run() {
        final String authKey = "Bearer " + apiKey;
        final ApiService apiService = ApiUtils.getService(authKey);
        Call<UserData> apiCall = apiService.getUserData();
        apiCall.clone().enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        done(response.body());
                    } else {
                        showRetryDialog();
                    }
                } catch (Exception ex) {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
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
                    // The retry keeps the same kind of parent, so the follow-up step goes back to
                    // the same caller.
                    if (parentDlgJasperDownload == null) {
                        new GetUserData(apiKey, parentGetDataService).start();
                    } else {
                        new GetUserData(apiKey, parentDlgJasperDownload).start();
                    }
                } else {
                    // Declining cancels the print job or closes the dialog, whichever parent is
                    // set.
                    if (parentDlgJasperDownload == null) {
                        parentGetDataService.cancelJob();
                    } else {
                        parentDlgJasperDownload.dispose();
                    }
                }
            }
        });
    }

    private void done(UserData userData) {
        if (null == userData) {
            showRetryDialog();
        } else {
            if (parentDlgJasperDownload == null) {
                // Only the first entry of the user data is read. An empty list throws inside done,
                // and the catch in onResponse turns that into the retry dialog.
                parentGetDataService.getPrintData().setCmpName(userData.getData().get(0).getCmpname().trim());
                parentGetDataService.getLastUpdateJasper();
            } else {
                parentDlgJasperDownload.setCmpName(userData.getData().get(0).getCmpname().trim());
                parentDlgJasperDownload.getAllLastUpdateJasper();
            }
        }
    }

}

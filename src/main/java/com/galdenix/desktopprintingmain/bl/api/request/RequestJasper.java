/*
 * Fetches one report design file with OkHttp, using a Bearer key and the URL looked up for the
 * file name, and writes the body to the company's design path. It then reports back on the Swing
 * event thread. The two constructors choose the parent: one takes the file name from the job's
 * print type, the other receives it directly. getJasperPath, showRetryDialog and done each branch
 * on whether parentDlgJasperDownload is null. A retry starts a fresh RequestJasper with the same
 * arguments rather than reusing this thread.
 */
package com.galdenix.desktopprintingmain.bl.api.request;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.ui.dialog.DlgJasperDownload;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.FileManager;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Downloads one report design into "design folder/company/file", replacing the old file, then
 * hands on to the job (queue it) or to the download dialog; exactly one parent is set, depending on
 * the constructor used. On a failure the user may retry or cancel.
 */
public class RequestJasper extends Thread {

    private final String apiKey;
    private final String jasperFile;
    private GetDataService parentGetDataService;
    private DlgJasperDownload parentDlgJasperDownload;

    public RequestJasper(String apiKey, GetDataService parentGetDataService) {
        this.apiKey = apiKey;
        // The file name comes from the job's print type, so the job's PrintData must already carry
        // its type when this is built.
        this.jasperFile = BeeConstants.getInstance().getMapJasperFile().get(parentGetDataService.getPrintData().getType());
        this.parentGetDataService = parentGetDataService;
    }

    public RequestJasper(String apiKey, String jasperFile, DlgJasperDownload parentDlgJasperDownload) {
        this.apiKey = apiKey;
        this.jasperFile = jasperFile;
        this.parentDlgJasperDownload = parentDlgJasperDownload;
    }

    @Override
    public void run() {
        String authKey = "Bearer " + apiKey;
        // mapJasperUrl answers file names as well as print types.
        String url = BeeConstants.getInstance().getMapJasperUrl().get(jasperFile);
        // enqueue is asynchronous, so run returns at once and this thread ends before the download
        // does. The callbacks run on OkHttp's own threads, which is why every UI step below goes
        // through invokeLater.
        OkHttpClient client = new OkHttpClient();
        client.newCall(ApiUtils.getJasperRequest(authKey, url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showRetryDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // done runs only after saveJasper has returned. An IOException from
                        // reading the body or writing the file falls to the catch and offers a
                        // retry instead.
                        FileManager.saveJasper(getJasperPath(), response.body().byteStream());
                        done();
                    } else {
                        showRetryDialog();
                    }
                } catch (IOException ex) {
                    showRetryDialog();
                } finally {
                    // Closing in finally releases the response on all three paths: saved, refused
                    // status, and failed save.
                    response.close();
                }
            }
        });
    }

    private String getJasperPath() {
        // The company folder comes from whichever parent this request was built with.
        String cmpName = parentDlgJasperDownload == null
                ? parentGetDataService.getPrintData().getCmpName()
                : parentDlgJasperDownload.getCmpName();
        File jasper = FileManager.getJasperFile(cmpName, jasperFile);
        // Creates the company folder on its first download. The boolean result is not checked,
        // because mkdirs returns false when the folder already exists.
        jasper.getParentFile().mkdirs();
        return jasper.getAbsolutePath();
    }

    private void showRetryDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apa anda ingin mencoba lagi?");
                // Any answer other than positive, including closing the dialog (result 0), gives
                // up. The job is cancelled, or the download dialog is told this file was not
                // saved, so its chain moves to the next file.
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    if (parentDlgJasperDownload == null) {
                        new RequestJasper(apiKey, parentGetDataService).start();
                    } else {
                        new RequestJasper(apiKey, jasperFile, parentDlgJasperDownload).start();
                    }
                } else {
                    if (parentDlgJasperDownload == null) {
                        parentGetDataService.cancelJob();
                    } else {
                        parentDlgJasperDownload.doneDownload(false);
                    }
                }
            }
        });
    }

    private void done() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (parentDlgJasperDownload == null) {
                    parentGetDataService.addJobToList();
                } else {
                    parentDlgJasperDownload.doneDownload(true);
                }
            }
        });
    }
}

/*
 * Decides, for one print job, whether the report design file must be downloaded before printing.
 * run enqueues an authenticated request for the server's last-update dates. done stores the reply
 * in data, then isNeedToDownloadJasper compares the local design file, kept under the design root
 * and a company folder, with the server date for this type. A missing, stale or unreadable file
 * makes the service request the design; otherwise the job is added to the list on the Swing event
 * thread. Failed requests and empty bodies lead to a retry dialog that restarts the request or
 * cancels the job.
 */
package com.galdenix.desktopprintingmain.bl.api.get;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.bl.api.ApiService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.net.LastUpdateJasper;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.FileManager;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLastUpdateJasper extends Thread {

    private final String type;
    private final String apiKey;
    private final GetDataService parent;
    /**
     * Set by done before isNeedToDownloadJasper runs; getLastUpdate reads the server date for type
     * from it.
     */
    private LastUpdateJasper.Data data;

    public GetLastUpdateJasper(String type, String apiKey, GetDataService parent) {
        this.type = type;
        this.apiKey = apiKey;
        this.parent = parent;
    }

    @Override
    public void run() {
        final String authKey = "Bearer " + apiKey;

        final ApiService apiService = ApiUtils.getService(authKey);
        Call<LastUpdateJasper> apiCall = apiService.getLastUpdateJasper(type);
        apiCall.enqueue(new Callback<LastUpdateJasper>() {
            @Override
            public void onResponse(Call<LastUpdateJasper> call, Response<LastUpdateJasper> response) {
                // Retrofit gives a null body for an unsuccessful reply, so done sends such a reply
                // to the retry dialog.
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
                    // A fresh thread with the same type, key and service repeats the request. The
                    // retry loop ends only when the user declines, which cancels the job.
                    new GetLastUpdateJasper(type, apiKey, parent).start();
                } else {
                    parent.cancelJob();
                }
            }
        });
    }

    private void done(LastUpdateJasper lastUpdate) {
        if (null == lastUpdate) {
            showRetryDialog();
        } else {
            data = lastUpdate.getData();
            if (isNeedToDownloadJasper()) {
                parent.requestJasper();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        parent.addJobToList();
                    }
                });
            }
        }
    }

    private boolean isNeedToDownloadJasper() {
        // The design root comes from preferences, and each company's designs sit in a subfolder
        // named after the company in the print data.
        String rootPath = (String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_PATH_DESIGN, "");
        File path = new File(rootPath, parent.getPrintData().getCmpName());

        // A company folder that does not exist yet is created, and the download is requested,
        // because no design file can be there.
        if (!path.exists()) {
            path.mkdirs();
        } else {
            // The file name comes from the constants' map, keyed by the print data's type. The
            // file is kept only when it exists and isJasperUptodate agrees.
            File jasper = new File(path, BeeConstants.getInstance().getMapJasperFile().get(parent.getPrintData().getType()));
            if (jasper.exists() && isJasperUptodate(jasper)) {
                return false; // tidak perlu download jasper
            }
        }
        return true; // perlu download jasper
    }

    /**
     * Compares the local file's creation time, read from FileManager as a yyyy-MM-dd HH:mm:ss
     * string, with the server date for type. The file counts as current only when the server date
     * exists and the local time is not before it, so an equal time counts as current. A missing
     * server date, or a string that fails to parse, gives false, which forces a download.
     */
    private boolean isJasperUptodate(File jasper) {
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date localJasperDate = dateFormat.parse(FileManager.getFileCreationTime(jasper));
            Date serverJasperDate = getLastUpdate(type, data) == null ? null : dateFormat.parse(getLastUpdate(type, data));
            if (serverJasperDate == null || localJasperDate.before(serverJasperDate)) {
                return false; // jasper lokal lebih lama atau tanggal server tidak ada
            } else {
                return true; // jasper lokal tidak lebih lama dari server
            }

        } catch (ParseException ex) {
            return false; // tanggal tidak bisa dibaca
        }
    }

    /**
     * The server date of the design for one print type; the download dialog uses it as well.
     */
    public static String getLastUpdate(String type, LastUpdateJasper.Data data) {
        // Maps each print type to its field of the reply. PRINT_TYPE_SIN and PRINT_TYPE_SOUT both
        // return getInvoicesadj, the same value as PRINT_TYPE_SADJ. An unknown type gives null,
        // which isJasperUptodate treats as needing a download.
        switch (type) {
            case BeeConstants.PRINT_TYPE_DELI:
                return data.getInvoicedeli();
            case BeeConstants.PRINT_TYPE_DEO:
                return data.getInvoicedeo();
            case BeeConstants.PRINT_TYPE_PO:
                return data.getInvoicepo();
            case BeeConstants.PRINT_TYPE_PRCV:
                return data.getInvoiceprcv();
            case BeeConstants.PRINT_TYPE_PREQ:
                return data.getInvoicepreq();
            case BeeConstants.PRINT_TYPE_PRET:
                return data.getInvoicepret();
            case BeeConstants.PRINT_TYPE_PURC:
                return data.getInvoicepurc();
            case BeeConstants.PRINT_TYPE_PURCDFA:
                return data.getInvoicepurcdfa();
            case BeeConstants.PRINT_TYPE_SADJ:
                return data.getInvoicesadj();
            case BeeConstants.PRINT_TYPE_SALE_FAKTUR_PAJAK:
                return data.getFakturpajak();
            case BeeConstants.PRINT_TYPE_SALE_INVOICE:
                return data.getInvoicesale();
            case BeeConstants.PRINT_TYPE_SALE_PID:
                return data.getInvoicesalepid();
            case BeeConstants.PRINT_TYPE_SALE_SURAT_JALAN:
                return data.getSuratjalan();
            case BeeConstants.PRINT_TYPE_SO:
                return data.getInvoiceso();
            case BeeConstants.PRINT_TYPE_SQ:
                return data.getInvoicesq();
            case BeeConstants.PRINT_TYPE_SREQ:
                return data.getInvoicesreq();
            case BeeConstants.PRINT_TYPE_SRET:
                return data.getInvoicesret();
            case BeeConstants.PRINT_TYPE_STTR:
                return data.getInvoicesttr();
            case BeeConstants.PRINT_TYPE_SIN:
                return data.getInvoicesadj();
            case BeeConstants.PRINT_TYPE_SOUT:
                return data.getInvoicesadj();
            case BeeConstants.PRINT_TYPE_RCV:
                return data.getInvoicercv();
            case BeeConstants.PRINT_TYPE_PAY:
                return data.getInvoicepay();
            default:
                return null;
        }
    }
}

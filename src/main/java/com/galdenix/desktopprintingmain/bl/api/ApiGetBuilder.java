/*
 * Turns a print type and document id into the matching ApiService call, then starts GetReportData
 * with that call and the job's GetDataService. The API key gets a "Bearer " prefix before ApiUtils
 * supplies the service. Several types share one endpoint, and a type with no case starts nothing.
 */
package com.galdenix.desktopprintingmain.bl.api;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.bl.api.get.GetReportData;
import com.galdenix.desktopprintingmain.util.BeeConstants;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ApiGetBuilder {

    public static void Build(String printType, String id, String apiKey, GetDataService parent) {
        // A Retrofit Call sends nothing until it is executed or enqueued, so building it here only
        // prepares the request.
        Call<ResponseBody> apiCall = null;
        // A key abc is sent as "Bearer abc".
        apiKey = "Bearer " + apiKey;
        // Switching on a null printType throws NullPointerException before any call is made.
        switch (printType) {
            case BeeConstants.PRINT_TYPE_SALE_INVOICE:
                apiCall = ApiUtils.getService(apiKey).getSaleInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SALE_PID:
                apiCall = ApiUtils.getService(apiKey).getSalePidInv(id);
                break;
            // This type fetches from the same sale invoice endpoint as PRINT_TYPE_SALE_INVOICE.
            case BeeConstants.PRINT_TYPE_SALE_SURAT_JALAN:
                apiCall = ApiUtils.getService(apiKey).getSaleInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SALE_FAKTUR_PAJAK:
                apiCall = ApiUtils.getService(apiKey).getSaleFakturPajakInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SQ:
                apiCall = ApiUtils.getService(apiKey).getSqInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SO:
                apiCall = ApiUtils.getService(apiKey).getSoInv(id);
                break;
            case BeeConstants.PRINT_TYPE_DEO:
                apiCall = ApiUtils.getService(apiKey).getDeoInv(id);
                break;
            case BeeConstants.PRINT_TYPE_DELI:
                apiCall = ApiUtils.getService(apiKey).getDeliInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SREQ:
                apiCall = ApiUtils.getService(apiKey).getSreqInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SRET:
                apiCall = ApiUtils.getService(apiKey).getSretInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PURCDFA:
                apiCall = ApiUtils.getService(apiKey).getPurcdfaInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PO:
                apiCall = ApiUtils.getService(apiKey).getPoInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PRET:
                apiCall = ApiUtils.getService(apiKey).getPretInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PREQ:
                apiCall = ApiUtils.getService(apiKey).getPreqInv(id);
                break;
            case BeeConstants.PRINT_TYPE_STTR:
                apiCall = ApiUtils.getService(apiKey).getSttrInv(id);
                break;
            // PRINT_TYPE_SIN, PRINT_TYPE_SOUT and PRINT_TYPE_SADJ all fetch from the sadjinv
            // endpoint.
            case BeeConstants.PRINT_TYPE_SIN:
                apiCall = ApiUtils.getService(apiKey).getSadjInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SOUT:
                apiCall = ApiUtils.getService(apiKey).getSadjInv(id);
                break;
            case BeeConstants.PRINT_TYPE_SADJ:
                apiCall = ApiUtils.getService(apiKey).getSadjInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PURC:
                apiCall = ApiUtils.getService(apiKey).getPurcInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PRCV:
                apiCall = ApiUtils.getService(apiKey).getPrcvInv(id);
                break;
            case BeeConstants.PRINT_TYPE_RCV:
                apiCall = ApiUtils.getService(apiKey).getRcvInv(id);
                break;
            case BeeConstants.PRINT_TYPE_PAY:
                apiCall = ApiUtils.getService(apiKey).getPayInv(id);
                break;
        }
        // apiCall stays null when the type matches no case. Then no request starts and the parent
        // gets no further call from here.
        if (apiCall != null) {
            new GetReportData(apiCall, parent).start();
        }
    }
}

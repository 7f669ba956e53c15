package com.galdenix.desktopprintingmain.bl.api;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.bl.api.get.GetReportData;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Maps a print type to its report endpoint and starts fetching the report data.
 */
public class ApiGetBuilder {

    public static void Build(String printType, String id, String apiKey, GetDataService parent) {
        Call<ResponseBody> apiCall;
        apiCall = null;
        // The caller passes the raw key; the Bearer prefix is added here.
        apiKey = "Bearer " + apiKey;
        // A null printType throws NullPointerException, because switching on a String calls
        // hashCode on it.
        switch (printType) {
            case "sale":
                apiCall = ApiUtils.getService(apiKey).getSaleInv(id);
                break;
            case "salepid":
                apiCall = ApiUtils.getService(apiKey).getSalePidInv(id);
                break;
            // Uses the same endpoint as "sale".
            case "suratjalan":
                apiCall = ApiUtils.getService(apiKey).getSaleInv(id);
                break;
            case "fakturpajak":
                apiCall = ApiUtils.getService(apiKey).getSaleFakturPajakInv(id);
                break;
            case "sq":
                apiCall = ApiUtils.getService(apiKey).getSqInv(id);
                break;
            case "so":
                apiCall = ApiUtils.getService(apiKey).getSoInv(id);
                break;
            case "deo":
                apiCall = ApiUtils.getService(apiKey).getDeoInv(id);
                break;
            case "deli":
                apiCall = ApiUtils.getService(apiKey).getDeliInv(id);
                break;
            case "sreq":
                apiCall = ApiUtils.getService(apiKey).getSreqInv(id);
                break;
            case "sret":
                apiCall = ApiUtils.getService(apiKey).getSretInv(id);
                break;
            case "purcdfa":
                apiCall = ApiUtils.getService(apiKey).getPurcdfaInv(id);
                break;
            case "po":
                apiCall = ApiUtils.getService(apiKey).getPoInv(id);
                break;
            case "pret":
                apiCall = ApiUtils.getService(apiKey).getPretInv(id);
                break;
            case "preq":
                apiCall = ApiUtils.getService(apiKey).getPreqInv(id);
                break;
            case "sttr":
                apiCall = ApiUtils.getService(apiKey).getSttrInv(id);
                break;
            // "sin", "sout" and "sadj" all use the same adjustment endpoint.
            case "sin":
                apiCall = ApiUtils.getService(apiKey).getSadjInv(id);
                break;
            case "sout":
                apiCall = ApiUtils.getService(apiKey).getSadjInv(id);
                break;
            case "sadj":
                apiCall = ApiUtils.getService(apiKey).getSadjInv(id);
                break;
            case "purc":
                apiCall = ApiUtils.getService(apiKey).getPurcInv(id);
                break;
            case "prcv":
                apiCall = ApiUtils.getService(apiKey).getPrcvInv(id);
                break;
            case "rcv":
                apiCall = ApiUtils.getService(apiKey).getRcvInv(id);
                break;
            case "pay":
                apiCall = ApiUtils.getService(apiKey).getPayInv(id);
                break;
        }
        // An unknown type starts nothing, so the job's chain never advances.
        if (apiCall != null) {
            new GetReportData(apiCall, parent).start();
        }
    }
}

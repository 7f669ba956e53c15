/*
 * Downloads the report data for a print job, saves it to the job's data file and asks for the
 * branch logo. run enqueues a clone of the Call supplied by the service. A successful reply's body
 * is read as text and passed to done, which parses it as a JSON object and checks its status
 * field. A failed request, error reply, read error, parse error or non-true status leads to a
 * retry dialog, which either restarts with the same Call or cancels the job.
 */
package com.galdenix.desktopprintingmain.bl.api.get;

import com.galdenix.desktopprintingmain.GetDataService;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.FileManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.swing.SwingUtilities;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReportData extends Thread {

    private final Call<ResponseBody> apiCall;
    private final GetDataService parent;

    public GetReportData(Call<ResponseBody> apiCall, GetDataService parent) {
        this.apiCall = apiCall;
        this.parent = parent;
    }

    @Override
    public void run() {
        // A Retrofit Call can be executed only once, so each attempt enqueues a clone and keeps
        // the stored Call reusable for retries.
        apiCall.clone().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body stream can be read only once, so its text is kept in data for
                        // parsing.
                        String data = response.body().string();
                        done(data);
                    } else {
                        showRetryDialog();
                    }
                } catch (Exception ex) {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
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
                    new GetReportData(apiCall, parent).start();
                } else {
                    parent.cancelJob();
                }
            }
        });
    }

    private void done(String data) {
        if (null == data) {
            showRetryDialog();
        } else {
            try {

                ObjectNode object = new ObjectMapper().readValue(data, ObjectNode.class);
                String status = object.get("status").asText();
                if (status.equalsIgnoreCase("TRUE")) {
                    JsonNode nodeArray = object.get("data");
                    // The status field is removed before saving, so the saved file holds the rest
                    // of the reply, including data.
                    object.remove("status");
                    FileManager.saveData(parent.getDataPath(), object);
                    // A missing m_branch_id passes null to requestLogo. When data is not an array
                    // or is empty, requestLogo is not called at all.
                    if (nodeArray.isArray()) {
                        // logo diambil berdasarkan cabang dari baris pertama saja
                        for (JsonNode node1 : nodeArray) {
                            parent.requestLogo(node1.get("m_branch_id") == null ? null : node1.get("m_branch_id").textValue());
                            break;
                        }
                    }
                } else {
                    showRetryDialog();
                }
            } catch (IOException ex) {
                showRetryDialog();
            }
        }
    }

}

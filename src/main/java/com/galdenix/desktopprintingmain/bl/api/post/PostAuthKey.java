/*
 * Requests an authentication key for a database and username pair and sends the result back to the
 * database panel. Running the thread only enqueues the Retrofit call, so the real work happens in
 * its callbacks. A reply is handled on the Swing event thread, where the key from the first
 * message entry goes to parent.done. An error status, an empty reply or a network failure opens a
 * retry dialog. That dialog either starts a fresh PostAuthKey with the same request or calls
 * parent.done with no argument.
 */
package com.galdenix.desktopprintingmain.bl.api.post;

import com.galdenix.desktopprintingmain.bl.api.ApiService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.net.AuthKeyPost;
import com.galdenix.desktopprintingmain.bl.model.net.AuthKeyReturn;
import com.galdenix.desktopprintingmain.ui.panel.PnlDatabase;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;

import javax.swing.SwingUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostAuthKey extends Thread {

    private PnlDatabase parent;
    private AuthKeyPost authKeyPost;

    public PostAuthKey(PnlDatabase parent, AuthKeyPost authKeyPost) {
        this.parent = parent;
        this.authKeyPost = authKeyPost;
    }

    @Override
    public void run() {
        ApiService apiService = ApiUtils.getService();
        // authKeyPost is passed unchanged into any retry instance, so every attempt posts the same
        // body.
        Call<AuthKeyReturn> apiCall = apiService.postAuthKey(authKeyPost);
        apiCall.enqueue(new Callback<AuthKeyReturn>() {
            @Override
            public void onResponse(Call<AuthKeyReturn> call, Response<AuthKeyReturn> response) {
                // Wrapped in invokeLater so that parent.done runs on the Swing event thread, the
                // same thread the retry dialog uses.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first message entry's key is used; a reply without one is
                        // offered for retry like an error status.
                        if (response.isSuccessful() && response.body() != null && response.body().getMessage() != null
                                && !response.body().getMessage().isEmpty()) {
                            parent.done(response.body().getMessage().get(0).getAuth_key());
                        } else {
                            showRetryDialog();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<AuthKeyReturn> call, Throwable throwable) {
                // A network failure skips the status check and goes straight to the retry offer.
                showRetryDialog();
            }
        });
    }

    private void showRetryDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat database", "Database gagal dimuat. Apa anda ingin mencoba lagi?");
                // a positive result means the user chose to retry
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    // A retry is a new thread, not a restart, because a Java Thread can be started
                    // only once.
                    new PostAuthKey(parent, authKeyPost).start();
                } else {
                    // Declining calls the no-argument done, which the panel receives instead of a
                    // key.
                    parent.done();
                }
            }
        });
    }

}

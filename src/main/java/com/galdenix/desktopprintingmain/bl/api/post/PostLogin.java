/*
 * Posts login credentials and routes the outcome to the login dialog. The response body is read as
 * raw text so it can be parsed twice. It is first parsed as a LoginReturn, and if that throws, as
 * a LoginError whose message goes to parent.doneLogin. With more than one database, the list goes
 * back to the dialog for a choice. With exactly one, the login continues straight into a
 * PostAuthKey request for the dialog's database panel. Error statuses, unreadable bodies and
 * network failures all report the same connection message.
 */
package com.galdenix.desktopprintingmain.bl.api.post;

import com.galdenix.desktopprintingmain.bl.api.ApiService;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.net.AuthKeyPost;
import com.galdenix.desktopprintingmain.bl.model.net.LoginError;
import com.galdenix.desktopprintingmain.bl.model.net.LoginPost;
import com.galdenix.desktopprintingmain.bl.model.net.LoginReturn;
import com.galdenix.desktopprintingmain.ui.dialog.DlgLogin;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostLogin extends Thread {

    private DlgLogin parent;
    private LoginPost loginPost;

    public PostLogin(DlgLogin parent, LoginPost loginPost) {
        this.parent = parent;
        this.loginPost = loginPost;
    }

    @Override
    public void run() {
        ApiService apiService = ApiUtils.getService();
        // Typed as ResponseBody so the text can be parsed against two different models below.
        Call<ResponseBody> apiCall = apiService.postLogin(loginPost);
        apiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String json;
                    try {
                        // OkHttp's string() consumes the body, so json is the only copy kept for
                        // both parse attempts.
                        json = response.body().string();
                    } catch (IOException ex) {
                        json = null;
                    }
                    // A body that could not be read is reported like a failed connection.
                    if (json == null) {
                        parent.doneLogin("Tidak dapat terhubung ke server");
                    } else {
                        try {
                            LoginReturn loginReturn = new Gson().fromJson(json, LoginReturn.class);
                            // A list of two or more entries, for example two databases, is
                            // returned for the user to pick from, while exactly one entry skips
                            // the choice. An empty or null list throws here and falls into the
                            // catch, where the same text is read as an error.
                            if (loginReturn.getDb().size() > 1) {
                                parent.doneLogin(loginReturn.getDb());
                            } else {
                                AuthKeyPost authKeyPost = new AuthKeyPost();
                                // The auth key request pairs the single database's name with the
                                // username from the original login post.
                                authKeyPost.setDbname(loginReturn.getDb().get(0).getDbname());
                                authKeyPost.setUsername(loginPost.getUsername());
                                // The next step runs on a new PostAuthKey thread, and this
                                // callback does not wait for it.
                                new PostAuthKey(parent.getPnlDatabase(), authKeyPost).start();
                            }
                        } catch (Exception e) {
                            // Response was not a login result; read it as an error message
                            LoginError loginError = new Gson().fromJson(json, LoginError.class);
                            parent.doneLogin(loginError.getMsg());
                        }
                    }
                } else {
                    // A non-2xx status or a null body gets the same message as a failed
                    // connection.
                    parent.doneLogin("Tidak dapat terhubung ke server");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                parent.doneLogin("Tidak dapat terhubung ke server");
            }
        });
    }

}

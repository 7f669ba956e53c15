/*
 * Declares the HTTP endpoints as a Retrofit interface. Retrofit turns each method into a Call
 * whose path is resolved against the client's base URL. The document endpoints return the raw
 * body. The version, user data, template update and login key calls are converted into model
 * objects by the Gson converter that the ApiClient clients add.
 */
package com.galdenix.desktopprintingmain.bl.api;

import com.galdenix.desktopprintingmain.bl.model.net.AuthKeyPost;
import com.galdenix.desktopprintingmain.bl.model.net.AuthKeyReturn;
import com.galdenix.desktopprintingmain.bl.model.net.CheckVersion;
import com.galdenix.desktopprintingmain.bl.model.net.LastUpdateJasper;
import com.galdenix.desktopprintingmain.bl.model.net.LoginPost;
import com.galdenix.desktopprintingmain.bl.model.net.UserData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * encoded = true puts the id into the path as given, without percent-encoding, so a slash or
     * question mark in it changes the URL.
     */
    @GET("api/v1/saleinv/{id}")
    Call<ResponseBody> getSaleInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/sqinv/{id}")
    Call<ResponseBody> getSqInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/soinv/{id}")
    Call<ResponseBody> getSoInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/deoinv/{id}")
    Call<ResponseBody> getDeoInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/deliinv/{id}")
    Call<ResponseBody> getDeliInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/sretinv/{id}")
    Call<ResponseBody> getSretInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/sreqinv/{id}")
    Call<ResponseBody> getSreqInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/preqinv/{id}")
    Call<ResponseBody> getPreqInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/poinv/{id}")
    Call<ResponseBody> getPoInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/prcvinv/{id}")
    Call<ResponseBody> getPrcvInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/purcdfainv/{id}")
    Call<ResponseBody> getPurcdfaInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/pretinv/{id}")
    Call<ResponseBody> getPretInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/salefakturpajakinv/{id}")
    Call<ResponseBody> getSaleFakturPajakInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/salepidinv/{id}")
    Call<ResponseBody> getSalePidInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/sttrinv/{id}")
    Call<ResponseBody> getSttrInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/sadjinv/{id}")
    Call<ResponseBody> getSadjInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/purcinv/{id}")
    Call<ResponseBody> getPurcInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/rcvinv/{id}")
    Call<ResponseBody> getRcvInv(@Path(value = "id", encoded = true) String id);

    @GET("api/v1/payinv/{id}")
    Call<ResponseBody> getPayInv(@Path(value = "id", encoded = true) String id);

    /**
     * Unlike the document calls, this path starts with v1/ rather than api/v1/. The relative path
     * is joined to whichever base URL the client was built with.
     */
    @GET("v1/desktop-print/version")
    Call<CheckVersion> getCheckVersion();

    @GET("api/v1/databcdashboard")
    Call<UserData> getUserData();

    /**
     * This is the same endpoint as getLastUpdateAllJasper, with the type added as a query
     * parameter. Retrofit leaves a null type out of the URL.
     */
    @GET("api/v1/lastupdatejrxml")
    Call<LastUpdateJasper> getLastUpdateJasper(@Query("type") String type);
    
    @GET("api/v1/lastupdatejrxml")
    Call<LastUpdateJasper> getLastUpdateAllJasper();
    
    /**
     * A null branchId leaves out the branch_id parameter.
     */
    @GET("api/v1/logoinv")
    Call<ResponseBody> getLogo(@Query("branch_id") String branchId);

    /**
     * The body object is serialized to JSON by the converter.
     */
    @POST("v1/auth/loginmobile")
    Call<ResponseBody> postLogin(@Body LoginPost body);

    @POST("v1/auth/apikey")
    Call<AuthKeyReturn> postAuthKey(@Body AuthKeyPost body);
}

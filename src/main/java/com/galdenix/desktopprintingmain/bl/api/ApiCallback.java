/*
 * A Retrofit callback that ignores failures, so subclasses implement only onResponse.
 */
package com.galdenix.desktopprintingmain.bl.api;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class ApiCallback<T> implements Callback<T> {
    
    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}

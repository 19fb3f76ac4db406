/*
 * Declares one GET of apps.json, resolved against the Retrofit base URL and parsed by Gson into a
 * DataResponse.
 */
package com.fenvobex.coloringbooks.host;

import com.fenvobex.coloringbooks.model.DataResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The app-data server: the list of apps, with this one's active flag.
 */
public interface Service {
    @GET("apps.json")
    Call<DataResponse> getDataApp();
}

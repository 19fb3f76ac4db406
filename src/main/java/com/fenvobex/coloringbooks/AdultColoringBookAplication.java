/*
 * Runs once per process before any activity. It readies the settings singleton and the ad, then
 * asks the app-data server for the app list without blocking start-up. The reply arrives later on
 * the main thread and replaces listApp, so a screen that reads it at launch may still find it
 * empty.
 */
package com.fenvobex.coloringbooks;

import android.app.Activity;
import android.app.Application;

import com.facebook.ads.InterstitialAd;
import com.fenvobex.colorbynumber.tools.SandboxSPF;
import com.fenvobex.coloringbooks.host.Service;
import com.fenvobex.coloringbooks.model.Data;
import com.fenvobex.coloringbooks.model.DataResponse;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. At start it sets up SandboxSPF and the interstitial ad, and fills the
 * application-wide app list that the start screen promotes from.
 */
public class AdultColoringBookAplication extends Application {
    /** Where both fetches of the app list go; a test or the start runner points it elsewhere. */
    public static String dataUrl = "https://app-data.example/";
    /**
     * Starts as an empty list and is replaced whole by the reply rather than filled in place.
     */
    public static List<Data> listApp = new ArrayList<>();
    public static InterstitialAd interstitialAd;
    /**
     * Read by showAds, so setFirstActivity must have run before any call to showAds.
     */
    private static Activity firstActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first so that SandboxSPF.getInstance() is not null in any activity, because
        // Android creates activities only after this method returns.
        SandboxSPF.init(this);
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // dataUrl is read here, once, so a new value must be set before the application object is
        // created.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(dataUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(Service.class).getDataApp().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx reply leaves the list as it was, and so does a failure.
                if (response.isSuccessful()) {
                    listApp = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public static void setFirstActivity(Activity activity) {
        firstActivity = activity;
    }

    /** Shows a Unity ad on the start screen. */
    public static void showAds() {
        UnityAds.show(firstActivity);
    }
}

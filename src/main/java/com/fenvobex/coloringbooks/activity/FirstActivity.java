/*
 * Home screen of the app: every button and tappable layout is routed through one onClick that
 * opens another screen, a store page or a no-internet dialog. onCreate marks the first launch,
 * prompts for a rating on later launches until the user rates, and picks a random promoted app
 * from the application's shared list. It also resets the daily image-import quota once per
 * calendar day: 5 if subscribed, else 1. It then starts Unity Ads and fetches a remote app list in
 * the background. If that list marks this package as inactive, AppRemoveActivity is launched.
 * onResume refreshes the import label and retries the promoted-app pick when none was made yet.
 */
package com.fenvobex.coloringbooks.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvobex.colorbynumber.activity.SelectCategoryOnlineActivity;
import com.fenvobex.colorbynumber.pixel.ImportImageActivity;
import com.fenvobex.colorbynumber.pixel.MyWorkActivity;
import com.fenvobex.colorbynumber.pixel.UserActivity;
import com.fenvobex.colorbynumber.tools.SandboxSPF;
import com.fenvobex.coloringbooks.AdultColoringBookAplication;
import com.fenvobex.coloringbooks.host.Service;
import com.fenvobex.coloringbooks.model.Data;
import com.fenvobex.coloringbooks.model.DataResponse;
import com.fenvobex.coloringbooks.util.Preferences;
import com.fenvobex.mandala.coloringbooks.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FirstActivity extends Activity implements View.OnClickListener, IUnityAdsListener {
    Button start, rate, userwork, remove_ads, online_art, color_by_number, user_workxx, users, myWork;
    LinearLayout unicornDownload, layoutImport;
    TextView txt_unicorn, txtImport;
    Preferences preferences;
    boolean isRate;
    /**
     * Index into AdultColoringBookAplication.listApp of the promoted app; -1 means none picked
     * yet, which makes the unicorn button open a fixed package instead.
     */
    int appIndex = -1;
    /**
     * Filled by getDataResponse from the remote call; separate from the application-wide list used
     * for the promoted app.
     */
    List<Data> listApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_first_activity);
        AdultColoringBookAplication.setFirstActivity(this);
        preferences = new Preferences(getApplicationContext());
        isRate = preferences.isRated();
        start = findViewById(R.id.start);
        rate = findViewById(R.id.rate);
        userwork = findViewById(R.id.user_work);
        remove_ads = findViewById(R.id.remove_ads);
        online_art = findViewById(R.id.online_art);
        color_by_number = findViewById(R.id.color_by_number);
        unicornDownload = findViewById(R.id.unicorn_download);
        user_workxx = findViewById(R.id.user_workxx);
        unicornDownload.setOnClickListener(this);
        txt_unicorn = findViewById(R.id.txt_unicorn);
        users = findViewById(R.id.users);
        myWork = findViewById(R.id.my_work);
        layoutImport = findViewById(R.id.layout_import);
        txtImport = findViewById(R.id.text_import);
        start.setOnClickListener(this);
        rate.setOnClickListener(this);
        userwork.setOnClickListener(this);
        remove_ads.setOnClickListener(this);
        online_art.setOnClickListener(this);
        myWork.setOnClickListener(this);
        users.setOnClickListener(this);
        layoutImport.setOnClickListener(this);
        color_by_number.setOnClickListener(this);
        user_workxx.setOnClickListener(this);
        // On the very first launch only the flag is stored; the rate dialog appears on each later
        // launch until the rated flag is set.
        if (preferences.isFirst()) {
            preferences.setFirst();
        } else {
            if (!isRate) {
                // Any exception from building or showing the dialog is swallowed so the home
                // screen still opens.
                try {
                    showRateDialog();
                } catch (Exception e) {

                }

            }
        }
        if (AdultColoringBookAplication.listApp.size() > 0) {
            Random random = new Random();
            int random1 = random.nextInt(80);
            // random1 is 0..79, so the index is always within 0..size-1. Example: size 5 and
            // random1 10 give (2+10)%5 = 2.
            appIndex = (2 + random1) % AdultColoringBookAplication.listApp.size();
            txt_unicorn.setText(AdultColoringBookAplication.listApp.get(appIndex).getName());
        }

        long yourmilliseconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date resultdate = new Date();
        String time = sdf.format(resultdate);
        // The quota is reset only when the clock is past the stored time and today's dd-MM-yyyy
        // string differs from the stored one, so reopening the app on the same day keeps the
        // remaining count.
        if (yourmilliseconds > SandboxSPF.getInstance().getTime() && !time.equals(SandboxSPF.getInstance().getDaily())) {
            if(SandboxSPF.getInstance().isSubOk()){
                SandboxSPF.getInstance().setNumImport(5);
            } else {
                SandboxSPF.getInstance().setNumImport(1);
            }
            // Storing both the time and the day string is what prevents a second reset later the
            // same day.
            SandboxSPF.getInstance().setTime(yourmilliseconds);
            SandboxSPF.getInstance().setDaily(time);
        }

        // Registers this activity as the ad listener; its four callbacks below have empty bodies.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
        getDataResponse();
    }

    /**
     * Fetches the app list from dataUrl asynchronously with Retrofit and Gson. On success it scans
     * for the entry whose package name equals this app's. Any such entry whose active value is not
     * "yes" starts AppRemoveActivity with that entry's "change" value. The loop does not stop at a
     * match, so each matching entry is handled. Failures are only printed.
     */
    public void getDataResponse() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AdultColoringBookAplication.dataUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<DataResponse> call = service.getDataApp();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    listApp = response.body().getData();
                    for (int i = 0; i < listApp.size(); i++) {
                        if (listApp.get(i).getPackageName().equals(getPackageName())){
                            if(!listApp.get(i).getActive().equals("yes")){
                                Intent intent = new Intent(FirstActivity.this, AppRemoveActivity.class);
                                intent.putExtra("change",listApp.get(i).getChange());
                                startActivity(intent);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Required by IUnityAdsListener; ad readiness, start, finish and error events have no effect
     * on this screen.
     */
    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Returns true only when both read and write external storage are granted; the list is used
     * just to count missing permissions.
     */
    public boolean hasPhotoPermissions(Context context) {
        List<String> permissionsNeeded = new ArrayList();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionsNeeded.size() > 0) {
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == online_art) {
            if (isNetworkAvailable(this)) {
                // The start location is {500, 0}; it is passed on with the values 8 and "mandala"
                // to ImageDownloadActivity.
                final int[] startingLocation = new int[2];
                startingLocation[0] += 500;
                ImageDownloadActivity.startUserProfileFromLocation(startingLocation, FirstActivity.this, 8, "mandala");
            } else {
                try {
                    showAlertDialog();
                } catch (Exception e) {

                }
            }
        }
        if (view == myWork) {
            Intent myIntent = new Intent(this, MyWorkActivity.class);
            this.startActivity(myIntent);
        }
        if (view == users) {
            Intent myIntent = new Intent(this, UserActivity.class);
            this.startActivity(myIntent);
        }
        // Without storage permission only WRITE is requested, and onRequestPermissionsResult adds
        // no handling, so the user must tap import again after granting.
        if (view == layoutImport) {
            if (hasPhotoPermissions(this)) {
                Intent myIntent = new Intent(this, ImportImageActivity.class);
                this.startActivity(myIntent);
            } else {
                ActivityCompat.requestPermissions(FirstActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        }
        // Ensures a user id and name exist in Preferences before opening the online book. A new id
        // is a random 0..686868 followed by the current millis, e.g. 1234 and 5000 give
        // "12345000".
        if (view == user_workxx) {
            String userid = preferences.getUserid();
            String username = preferences.getUserName();
            if (userid == "") {
                Random random = new Random();
                int userId = random.nextInt(686869);
                long time = System.currentTimeMillis();
                String id = "" + userId + time;
                preferences.setUserId(id);
            }
            if (username == "") {
                username = "Coloring book";
                preferences.setUserName(username);
            }
            if (isNetworkAvailable(this)) {
                Intent intent = new Intent(FirstActivity.this, ImageBookActivity.class);
                startActivity(intent);
                showAdsFacebook();
            } else {
                try {
                    showAlertDialog();
                } catch (Exception e) {

                }
            }

        }
        // Same set-up as above but stored in SandboxSPF and opening the color-by-number
        // ImageBookActivity, with no interstitial.
        if (view == userwork) {
            String userid = SandboxSPF.getInstance().getUserid();
            String username = SandboxSPF.getInstance().getUserName();
            if (userid == "") {
                Random random = new Random();
                int userId = random.nextInt(686869);
                long time = System.currentTimeMillis();
                String id = "" + userId + time;
                SandboxSPF.getInstance().setUserId(id);
            }
            if (username == "") {
                username = "Coloring Book";
                SandboxSPF.getInstance().setUserName(username);
            }
            if (isNetworkAvailable(this)) {
                Intent intent = new Intent(FirstActivity.this, com.fenvobex.colorbynumber.activity.ImageBookActivity.class);
                startActivity(intent);
            } else {
                try {
                    showAlertDialog();
                } catch (Exception e) {

                }
            }

        }
        // Opens the Play Store page of this app's own package.
        if (view == rate) {
            String link = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            this.startActivity(myIntent);
        }
        // Uses the promoted app's getPackage1 value when one was picked, otherwise a fixed default
        // package.
        if (view == unicornDownload) {
            String link = "https://play.google.com/store/apps/details?id=com.pixelart.coloringbook.colorbynumber";
            if (appIndex != -1) {
                link = "https://play.google.com/store/apps/details?id=" + AdultColoringBookAplication.listApp.get(appIndex).getPackage1();
            }
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            this.startActivity(myIntent);
        }
        // Shows the application's ad after opening the category screen; if the no-internet dialog
        // cannot be shown, the activity finishes.
        if (view == color_by_number) {
            if (isNetworkAvailable(this)) {
                Intent myIntent = new Intent(this, SelectCategoryOnlineActivity.class);
                this.startActivity(myIntent);
                AdultColoringBookAplication.showAds();
            } else {
                try {
                    showAlertDialog();
                } catch (Exception e) {
                    finish();
                }
            }
        }
        if (view == start) {
            if (isNetworkAvailable(this)) {
                Intent myIntent = new Intent(this, OnlineArtActivity.class);
                this.startActivity(myIntent);

            } else {
                try {
                    showAlertDialog();
                } catch (Exception e) {
                    finish();
                }
            }
        }
        // Opens the shop screen regardless of network state.
        if (view == remove_ads) {
            Intent intent = new Intent(FirstActivity.this,ShopingActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Not cancelable, so the user must press OK or Cancel; both only dismiss it.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("No internet connection");
        builder.setMessage("Turn wifi on");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * RATE stores the rated flag before opening the store page, which stops the prompt on later
     * launches. Cancel leaves the flag unset, so the prompt returns next launch.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("RATE APP");
        builder.setMessage(R.string.dialog_please_rate);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "RATE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Preferences preferences = new Preferences(getApplicationContext());
                        preferences.setRated(true);
                        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(myIntent);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only the superclass handles the result; no screen is opened after the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }

    /**
     * True only when there is an active network that reports connected; getActiveNetworkInfo is
     * queried twice.
     */
    public boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

    }

    public void showAdsFacebook() {
        AdultColoringBookAplication.interstitialAd.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label shows the import action while quota remains, otherwise the daily limit text.
        if(SandboxSPF.getInstance().getNumImport()>0){
            txtImport.setText("IMPORT IMAGE");
        } else {
            txtImport.setText("1 PIC IMPORT DAILY");
        }
        // Retries the pick in case the shared app list was still empty when onCreate ran.
        if (appIndex == -1 && AdultColoringBookAplication.listApp.size() > 0) {
            Random random = new Random();
            int random1 = random.nextInt(80);
            appIndex = (2 + random1) % AdultColoringBookAplication.listApp.size();
            txt_unicorn.setText(AdultColoringBookAplication.listApp.get(appIndex).getName());
        }

    }

}

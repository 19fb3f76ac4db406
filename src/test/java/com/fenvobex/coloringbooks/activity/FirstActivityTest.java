/*
 * Robolectric tests of FirstActivity that launch it several times within one test, so preferences
 * and the static app list carry from launch to launch, and then check the dialogs, labels,
 * preferences and started intents that each launch or click leaves. Before each test, serve starts
 * an AppDataServer on the given JSON and points AdultColoringBookAplication.dataUrl at it, and
 * @After stops whichever server the field holds last. await waits out loading that finishes later,
 * clickAndGetStarted reads back what a click started, and shownText opens the started screen to
 * read its text.
 */
package com.fenvobex.coloringbooks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvobex.colorbynumber.activity.SelectCategoryOnlineActivity;
import com.fenvobex.colorbynumber.pixel.ImportImageActivity;
import com.fenvobex.colorbynumber.pixel.MyWorkActivity;
import com.fenvobex.colorbynumber.pixel.UserActivity;
import com.fenvobex.colorbynumber.tools.SandboxSPF;
import com.fenvobex.coloringbooks.AdultColoringBookAplication;
import com.fenvobex.coloringbooks.host.AppDataServer;
import com.fenvobex.coloringbooks.model.Data;
import com.fenvobex.coloringbooks.util.Preferences;
import com.fenvobex.mandala.coloringbooks.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirstActivityTest {
    /**
     * Prefix of every store-page intent the tests expect; a package name is appended, as in STORE
     * + activity.getPackageName().
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private AppDataServer server;

    @Before
    public void serveSampleList() throws Exception {
        // The path is read relative to the test's working directory by Files.readAllBytes in
        // AppDataServer.
        serve("stubs/apps.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serve(String jsonFile) throws Exception {
        server = new AppDataServer(jsonFile);
        AdultColoringBookAplication.dataUrl = server.url();
        // listApp is static, so it is reset here; otherwise a list loaded in an earlier test would
        // make await(() -> listApp.size() > 0) pass before this test's own request finishes.
        AdultColoringBookAplication.listApp = new ArrayList<>();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times with a 10 ms sleep, about 5 seconds in all, and idles the main
        // looper each turn so work posted to the main thread runs; the final assertTrue fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static FirstActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so dialogs and requests made
        // in those steps are already recorded when this returns.
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    private static Intent clickAndGetStarted(FirstActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Removes the oldest recorded intent, or gives null when none is queued; an intent left
        // over from the launch would come back here before the click's own.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String shownText(Class<? extends Activity> screen, Intent intent) {
        // Checks the target class first, then builds that screen from the intent and returns the
        // text of the first view in its content frame, which must be a TextView or the cast fails.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView in the dialog, such as appcompat's alertTitle or
        // android.R.id.message.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the click's posted work, such as the dismissal, run before the caller checks
        // the dialog or the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Four launches: the first shows no prompt, the second's is declined, the third's is accepted,
     * which saves rated and opens the store page, and the fourth shows none.
     */
    @Test
    public void ratePromptShowsFromSecondLaunchUntilRated() {
        launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        launch();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("RATE APP", text(prompt, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals(prompt.getContext().getString(R.string.dialog_please_rate), text(prompt, android.R.id.message));
        tap(prompt, Dialog.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());

        FirstActivity activity = launch();
        tap((AlertDialog) ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        assertTrue(new Preferences(activity).isRated());
        assertEquals(STORE + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        launch();
        // Two prompts in all, from the second and third launches; a prompt on the fourth launch
        // would make this 3.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The first launch gives 1 import; with the count set to 0, a relaunch on the same day keeps 0
     * and changes the label; with subOk set and a past daily date, the next launch grants 5.
     */
    @Test
    public void importAllowanceResetsOncePerDay() {
        FirstActivity activity = launch();
        SandboxSPF sandbox = SandboxSPF.getInstance();
        assertEquals(1, sandbox.getNumImport());
        assertEquals("IMPORT IMAGE", activity.txtImport.getText().toString());

        sandbox.setNumImport(0);
        activity = launch();
        assertEquals(0, sandbox.getNumImport());
        assertEquals("1 PIC IMPORT DAILY", activity.txtImport.getText().toString());

        // subOk is written straight into the "sandbox" preferences file, and the expected 5 rather
        // than 1 below depends on it.
        activity.getSharedPreferences("sandbox", Context.MODE_PRIVATE).edit().putBoolean("subOk", true).commit();
        // A date long past, so the next launch counts as a new day and resets the allowance.
        sandbox.setDaily("01-01-2000");
        launch();
        assertEquals(5, sandbox.getNumImport());
    }

    /**
     * The default list leaves the activity in place, so nothing is started; a list whose entry for
     * this app's own package is marked inactive makes the launch open AppRemoveActivity showing
     * the entry's change package.
     */
    @Test
    public void onlyAnInactiveEntryOpensAppRemoveWithItsChange() throws Exception {
        final FirstActivity active = launch();
        await(() -> active.listApp != null);
        assertNull(shadowOf(active).getNextStartedActivity());

        // Stopped before serve replaces the field, because @After would only stop the new server.
        server.stop();
        File list = File.createTempFile("apps", ".json");
        // packageName is the app's own package, so this entry describes the running app; active
        // "no" and change are what the assertion reads back.
        Files.write(list.toPath(), ("{\"data\": [{\"name\": \"Old\", \"packageName\": \"com.fenvobex.mandala.coloringbooks\","
                + " \"active\": \"no\", \"change\": \"com.example.newer\", \"package1\": \"\"}]}").getBytes());
        serve(list.getPath());
        final FirstActivity inactive = launch();
        await(() -> inactive.listApp != null);
        Intent intent = shadowOf(inactive).getNextStartedActivity();
        assertEquals("AppRemoveActivity\ncom.example.newer", shownText(AppRemoveActivity.class, intent));
    }

    /**
     * Before the list loads, the download button opens a fixed package's store page; once listApp
     * is filled and the activity resumes, the label and the button follow the entry at appIndex.
     */
    @Test
    public void promotionShowsThePickedAppAndOpensItsStorePage() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = controller.get();
        assertEquals(STORE + "com.pixelart.coloringbook.colorbynumber", clickAndGetStarted(activity, R.id.unicorn_download).getDataString());

        await(() -> AdultColoringBookAplication.listApp.size() > 0);
        // Pause and resume run after the list has loaded, so the activity picks an app from it;
        // picked is read at appIndex afterwards.
        controller.pause().resume();
        Data picked = AdultColoringBookAplication.listApp.get(activity.appIndex);
        assertEquals(picked.getName(), activity.txt_unicorn.getText().toString());
        assertEquals(STORE + picked.getPackage1(), clickAndGetStarted(activity, R.id.unicorn_download).getDataString());
    }

    /**
     * Clicks each menu button and checks which screen it starts, pairing the entries of buttons
     * and screens by index.
     */
    @Test
    public void menuButtonsOpenTheirScreens() {
        // Storage permissions are granted first, so layout_import starts ImportImageActivity
        // instead of asking for permission as it does in importAsksForStoragePermissionFirst.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstActivity activity = launch();
        Intent intent = clickAndGetStarted(activity, R.id.online_art);
        assertEquals(8, intent.getIntExtra(ImageDownloadActivity.NUMBER, 0));
        assertEquals("ImageDownloadActivity\nmandala", shownText(ImageDownloadActivity.class, intent));

        // buttons[i] must start screens[i]; both arrays hold eight entries in the same order.
        int[] buttons = {R.id.start, R.id.color_by_number, R.id.user_work, R.id.user_workxx, R.id.my_work, R.id.users, R.id.layout_import, R.id.remove_ads};
        // These are two ImageBookActivity classes from different packages: user_work must open the
        // colorbynumber one and user_workxx the one from this package.
        Class<?>[] screens = {OnlineArtActivity.class, SelectCategoryOnlineActivity.class, com.fenvobex.colorbynumber.activity.ImageBookActivity.class,
                ImageBookActivity.class, MyWorkActivity.class, UserActivity.class, ImportImageActivity.class, ShopingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), clickAndGetStarted(activity, buttons[i]).getComponent().getClassName());
        }
        assertEquals(STORE + activity.getPackageName(), clickAndGetStarted(activity, R.id.rate).getDataString());
    }

    @Test
    public void networkButtonAsksForInternetWhenOffline() {
        FirstActivity activity = launch();
        // A null active network makes the device look offline, so the click starts nothing and
        // shows the dialog instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(clickAndGetStarted(activity, R.id.color_by_number));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
    }

    @Test
    public void importAsksForStoragePermissionFirst() {
        FirstActivity activity = launch();
        // Without storage permission, the click starts an intent that has no component, the
        // permission request, rather than ImportImageActivity.
        assertNull(clickAndGetStarted(activity, R.id.layout_import).getComponent());
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /**
     * The first user_workxx click sets a non-empty user id and the name "Coloring book"; a second
     * click keeps the same id.
     */
    @Test
    public void userIdIsMadeOnce() {
        FirstActivity activity = launch();
        Preferences preferences = new Preferences(activity);
        clickAndGetStarted(activity, R.id.user_workxx);
        String id = preferences.getUserid();
        assertNotEquals("", id);
        assertEquals("Coloring book", preferences.getUserName());
        clickAndGetStarted(activity, R.id.user_workxx);
        assertEquals(id, preferences.getUserid());
    }
}

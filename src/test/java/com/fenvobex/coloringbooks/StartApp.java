/*
 * The order of steps matters. The server's URL goes into dataUrl before the application object
 * exists, because the application is created lazily on first request and reads dataUrl in
 * onCreate. The launch then waits on the main looper for the asynchronous list and cycles the
 * start activity so it can show the list. Only after that is the server stopped and the window
 * inspected.
 */
package com.fenvobex.coloringbooks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvobex.coloringbooks.host.AppDataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileOutputStream;

/**
 * Starts the app on its host, Robolectric: serves the sample app list from stubs/ on 127.0.0.1,
 * launches the application and its launcher activity as Android does, lets the list arrive, then
 * prints the start screen's texts and writes its screenshot to target/start-screen.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDataServer server = new AppDataServer("stubs/apps.json");
        // Must precede getApplication, which with LazyApplication ON creates the application and
        // runs its onCreate.
        AdultColoringBookAplication.dataUrl = server.url();
        Context app = RuntimeEnvironment.getApplication();
        // Taken from the manifest, so the test follows whichever activity is declared as the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // At most 500 rounds of 10 ms, about 5 seconds. Idling the main looper lets the Retrofit
        // callback posted there run and fill listApp.
        for (int i = 0; i < 500 && AdultColoringBookAplication.listApp.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The user comes back to the start screen, which now promotes an app of the list.
        controller.pause().resume();
        server.stop();

        View screen = controller.get().getWindow().getDecorView();
        printTexts(screen);
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, so hidden texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Each test starts from the same red 40 by 30 PNG in the album folder, on a device that reports
 * OpenGL ES 2.0. It drives FilterActivity or ShareActivity2 through Robolectric and checks which
 * intent each one starts and what that intent carries.
 */
package com.fenvobex.coloringbooks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvobex.coloringbooks.fragment.ShareFragment2;
import com.fenvobex.coloringbooks.host.MediaProvider;
import com.fenvobex.coloringbooks.utils.ImageFilter;
import com.fenvobex.mandala.coloringbooks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {
    private static final String PICTURE = "picture.png";

    @Before
    public void setUpDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Reports OpenGL ES 2.0 in reqGlEsVersion, which GPUImage needs before it will render.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // selectedFilterIndex is static, so a grayscale choice left by one test would otherwise
        // carry into the next.
        ImageFilter.selectedFilterIndex = 0;
        // Width 40 is what shareShowsAndSendsThePicture later reads back to recognise this
        // picture.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(ShareFragment2.getAlbumDirectory(), PICTURE))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity open(String filename) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra(FilterActivity.FILENAME, filename);
        // setup() runs create, start and resume, so the activity's views exist when it is
        // returned.
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    private static Intent doneAndGetShare(Activity activity) {
        activity.findViewById(R.id.buttonDone).performClick();
        // After Done, the next started activity must be ShareActivity2 with the same album file
        // name, and the filter screen must be finishing.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity2.class.getName(), share.getComponent().getClassName());
        assertEquals(PICTURE, share.getStringExtra(ShareFragment2.FILENAME));
        assertTrue(activity.isFinishing());
        return share;
    }

    @Test
    public void doneWithoutFilterHandsOnTheSavedFile() {
        // Index 0 is the plain filter, so Done must not pass FILTERED_PATH.
        assertNull(doneAndGetShare(open(PICTURE)).getStringExtra(ShareFragment2.FILTERED_PATH));
    }

    @Test
    public void doneWithFilterHandsOnAFilteredCopy() {
        Activity activity = open(PICTURE);
        // The list's first child holds the item views, seven for the seven names in ImageFilter.
        ViewGroup filters = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.filterListView)).getChildAt(0);
        assertEquals(7, filters.getChildCount());
        // Tapping item 2 must store index 2 and put a grayscale filter on the preview.
        filters.getChildAt(2).performClick();
        assertEquals(2, ImageFilter.selectedFilterIndex);
        assertTrue(((GPUImageView) activity.findViewById(R.id.imagePreviewStatic)).getFilter() instanceof GPUImageGrayscaleFilter);

        File copy = new File(doneAndGetShare(activity).getStringExtra(ShareFragment2.FILTERED_PATH));
        // A non-empty file at FILTERED_PATH shows that the copy was written before Done handed it
        // on.
        assertTrue(copy.length() > 0);
    }

    @Test
    public void missingFileOpensShareAtOnce() {
        // A file name that is not in the album must open ShareActivity2 at once, without a
        // filtered path.
        Activity activity = open("missing.png");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity2.class.getName(), share.getComponent().getClassName());
        assertNull(share.getStringExtra(ShareFragment2.FILTERED_PATH));
    }

    @Test
    public void shareShowsAndSendsThePicture() {
        // A null filtered path makes ShareFragment2 load the album picture, which is 40 pixels
        // wide.
        Activity activity = Robolectric.buildActivity(ShareActivity2.class, ShareActivity2.newIntent(RuntimeEnvironment.getApplication(), PICTURE, null)).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());

        activity.findViewById(R.id.share_button).performClick();
        // The started activity is the chooser; the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-null type shows that the stream URI resolves through a registered provider.
        assertNotNull(activity.getContentResolver().getType(stream));
    }
}

/*
 * Loads the image file named by the FILENAME extra from the album directory, scales it to 480x480
 * and shows it in a GPUImageView with a horizontal list of filters supplied by ImageFilter.
 * Picking a filter reaches this activity through the listener registered on ImageFilter, which
 * hands it to switchFilterTo to re-render the preview. On Done, a selected filter other than index
 * 0 causes the rendered image to be captured, saved to the media store and its file path sent to
 * ShareActivity2 with the original name. Otherwise, or on any failure, only the original name is
 * sent. Either way this activity then finishes.
 */
package com.fenvobex.coloringbooks.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenvobex.coloringbooks.AdultColoringBookAplication;
import com.fenvobex.coloringbooks.fragment.ShareFragment2;
import com.fenvobex.coloringbooks.utils.ImageFilter;
import com.fenvobex.coloringbooks.view.HorizontalListView;
import com.fenvobex.mandala.coloringbooks.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterActivity extends Activity {
    /**
     * Key of the intent extra holding the image file name, which is resolved against
     * ShareFragment2's album directory.
     */
    public final static String FILENAME = "filename";
    private ProgressDialog mProgressDialog;
    /**
     * Filter currently shown on the preview; seeded from ImageFilter's active filter and replaced
     * only through switchFilterTo.
     */
    private GPUImageFilter mFilter;
    private GPUImageView mGPUImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_filter_activity);
        // The activity must be started with extras containing FILENAME; getExtras() is
        // dereferenced directly.
        final String filename = getIntent().getExtras().getString(FILENAME);
        String photoPath = ShareFragment2.getAlbumDirectory() + "/" + filename;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(photoPath, bounds);
            // The fixed 480x480 size ignores aspect ratio, so a 960x640 photo is stretched to a
            // square. If the file cannot be decoded, decodeFile returns null and
            // createScaledBitmap throws, which lands in the catch.
            bitmap = Bitmap.createScaledBitmap(bitmap, 480, 480, true);
        } catch (Exception e) {
            // Passes null in place of a filtered-image path, so the share screen gets only the
            // original file name.
            startActivity(ShareActivity2.newIntent(FilterActivity.this, filename, null));
            finish();
        }

        HorizontalListView mHlvFilterList = findViewById(R.id.filterListView);
        mHlvFilterList.setAdapter(ImageFilter.returnAdapter());
        mGPUImageView = findViewById(R.id.imagePreviewStatic);
        ImageFilter.setContext(this);
        // The listener is held by ImageFilter statically; each filter selection in the list is
        // routed here to switchFilterTo.
        ImageFilter.setCustomEventListener(new ImageFilter.OnCustomEventListener() {
            @Override
            public void onEvent(GPUImageFilter mFilter) {
                switchFilterTo(mFilter);
            }
        });
        this.mFilter = ImageFilter.getActiveFilter();
        mGPUImageView.setImage(bitmap);
        Button done = findViewById(R.id.buttonDone);
        FrameLayout share_back_button = findViewById(R.id.share_back_button);
        share_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {//save bitmap filtered as jpeg
            @Override
            public void onClick(View v) {
                try {
                    // Index 0 is treated as the unfiltered choice, so capture and media-store
                    // export are skipped for it.
                    if (ImageFilter.selectedFilterIndex != 0) {
                        Bitmap oBmp = mGPUImageView.capture();
                        // insertImage returns a content URI string for the stored JPEG, or null on
                        // failure, in which case Uri.parse throws and the catch below runs.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                oBmp, "title", null);
                        Uri bmpUri = Uri.parse(path);
                        startActivity(ShareActivity2.newIntent(FilterActivity.this, filename, getRealPathFromURI(bmpUri)));
                        showAdsFacebook();
                    } else {
                        startActivity(ShareActivity2.newIntent(FilterActivity.this, filename, null));
                        showAdsFacebook();
                    }
                    // Runs after both branches so that going back from the share screen does not
                    // return to this editor.
                    finish();
                } catch (Exception e1) {
                    startActivity(ShareActivity2.newIntent(FilterActivity.this, filename, null));
                    finish();
                    System.out.println("capture() failed at mGPUImageView");
                }
            }
        });
    }

    /**
     * Turns a content URI into a file path by reading the DATA column of the first row. If the
     * query returns no cursor, it falls back to the URI's own path component.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Accepts a non-null filter at any time, but a null only while no filter is set. Example: with
     * a sepia filter applied, a null selection is ignored and the preview keeps sepia.
     */
    private void switchFilterTo(final GPUImageFilter filter) {
        if (mFilter == null || filter != null) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
        }
    }
    /**
     * Shows the interstitial held statically by the application class.
     */
    public void showAdsFacebook() {
        AdultColoringBookAplication.interstitialAd.show();
    }
}

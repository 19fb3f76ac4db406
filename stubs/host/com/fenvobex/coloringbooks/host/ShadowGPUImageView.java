package com.fenvobex.coloringbooks.host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Stand-in for the GL device: Robolectric draws no GL frame, so capture() gives the picture last
 * given to setImage, unfiltered (there is no GPU here).
 */
@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {
    @RealObject
    private GPUImageView realView;

    @Implementation
    protected Bitmap capture() {
        // Returns GPUImage's own bitmap, not a newly rendered one as the library does.
        return ReflectionHelpers.getField(realView.getGPUImage(), "mCurrentBitmap");
    }
}

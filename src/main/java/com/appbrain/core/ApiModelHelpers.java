/*
 * Thin static wrappers that each apply one setting from newer Android APIs to an object the caller
 * passes in. They cover a job's network and foreground options on a JobInfo.Builder, the pixel
 * allocator of an ImageDecoder, a view's accessibility heading flag and a window's display cutout
 * mode. The class keeps no state, and every method acts only on its argument.
 */
package com.appbrain.core;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.view.View;
import android.view.WindowManager;

/** helpers for concrete APIs**/
public abstract class ApiModelHelpers {

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    /**
     * Makes the same setRequiredNetwork call as setRequiredNetwork above, so the two are
     * interchangeable.
     */
    public static void setNetworkRequirement(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
    public static void setAccessibilityHeading(View view) {
        view.setAccessibilityHeading(true);
    }
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void checkImageSource(Object source) {
        // Fails with a ClassCastException unless source is an ImageDecoder.Source
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
    }


}

package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the Android Image Cropper's CropImageView (com.theartofdev.edmodo, served by no
 * registry here). The caller only names its guideline setting; CropImageActivity does the cropping.
 */
public class CropImageView {
    /** Whether guidelines are drawn over the crop window. */
    public enum Guidelines {
        ON
    }
}

// Stand-in for Android-Image-Cropper's CropImageView: only its Guidelines option (the stand-in shows no crop view).
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    /**
     * Private here, while the library's CropImageView is a view that layouts inflate.
     */
    private CropImageView() {
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}

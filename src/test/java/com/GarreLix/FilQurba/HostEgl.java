package com.GarreLix.FilQurba;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's graphics driver (EGL), registered for every run in robolectric.properties. The image
 * cropper asks it for the largest texture before it loads a photo; under Robolectric javax.microedition.khronos.egl is
 * loaded outside the sandbox, where its native half is missing and no shadow reaches it, so the cropper's question is
 * answered here instead: as on a device whose EGL offers no configuration, with the cropper's own floor of 2048 pixels.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils")
public class HostEgl {

    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}

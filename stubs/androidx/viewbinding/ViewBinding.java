/*
 * Stand-in for ViewBinding of androidx.databinding:viewbinding, which no served package holds:
 * android-image-cropper's compiled classes implement it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}

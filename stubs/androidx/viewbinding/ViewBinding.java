package androidx.viewbinding;

import android.view.View;

/** Stand-in for AndroidX view binding's interface, which the build tool's generated bindings implement. */
public interface ViewBinding {
    View getRoot();
}

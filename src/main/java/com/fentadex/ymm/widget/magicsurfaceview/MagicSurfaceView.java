// Plain stand-in for the widget library's MagicSurfaceView, an OpenGL effect renderer that is not
// rebuilt: a surface that draws nothing, so the screens that hold it run.
package com.fentadex.ymm.widget.magicsurfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MagicSurfaceView extends SurfaceView {

    public MagicSurfaceView(Context context) {
        super(context);
    }

    public MagicSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

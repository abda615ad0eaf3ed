/*
 * Wraps a PopupWindow's content view in a container from a static, replaceable ContentProvider, in
 * the same way as the dialog wrapper. Here the container is built from the view's own context. The
 * default provider loads a class by name through reflection and uses it only if it is a ViewGroup;
 * otherwise it returns a FrameLayout. setContentView(View) does the wrapping, and the deprecated
 * named variant leads to it as well.
 */
package com.fentadex.ymm.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationTargetException;

public class BasePopupWindow extends PopupWindow{
    public static final String TAG = "BasePopupWindow";
    private ViewGroup content;

    /**
     * Public, so it can also be assigned directly, which skips the null-to-default mapping in
     * setContentProvider.
     */
    public static ContentProvider sContentProvider;

    private static final ContentProvider DEF_PROVIDER;
    static {
        AppMethodBeat.i(213680);
        DEF_PROVIDER = new ContentProvider() {
            @Override
            public ViewGroup createContentView(Context ctx) {
                AppMethodBeat.i(213677);
                // Use the touch-tracking container when it is available, otherwise a plain FrameLayout
                try {
                    Class clazz = Class.forName("com.lorvonix.lib.autolog.implement.TouchHack");
                    // If the class is missing, has no Context constructor, or the constructor
                    // throws, the catch below leads to the plain container.
                    Object obj = clazz.getConstructor(Context.class).newInstance(ctx);
                    if (obj != null && obj instanceof ViewGroup) {
                        AppMethodBeat.o(213677);
                        return (ViewGroup) obj;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException ignore) {
                }
                AppMethodBeat.o(213677);
                return new FrameLayout(ctx);
            }
        };
        BasePopupWindow.sContentProvider = DEF_PROVIDER;
        AppMethodBeat.o(213680);
    }

    public static void setContentProvider(ContentProvider provider) {
        // Only setContentView calls made after this use the new provider; popups that already have
        // content keep their wrapper.
        BasePopupWindow.sContentProvider = provider == null ? DEF_PROVIDER : provider;
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BasePopupWindow() {
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Deprecated
    public void setPopupWindowName(String name) {
    }

    @Deprecated
    public void setContentView(View view, String name) {
        AppMethodBeat.i(213678);
        // The name is dropped and the call goes through the wrapping override.
        setContentView(view);
        AppMethodBeat.o(213678);
    }

    @Override
    public void setContentView(View view) {
        AppMethodBeat.i(213679);
        // A null view returns early without calling super, so any current content view is left as
        // it is.
        if(view == null){
            AppMethodBeat.o(213679);
            return;
        }
        // The context comes from the view because this class does not store one.
        content = sContentProvider.createContentView(view.getContext());
        // Each call builds a new wrapper; a view that already has a parent makes addView throw an
        // IllegalStateException.
        content.addView(view);
        super.setContentView(content);
        AppMethodBeat.o(213679);
    }
}

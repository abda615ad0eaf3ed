/*
 * Wraps each content view a Dialog is given in a container from a static ContentProvider, so the
 * container becomes the dialog's root view. The default provider tries to build a class by name
 * through reflection and returns a FrameLayout when that fails or the result is not a ViewGroup.
 * setContentProvider changes the provider for later setContentView calls on every instance.
 * addContentView is passed straight through with no wrapping.
 */
package com.fentadex.ymm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationTargetException;

public class BaseDialog extends Dialog {
    public static final String TAG = "BaseDialog";

    /**
     * Holds the wrapper from the latest setContentView call; each call replaces it.
     */
    private ViewGroup content;
    /**
     * Context given to the constructor, used to build the wrapper and to get the inflater.
     */
    private Context context;

    private static final ContentProvider DEF_PROVIDER;
    /**
     * Shared by all instances and never null, because setContentProvider turns null back into
     * DEF_PROVIDER.
     */
    private static ContentProvider sContentProvider;

    static {
        AppMethodBeat.i(213676);
        DEF_PROVIDER = new ContentProvider() {
            @Override
            public ViewGroup createContentView(Context ctx) {
                AppMethodBeat.i(213671);
                // Use the touch-tracking container when it is available, otherwise a plain FrameLayout
                try {
                    Class clazz = Class.forName("com.lorvonix.lib.autolog.implement.TouchHack");
                    // The class needs a public constructor that takes a Context; any of the
                    // reflection failures caught below leads to the FrameLayout.
                    Object obj = clazz.getConstructor(Context.class).newInstance(ctx);
                    // An object that is not a ViewGroup also falls through to the FrameLayout.
                    if (obj != null && obj instanceof ViewGroup) {
                        AppMethodBeat.o(213671);
                        return (ViewGroup) obj;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException ignore) {
                }
                AppMethodBeat.o(213671);
                return new FrameLayout(ctx);
            }
        };
        sContentProvider = DEF_PROVIDER;
        AppMethodBeat.o(213676);
    }

    public static void setContentProvider(ContentProvider provider) {
        // Passing null restores the default. Dialogs whose content is already set keep their
        // wrapper.
        BaseDialog.sContentProvider = provider == null ? DEF_PROVIDER : provider;
    }

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The name is ignored; this is returned only so calls can be chained.
     */
    @Deprecated
    public BaseDialog setDialogName(String name) {
        return this;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        AppMethodBeat.i(213672);
        content = sContentProvider.createContentView(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated layout goes inside the wrapper, and the
        // wrapper is then passed on as the dialog content.
        inflater.inflate(layoutResID, content, true);
        super.setContentView(content);
        AppMethodBeat.o(213672);
    }

    @Override
    public void setContentView(View view) {
        AppMethodBeat.i(213673);
        content = sContentProvider.createContentView(context);
        content.addView(view);
        super.setContentView(content);
        AppMethodBeat.o(213673);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        AppMethodBeat.i(213674);
        content = sContentProvider.createContentView(context);
        // params are applied to the wrapper in the super call, not to view, which is added with
        // its own layout params or the wrapper's defaults.
        content.addView(view);
        super.setContentView(content, params);
        AppMethodBeat.o(213674);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        AppMethodBeat.i(213675);
        // Views added this way are not wrapped; they sit beside the wrapper.
        super.addContentView(view, params);
        AppMethodBeat.o(213675);
    }

}

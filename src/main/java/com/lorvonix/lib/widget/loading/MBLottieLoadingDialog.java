/*
 * Shows MBLottieLoading in a modal, untitled dialog whose window is transparent and does not dim
 * what lies behind it. Neither back nor an outside tap cancels it. The optional config is held
 * until onCreate inflates the layout and applies it. show lets the dialog create its content
 * before starting the loading view, and dismissing hides the view so the animation stops.
 */
package com.lorvonix.lib.widget.loading;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.abnormalpage.R;

public class MBLottieLoadingDialog extends AppCompatDialog {
    protected Context context;

    private MBLottieLoading loadingView;
    private MBLottieLoadingConfig loadingConfig;

    public MBLottieLoadingDialog(Context context) {
        this(context, null);
    }

    /**
     * With a null config, the inflated view keeps its built-in defaults.
     */
    public MBLottieLoadingDialog(Context context, MBLottieLoadingConfig loadingConfig) {
        super(context);
        AppMethodBeat.i(211918);
        // requestWindowFeature must run before content is set, so it is called here, ahead of the
        // setContentView in onCreate.
        setDialogTheme();
        this.context = context;
        this.loadingConfig = loadingConfig;
        // With both settings false, the dialog closes only through dismiss() or cancel() called
        // from code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // loadingView is still null if the dialog is dismissed before it was ever created.
        setOnDismissListener(dialog -> {
            AppMethodBeat.i(211922);
            if (loadingView != null) {
                loadingView.hide();
            }
            AppMethodBeat.o(211922);
        });
        AppMethodBeat.o(211918);
    }

    private void setDialogTheme() {
        AppMethodBeat.i(211919);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // Color value 0 is fully transparent.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        AppMethodBeat.o(211919);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(211920);
        // The layout must hold an MBLottieLoading with id loading_view, or the lookup or config
        // call below fails.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_lottie_loading, null, false);
        setContentView(contentView);
        loadingView = contentView.findViewById(R.id.loading_view);
        if (loadingConfig != null) {
            loadingView.setLoadingConfig(loadingConfig);
        }
        AppMethodBeat.o(211920);
    }

    @Override
    public void show() {
        AppMethodBeat.i(211921);
        // The first super.show() runs onCreate, so loadingView is already assigned when it is
        // checked next.
        super.show();
        if (loadingView != null) {
            loadingView.show();
        }
        AppMethodBeat.o(211921);
    }
}

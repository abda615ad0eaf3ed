/*
 * Stand-in for the host app's verification module: checks the user's and the vehicle's
 * authentication.
 */
package com.lorvonix.biz.verify;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;

import java.util.Map;

public interface AuthCheckerService {
    /** Whether the user passes every check of the role; when not, a dialog tells the user what to do. */
    boolean checkAllStatus(Context context, int role, boolean showDialog, String pageName);

    boolean checkAllStatus(Context context, int role, boolean showDialog);

    boolean checkAllStatus(Context context, int role, String pageName, VerifyDialogListener listener);

    /** As above; alertTexts gives the texts of the dialog (by their keys). */
    boolean checkAllStatus(Context context, int role, String pageName, VerifyDialogListener listener,
            Map<String, String> alertTexts);

    boolean checkVehicleStatus(Context context, boolean showDialog, VerifyDialogListener listener, String pageName);

    /** The vehicle check of a trip from start to end (city codes), which also applies Shanghai's rules. */
    boolean checkVehicleStatusWithShanghai(Context context, boolean showDialog, VerifyDialogListener listener,
            int start, int end, String pageName);

    void checkConfirmTruckInfo(FragmentActivity activity, String pageName, VerifyDialogListener listener);
}

/*
 * Wraps the activity_monitor_warning layout so code can reach its root LinearLayout, a password
 * EditText and three TextViews through typed fields. A caller gets an instance from inflate, which
 * builds the view tree and passes its root to bind, or calls bind on a root it already has. bind
 * resolves each child by ID and throws if one is absent. Apart from the constructor and
 * getRootView, each method wraps its work in an AppMethodBeat.i/AppMethodBeat.o pair that uses one
 * shared argument.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityMonitorWarningBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etPassword;

    public final TextView tvRnWhiteScreenJump;

    public final TextView tvRnWhiteScreenUpload;

    public final TextView tvThreshWhiteScreenUpload;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after all
     * four lookups succeeded; a built binding therefore never holds a null view.
     */
    private ActivityMonitorWarningBinding(LinearLayout rootView, EditText etPassword, TextView tvRnWhiteScreenJump, TextView tvRnWhiteScreenUpload, TextView tvThreshWhiteScreenUpload) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.tvRnWhiteScreenJump = tvRnWhiteScreenJump;
        this.tvRnWhiteScreenUpload = tvRnWhiteScreenUpload;
        this.tvThreshWhiteScreenUpload = tvThreshWhiteScreenUpload;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, typed as View to satisfy the ViewBinding
        // interface.
        AppMethodBeat.i(218816);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(218816);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMonitorWarningBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218813);
        // A null parent gives the root no parent-derived layout params and nothing to attach to,
        // so this overload always passes false.
        ActivityMonitorWarningBinding inflate = inflate(inflater, (ViewGroup)null, false);
        AppMethodBeat.o(218813);
        return inflate;
    }

    @NonNull
    public static ActivityMonitorWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218814);
        // The inflater gets the parent only to build the root's layout params; attaching is always
        // refused here and done by addView below. With attachToParent true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_monitor_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMonitorWarningBinding bind = bind(root);
        AppMethodBeat.o(218814);
        return bind;
    }

    @NonNull
    public static ActivityMonitorWarningBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218815);
        // id is reassigned before each lookup, so when a lookup returns null and control drops to
        // the throw, id still names the missing view. Example: if et_password is found but
        // tv_rn_white_screen_jump is not, the message ends with the resource name of
        // tv_rn_white_screen_jump.
        int id = R.id.et_password;
        EditText etPassword = rootView.findViewById(id);
        if (etPassword != null) {
            id = R.id.tv_rn_white_screen_jump;
            TextView tvRnWhiteScreenJump = rootView.findViewById(id);
            if (tvRnWhiteScreenJump != null) {
                id = R.id.tv_rn_white_screen_upload;
                TextView tvRnWhiteScreenUpload = rootView.findViewById(id);
                if (tvRnWhiteScreenUpload != null) {
                    id = R.id.tv_thresh_white_screen_upload;
                    TextView tvThreshWhiteScreenUpload = rootView.findViewById(id);
                    if (tvThreshWhiteScreenUpload != null) {
                        ActivityMonitorWarningBinding activityMonitorWarningBinding = new ActivityMonitorWarningBinding((LinearLayout)rootView, etPassword, tvRnWhiteScreenJump, tvRnWhiteScreenUpload, tvThreshWhiteScreenUpload);
                        AppMethodBeat.o(218815);
                        return activityMonitorWarningBinding;
                    }
                }
            }
        }
        // The exit call comes before the throw so the entry at the top of bind is still closed
        // when a lookup fails.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218815);
        throw nullPointerException;
    }
}

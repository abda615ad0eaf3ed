/*
 * Binds the subscribe-setting layout. `inflate` builds the view tree from its layout resource and
 * passes it to `bind`. `bind` finds the delete and edit text views, the check-version row, two
 * `SwitchCompat` toggles and the title bar by id. The one-argument `inflate` calls the
 * three-argument one, which calls `bind`, so `bind` is the only place views are checked. All
 * fields are final and hold direct references, so reading a field never searches the tree again.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class CargoActivitySubscribeSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnDeleteSubscribe;
    @NonNull
    public final TextView btnEditSubscribe;
    @NonNull
    public final LinearLayout layoutCheckVersion;
    @NonNull
    public final SwitchCompat switchVoice;
    @NonNull
    public final SwitchCompat switchVoiceHcb;
    @NonNull
    public final CargoCommonTitleBar title;

    /**
     * Reached only from `bind`, after every argument has passed its null check.
     */
    private CargoActivitySubscribeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDeleteSubscribe,
            @NonNull TextView btnEditSubscribe, @NonNull LinearLayout layoutCheckVersion,
            @NonNull SwitchCompat switchVoice, @NonNull SwitchCompat switchVoiceHcb,
            @NonNull CargoCommonTitleBar title) {
        this.rootView = rootView;
        this.btnDeleteSubscribe = btnDeleteSubscribe;
        this.btnEditSubscribe = btnEditSubscribe;
        this.layoutCheckVersion = layoutCheckVersion;
        this.switchVoice = switchVoice;
        this.switchVoiceHcb = switchVoiceHcb;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(226805);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(226805);
        return root;
    }

    /**
     * Typed accessor for the root; `getRoot` returns this same object as a plain `View`.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static CargoActivitySubscribeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226802);
        // No parent is given, so the root gets no parent-derived layout params and is not
        // attached; the caller must place it.
        CargoActivitySubscribeSettingBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226802);
        return binding;
    }

    @NonNull
    public static CargoActivitySubscribeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226803);
        View root = inflater.inflate(R.layout.cargo_activity_subscribe_setting, parent, false);
        // Attaching is done here rather than by the inflater, so the binding is created from the
        // inflated root itself either way. A true flag with a null parent throws
        // `NullPointerException`.
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivitySubscribeSettingBinding binding = bind(root);
        AppMethodBeat.o(226803);
        return binding;
    }

    @NonNull
    public static CargoActivitySubscribeSettingBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226804);
        // Stops at the first missing view and reports its id.
        int id;
        // The labeled block exits early on the first null lookup, with `id` still holding that
        // view's id. Ids after it are not checked, so only one missing view is reported per call
        // even if several are absent.
        missingId: {
            id = R.id.btn_delete_subscribe;
            TextView btnDeleteSubscribe = (TextView) rootView.findViewById(id);
            if (btnDeleteSubscribe == null) {
                break missingId;
            }

            id = R.id.btn_edit_subscribe;
            TextView btnEditSubscribe = (TextView) rootView.findViewById(id);
            if (btnEditSubscribe == null) {
                break missingId;
            }

            id = R.id.layout_check_version;
            LinearLayout layoutCheckVersion = (LinearLayout) rootView.findViewById(id);
            if (layoutCheckVersion == null) {
                break missingId;
            }

            id = R.id.switch_voice;
            // Each cast assumes the id names a view of that type. A view found under the right id
            // but of another class throws `ClassCastException` instead of the missing-view error.
            SwitchCompat switchVoice = (SwitchCompat) rootView.findViewById(id);
            if (switchVoice == null) {
                break missingId;
            }

            id = R.id.switch_voice_hcb;
            SwitchCompat switchVoiceHcb = (SwitchCompat) rootView.findViewById(id);
            if (switchVoiceHcb == null) {
                break missingId;
            }

            id = R.id.title;
            CargoCommonTitleBar title = (CargoCommonTitleBar) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a `LinearLayout`; the cast runs only after all six lookups succeed.
            CargoActivitySubscribeSettingBinding binding = new CargoActivitySubscribeSettingBinding(
                    (LinearLayout) rootView, btnDeleteSubscribe, btnEditSubscribe, layoutCheckVersion, switchVoice,
                    switchVoiceHcb, title);
            AppMethodBeat.o(226804);
            return binding;
        }
        // `getResourceName` turns the numeric id into its resource name, so the exception message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226804);
        throw exception;
    }
}

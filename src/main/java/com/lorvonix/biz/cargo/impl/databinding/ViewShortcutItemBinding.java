/*
 * Binds the view_shortcut_item layout, an icon and a name label. The layout is inflated straight
 * into a required parent, which then serves as the binding's root, and bind throws for the first
 * of the two ids it cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewShortcutItemBinding implements ViewBinding {
    /**
     * Plain View, because after inflate it is the caller's parent rather than a new view.
     */
    private final View rootView;

    public final ImageView shortcutItemSelectIcon;

    public final TextView shortcutName;

    private ViewShortcutItemBinding(View rootView, ImageView shortcutItemSelectIcon, TextView shortcutName) {
        this.rootView = rootView;
        this.shortcutItemSelectIcon = shortcutItemSelectIcon;
        this.shortcutName = shortcutName;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ViewShortcutItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        AppMethodBeat.i(228944);
        // A null parent throws NullPointerException with the message "parent", because the views
        // must be added into it.
        if (viewGroup != null) {
            // bind receives viewGroup, so lookups run under the parent and getRoot returns that
            // parent.
            layoutInflater.inflate(R.layout.view_shortcut_item, viewGroup);
            ViewShortcutItemBinding bind = bind(viewGroup);
            AppMethodBeat.o(228944);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(228944);
        throw nullPointerException;
    }

    public static ViewShortcutItemBinding bind(View view) {
        AppMethodBeat.i(228945);
        // id follows each lookup. If the icon is found but shortcut_name is not, the message names
        // shortcut_name.
        int id = R.id.shortcut_item_select_icon;
        ImageView shortcutItemSelectIcon = (ImageView) view.findViewById(id);
        if (shortcutItemSelectIcon != null) {
            id = R.id.shortcut_name;
            TextView shortcutName = (TextView) view.findViewById(id);
            if (shortcutName != null) {
                // The root is passed as-is with no cast, so any View type is accepted.
                ViewShortcutItemBinding viewShortcutItemBinding = new ViewShortcutItemBinding(view, shortcutItemSelectIcon, shortcutName);
                AppMethodBeat.o(228945);
                return viewShortcutItemBinding;
            }
        }
        // The exit trace call runs before the throw to keep the pair matched.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228945);
        throw nullPointerException;
    }
}

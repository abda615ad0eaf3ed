package com.lorvonix.biz.cargo.impl.consignor.cargo.fav;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentadex.ymm.widget.statusview.DefaultProvider;
import com.lorvonix.biz.cargo.impl.R;

/**
 * The status shown while a cargo is being added to the frequent cargo: the loading view with its
 * own message.
 */
public class AddToFavProvider extends DefaultProvider {
    public static final String STATUS_ADD_TO_FAV = "status_add_to_fav";

    public AddToFavProvider() {
        super(STATUS_ADD_TO_FAV, R.layout.layout_loading_view);
    }

    @Override
    public View getView(ViewGroup parent) {
        View view = super.getView(parent);
        ((TextView) view.findViewById(R.id.sv_message_tv)).setText("正在加入常发货源");
        return view;
    }
}

/*
 * Embeds the shipper's subscribe-and-cargoes container fragment in a FrameLayout.
 * ShipperFindCargoService's mainViewOpt method returns this view. Each constructor calls init,
 * which inflates the holder layout. When the context is a FragmentActivity, init adds a new
 * fragment, given that same context, to the container through the activity's support
 * FragmentManager.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvonix.biz.cargo.impl.consignor.cargo.list.SubscribeAndCargoesContainerFragment;

public class YmmShipperFindCargoView extends FrameLayout {

    public YmmShipperFindCargoView(Context context) {
        super(context);
        init();
    }

    public YmmShipperFindCargoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YmmShipperFindCargoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.hcb_layout_fragment_holder, this);

        // With a context that is not a FragmentActivity, no fragment is created, so the view stays
        // an empty holder.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            SubscribeAndCargoesContainerFragment shipperHomeContainerFragment = new SubscribeAndCargoesContainerFragment();
            shipperHomeContainerFragment.setOutterContext(getContext());

            // replace removes whatever fragment already sits in the container. commit only
            // schedules the transaction, so the fragment appears later.
            fragmentManager.beginTransaction().replace(R.id.fl_fragment_container, shipperHomeContainerFragment)
                    .commit();
        }

    }
}

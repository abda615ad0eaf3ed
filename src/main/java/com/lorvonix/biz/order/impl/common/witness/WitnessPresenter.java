/*
 * Static helpers for the witness feature on an order screen. One shows or hides an entrance image
 * and loads its picture at a fixed aspect ratio. Two open a web page, for a complaint or for the
 * transport agreement, through the router and start it for a result. Each returns quietly when its
 * input or the routed intent is missing, so callers get no sign that nothing happened.
 */
package com.lorvonix.biz.order.impl.common.witness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.host.api.cargo.witness.WitnessData;
import com.lorvonix.biz.host.api.order.witness.WitnessResult;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

public class WitnessPresenter {

    public static void imageEntrance(final Context context, final ImageView imageView, final WitnessResult resp) {
        if (resp == null) {
            return;
        }
        imageView.setVisibility(resp.entranceFlag ? View.VISIBLE : View.GONE);
        // The post defers sizing until after layout, so getMeasuredWidth gives the real width.
        // Integer maths truncates: a 1080 px width gives 1080 * 354 / 990 = 386 px.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Keep the entrance image at a 990:354 aspect ratio
                imageView.getLayoutParams().height = imageView.getMeasuredWidth() * 354 / 990;
                ImageLoader.with(context).load(resp.entrancePicUrl).centerCrop().into(imageView);
            }
        });
    }

    public static void witnessComplain(Activity activity, WitnessData data, int requestCode) {
        if (data == null || TextUtils.isEmpty(data.complaintUrl)) {
            return;
        }
        // A null intent means the router found no target for the page, so nothing starts.
        // requestCode comes back in the activity's result callback.
        Intent webIntent = Router.route(activity, UriFactory.web(data.complaintUrl, ""));
        if (webIntent == null) {
            return;
        }
        activity.startActivityForResult(webIntent, requestCode);
    }

    public static void witnessOrderProtocol(Activity activity, WitnessData data, int requestCode) {
        if (data == null || TextUtils.isEmpty(data.transportUrl)) {
            return;
        }
        // Same flow as witnessComplain, but it reads transportUrl. It likewise stops on a missing
        // URL or a missing route.
        Intent webIntent = Router.route(activity, UriFactory.web(data.transportUrl, ""));
        if (webIntent == null) {
            return;
        }
        activity.startActivityForResult(webIntent, requestCode);
    }

}

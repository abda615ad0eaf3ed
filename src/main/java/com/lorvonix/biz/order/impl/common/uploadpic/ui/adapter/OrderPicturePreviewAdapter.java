/*
 * Supplies BasePictureAdapter with the image for each position through ImageLoader, taking the
 * item's local file first and otherwise its remote URL.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.lib.commonbusiness.merge.ui.BasePictureAdapter;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;

import java.util.List;

public class OrderPicturePreviewAdapter extends BasePictureAdapter<OrderLocalPictureItem> {

    public OrderPicturePreviewAdapter(Context context,
                                      List<OrderLocalPictureItem> data) {
        super(context, data);
    }

    @Override
    protected void fillData(ImageView iv, int position) {
        AppMethodBeat.i(203952);
        OrderLocalPictureItem pictureItem = data.get(position);
        // A local file wins over the remote item and skips both the disk cache and the memory
        // cache, so the image is read fresh from the file on each bind. An item with neither a
        // file nor a remote item leaves the ImageView as it was.
        if (pictureItem.file != null) {
            ImageLoader.with(context)
                    .load(Uri.fromFile(pictureItem.file))
                    .diskCacheStrategy(ImageRequest.DiskCacheStrategy.NONE)
                    .skipCache()
                    .into(iv);
        } else if (pictureItem.loadPictureItem != null) {
            ImageLoader.with(context)
                    .load(pictureItem.loadPictureItem.fileUrl)
                    .into(iv);
        }
        AppMethodBeat.o(203952);
    }

}

package com.lorvonix.pulgin.cargo.common.pay.lib;

import android.app.Activity;

import com.lorvonix.biz.host.api.order.GetChooseImgeListener;

/**
 * The order module's service that the host calls: picking and uploading order pictures.
 */
public interface CommonOrderService {

    void upLoadImage(Activity activity, int bomb, int type, String js, int maxnum,
                     GetChooseImgeListener listener, Integer compressMode,
                     String watermark, String bizType, int needBlock, String multiWatermark);
}

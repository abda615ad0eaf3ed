package com.lorvonix.biz.share.service.impl;

import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;
import com.lorvonix.biz.share.service.ShareService;

/**
 * Plain stand-in for the host's share module (the messaging app that runs mini programs is not
 * rebuilt): opening a mini program fails with RESULT_NOT_INSTALLED.
 */
public class HostShareService implements ShareService {
    /** The code of an open that fails because the messaging app is not there. */
    public static final int RESULT_NOT_INSTALLED = -1;

    @Override
    public void openMiniProgram(MiniProgramOption option, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(RESULT_NOT_INSTALLED, "mini programs are not available");
        }
    }
}

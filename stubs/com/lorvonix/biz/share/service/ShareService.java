/*
 * Stand-in for the host app's share module: shares and opens mini programs.
 */
package com.lorvonix.biz.share.service;

import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;

public interface ShareService {
    void openMiniProgram(MiniProgramOption option, ResultCallback callback);
}

package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import java.util.List;

/**
 * The result of uploading files: whether it worked and the uploaded files.
 */
public interface TradeOssCallback {

    void onResult(boolean success, List<FileBean> list);
}

/*
 * List completion codes, each a distinct power of two.
 */
package com.lorvonix.biz_cargomatch.common.listdemo.animate;

public @interface AnimateCompleteCode {
    int REFRESH_FINISH = 1;
    int LOAD_MORE_FINISH = 2;
    int LOAD_MORE_FAILED = 4;
    int LOAD_MORE_NO_MORE = 8;
}

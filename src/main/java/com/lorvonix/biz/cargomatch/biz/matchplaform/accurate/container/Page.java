package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container;

/**
 * The page that the accurate-priority container shows: the cargo list, or the upload of the
 * driver's lines when there is none yet.
 */
enum Page {
    LIST, UPLOAD
}

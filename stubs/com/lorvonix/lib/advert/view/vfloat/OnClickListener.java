package com.lorvonix.lib.advert.view.vfloat;

/** Stand-in for the advert library's click on a floating advert's part. */
public interface OnClickListener {
    void onClick(android.view.View view);
}

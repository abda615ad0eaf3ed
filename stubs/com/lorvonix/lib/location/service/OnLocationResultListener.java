package com.lorvonix.lib.location.service;

/** Stand-in for the location library's answer to one locate request. */
public interface OnLocationResultListener {
    void onGetLocationResult(LocationInfo locationInfo);
}

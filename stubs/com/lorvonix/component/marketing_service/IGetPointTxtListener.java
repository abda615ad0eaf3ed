package com.lorvonix.component.marketing_service;

/** Stand-in for the marketing service's points text. */
public interface IGetPointTxtListener {
    void onSuccess(String pointsText);
}

package com.lorvonix.component.marketing_service;

/** Stand-in for the marketing service's points saved for an order. */
public class SavePointsModel {
    /** The points text to show, as HTML. */
    public String pointText;
}

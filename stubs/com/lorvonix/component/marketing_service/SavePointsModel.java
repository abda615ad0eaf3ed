package com.lorvonix.component.marketing_service;

/** Stand-in for the marketing service's points saved for an order. */
public class SavePointsModel {
}

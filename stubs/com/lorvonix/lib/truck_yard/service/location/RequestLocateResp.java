package com.lorvonix.lib.truck_yard.service.location;

/** Stand-in for the truck-yard service's answer to a locate request. */
public class RequestLocateResp {
}

/*
 * Stand-in for the host app's host API: the complaint requests.
 */
package com.lorvonix.biz.host.api;

public class ComplainRequests {
    public static class ChoiceRequest {
    }

    public static class SubmitComplRequest {
    }
}

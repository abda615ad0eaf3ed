package com.lorvonix.component.payment;

/** Stand-in for the host's payment component, handed in as a plug-in service. */
public interface PaymentService {
}

/*
 * Stand-in for the plug-in framework's communication library: marks a class whose remote methods
 * the host and other plug-ins call by name through CommunicationServiceManager.
 */
package com.solnorix.phantom.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PhantomService {
    String name();

    int version();
}

package com.lorvonix.lib.flutter.service;

/** Stand-in for the Flutter container's mark of a native view that Flutter pages embed under a name. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface PlatformRegistrar {
    String name();
}

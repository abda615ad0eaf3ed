package com.lorvonix.lib.web.framework;

/** Stand-in for the web framework's mark of a method that serves one JS request. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface JsRequestMethod {
    String methodName();
}

package com.lorvonix.lib.web.framework;

/** Stand-in for the web framework's mark of a class that serves one group of JS requests. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface JsRequestHandler {
    String group();
}

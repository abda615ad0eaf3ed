package com.lorvonix.lib.web.framework;

/** Stand-in for the web framework's base of a JS request handler. */
public abstract class AbstractRequestHandler {
}

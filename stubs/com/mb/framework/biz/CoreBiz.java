/*
 * Stand-in for the host app's module framework: a core business of the host (push, notification)
 * that a module uses.
 */
package com.mb.framework.biz;

public interface CoreBiz {
}

/*
 * Stand-in for the host app's cargo-match network API (the host's request interface for the cargo list's extra info).
 */
package com.lorvonix.biz;

public interface CMNewApi {
}

/*
 * Stand-in for the host app's media module: the files where recordings of a scene are kept.
 */
package com.lorvonix.biz.media.api;

public class MediaSource {
}

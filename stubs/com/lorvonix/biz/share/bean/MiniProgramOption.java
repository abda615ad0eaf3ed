/*
 * Stand-in for the host app's share module bean: the mini program to open.
 */
package com.lorvonix.biz.share.bean;

public class MiniProgramOption {
}

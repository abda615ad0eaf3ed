package com.lorvonix.lib.muppet.contract;

/** Stand-in for the dynamic-action library's action parameters. */
public interface IParam {
}

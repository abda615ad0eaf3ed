package com.mb.lib.cipher.parse.service;

/** Stand-in for the cipher-parse service's receiver of a parsed code. */
public interface IParseResultReceiver {
    String scene();

    void onParseResult(String result);
}

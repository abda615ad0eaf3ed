package com.mb.lib.cipher.parse.service;

/** Stand-in for the host's cipher-parse service, handed in through ApiManager. */
public interface CipherParseService {
    void register(IParseResultReceiver receiver);
}

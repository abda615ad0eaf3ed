package com.tencent.matrix.trace.core;

/** Stand-in for the Matrix trace hooks that instrumentation put at each method's entry and exit: no work. */
public class AppMethodBeat {
    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }
}

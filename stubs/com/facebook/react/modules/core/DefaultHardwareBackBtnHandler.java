package com.facebook.react.modules.core;

/** Stand-in for React Native's handler of the back button that an RN page does not take. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}

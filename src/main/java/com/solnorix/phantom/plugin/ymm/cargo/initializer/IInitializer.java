package com.solnorix.phantom.plugin.ymm.cargo.initializer;

/**
 * One part of the plugin's start; ApplicationDelegate runs each one's init in turn.
 */
public interface IInitializer {

    void init();
}

package io.manbang.davinci.service.action;

/** Stand-in for the DaVinci engine's chain of the actions bound to one event. */
public interface ExecutorChain {
}

package com.fentadex.ymm.widget.statusview;

/**
 * Data that a status view's provider binds to its view.
 */
public interface IStatusData {
}

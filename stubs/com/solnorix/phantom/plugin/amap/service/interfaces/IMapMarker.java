/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): the interface that the callers use.
 */
package com.solnorix.phantom.plugin.amap.service.interfaces;

public interface IMapMarker {
    void remove();

    void setPositionByPixels(int x, int y);
}

package com.lorvonix.lib.advert.data.frequency;

/** Stand-in for the advert library's per-position frequency filter. */
public class PositionFrequencyFilter {
}

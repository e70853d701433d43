package com.warkiz.widget;

/** Stands in for IndicatorSeekBar's SeekParams: one progress change. */
public class SeekParams {
}

// Stand-in for IndicatorSeekBar (com.warkiz.widget.SeekParams): the argument of
// OnSeekChangeListener.onSeeking (the app reads nothing from it).
package com.warkiz.widget;

public class SeekParams {
}

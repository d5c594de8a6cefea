package com.belrivo.qingmozhai.base;

import android.app.Activity;

public class FloatActionController {
    // Shell: written by listen work.

    public static FloatActionController getInstance() {
        return null;
    }

    public void setShown(boolean shown) {
    }

    public boolean isShown() {
        return false;
    }

    public void setPlaying(boolean playing) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void setFloatView(Activity activity, DraggableFloatView floatView) {
    }
}

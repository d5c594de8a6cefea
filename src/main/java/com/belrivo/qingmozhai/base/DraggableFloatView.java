package com.belrivo.qingmozhai.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DraggableFloatView extends View {
    // Shell: written by listen work.

    public DraggableFloatView(Context context) {
        super(context);
    }

    public DraggableFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playMusic() {
    }

    public void stopMusic(int visibility) {
    }
}

/*
 * A ProgressDialog with a custom layout holding an animated loading indicator, and it cannot be
 * cancelled by touching outside. show and dismiss also start and stop the indicator animation and
 * swallow any exception raised along the way.
 */
package com.galsanex.framework.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.example.wm_framework.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * <High-quality delayed loading弹出层>
 *
 */
public class DelayLoadDialog extends ProgressDialog {
    AVLoadingIndicatorView mLoadingView;

    public DelayLoadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delay_load_dialog);
        this.setCanceledOnTouchOutside(false);
        // onCreate runs inside the first super.show(), so the indicator is found before show
        // checks it for null.
        mLoadingView = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);
    }

    @Override
    public void show() {
        try {
            super.show();
            if (mLoadingView != null) {
                mLoadingView.smoothToShow();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (mLoadingView != null) {
                mLoadingView.smoothToHide();
            }
        } catch (Exception e) {
        }
    }
}

package com.belrivo.qingmozhai.PageView.read.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivo.qingmozhai.mvp.bean.Charpter;

public class BookPayDialog2 extends Dialog {
    // Shell: written by read work.

    ImageView mBackBtn;
    TextView mTitle;
    ImageView mCloseBtn;
    TextView mStartChapterName;
    RecyclerView mPayChapterRecyclerView;
    TextView mPayFee;
    TextView mDiscount;
    TextView mBalance;
    CheckBox mAutoPay;
    TextView mBayBook;
    LinearLayout mPayLl;
    TextView mCouponBtn;
    RecyclerView mPayModeRecyclerView;
    RecyclerView mPayProductRecyclerView;
    LinearLayout mRechargeLl;

    public BookPayDialog2(Activity activity) {
        super(activity);
    }

    public void setCharpter(Charpter charpter) {
    }

    public void setOnBookPayListener(OnBookPayListener listener) {
    }

    public void onViewClicked(View view) {
    }

    public interface OnBookPayListener {
        void onBookPaySuccess(BookPayDialog2 dialog, Charpter payChapterBean);

        boolean onBackPressed(BookPayDialog2 dialog);

        boolean onClose(BookPayDialog2 dialog);
    }
}

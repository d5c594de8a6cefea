/*
 * Shows a purchase dialog for one chapter, pinned to the bottom of the screen, which lets the
 * reader buy the chapter, recharge, or open the multi-chapter purchase screen. The chapter is
 * passed in through instance. On each resume, fillView applies the day or night background and
 * asks the presenter for the account. showUserCount writes the balance and ticket totals, then
 * calls showBayView, which compares their sum with the chapter fee to decide whether the main
 * button buys or recharges. A successful purchase is handed to the OnBookPayListener, and a failed
 * pay request shows a toast. Whenever the dialog is dismissed or destroyed it clears the showing
 * flag on a hosting ReadActivity.
 */
package com.belrivo.qingmozhai.ThirdView.readview.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrivo.qingmozhai.PageView.BookView.BookChapterBayListActivity;
import com.belrivo.qingmozhai.PageView.BookView.ReadActivity;
import com.belrivo.qingmozhai.PageView.ReChargeActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.AccountInfo;
import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.bean.TicketSummaryInf;
import com.belrivo.qingmozhai.mvp.presenter.BookReadPresenter;
import com.belrivo.qingmozhai.mvp.presenter.Impl.BookReadPresenterImpl;
import com.belrivo.qingmozhai.mvp.view.BookReadView;
import com.belrivo.qingmozhai.util.SharedPreferencesUtil;
import com.belrivo.qingmozhai.util.ToastUtils;
import com.galsanex.framework.kit.KnifeKit;
import com.galsanex.framework.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BookPayDialog extends DialogFragment implements BookReadView {

    @BindView(R.id.bay_parent)
    LinearLayout bayView;

    @BindView(R.id.chapter_fee)
    TextView feeView;

    @BindView(R.id.user_core)
    TextView coreView;

    @BindView(R.id.user_book)
    TextView bookcView;

    @BindView(R.id.bay_box)
    CheckBox autoBayView;

    @BindView(R.id.bay_book)
    Button baybutton;

    @BindView(R.id.bay_book_more)
    Button bayMorebutton;

    private Activity activity;

    private Unbinder unbinder;

    //当前要购买的章节
    private BookMixAToc.mixToc.Chapters mCurrChapters;

    private BookReadPresenter mPresenter;

    private AccountInfo myAccountInfo;

    private OnBookPayListener mOnBookPayListener;


    /**
     * Stores the chapter in the arguments bundle under the key that onCreate reads back, so a
     * fragment recreated by the system gets the same chapter.
     */
    public static BookPayDialog instance(BookMixAToc.mixToc.Chapters chapter) {
        BookPayDialog fragment = new BookPayDialog();
        Bundle args = new Bundle();
        args.putSerializable("recommendBooksBean", chapter);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreate");
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate, so the
        // BookPayDialog theme is applied here.
        setStyle(STYLE_NORMAL, R.style.BookPayDialog);
        activity = getActivity();
        // The cast matches what instance stored; without those arguments getArguments() is null
        // and this line throws.
        mCurrChapters = (BookMixAToc.mixToc.Chapters) getArguments().getSerializable("recommendBooksBean");
        mPresenter = new BookReadPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreateView");
        View mRootView = inflater.inflate(R.layout.layout_read_pay, container);
        // Binds the @BindView fields and the more-chapters click to this layout; the returned
        // Unbinder is released in onDestroyView.
        unbinder = KnifeKit.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog exists by now, so its window can be stretched to full width with its height
        // following the content, and pinned to the bottom.
        setUpWindow();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey is called for both the down and the up event of one press, so
                // setNoShowPayDialog and the listener run on the up event only.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    setNoShowPayDialog();
                    if (mOnBookPayListener != null) {
                        // The listener's return value decides whether the back key is consumed;
                        // with no listener, false leaves the key to the dialog's normal handling.
                        return mOnBookPayListener.onBackPressed(BookPayDialog.this);
                    }
                    return false;
                }
                return false;
            }
        });
    }

    private void setUpWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onStart() {
        LogUtils.d("onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.d("onResume");
        super.onResume();
        // Runs on every resume, so coming back from the recharge screen re-requests the account
        // and recomputes which role the main button has.
        fillView();

    }

    public void fillView() {
        if (SharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            bayView.setBackgroundResource(R.drawable.theme_night_bg);
        } else {
            bayView.setBackgroundResource(R.drawable.theme_white_bg);
        }
        mPresenter.getUserCountInfo();
    }

    @Override
    public void dismiss() {
        // This override, dismissAllowingStateLoss, onDestroy and onDestroyView all reset the flag,
        // so it is cleared whichever way the dialog goes away.
        super.dismiss();
        setNoShowPayDialog();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        setNoShowPayDialog();
    }



    @Override
    public void onDestroy() {
        setNoShowPayDialog();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtils.d("onDestroyView");
        super.onDestroyView();
        setNoShowPayDialog();
        KnifeKit.unbind(unbinder);
    }

    private void setNoShowPayDialog() {
        // Only a ReadActivity host has the flag; once the fragment is detached, getActivity() is
        // null, the instanceof test fails and nothing happens.
        if (getActivity() instanceof ReadActivity) {
            ((ReadActivity) getActivity()).setShowPayDialog(false);
        }
    }

    @OnClick(R.id.bay_book_more)
    public void onClickBayAll(){
        if (mCurrChapters != null) {
            // Hands the current chapter's book id, chapter id and name to the multi-chapter
            // purchase screen; with no chapter the click does nothing.
            BookChapterBayListActivity.startActivity(activity, mCurrChapters.bookid, mCurrChapters.chapterid,
                    mCurrChapters.chaptername);
        }
    }


    private  void  startpayCharpter(){
        if (mCurrChapters != null) {
            // A one-element list holding only the current chapter id; the auto-buy choice is read
            // from the checkbox at click time, not when the dialog opened.
            List<String> aCharpterIdList = new ArrayList<>();
            boolean isAuto = autoBayView.isChecked();
            aCharpterIdList.add(mCurrChapters.chapterid);
            mPresenter.bayBookChapter(aCharpterIdList, mCurrChapters.bookid, isAuto);
        }
    }

    private void showBayView() {
        // The fee stays 0 without a chapter, so any non-negative total offers the buy button; a
        // fee string that is not a decimal integer makes parseInt throw.
        int fee = 0;
        if (mCurrChapters != null) {
            fee = Integer.parseInt(mCurrChapters.fee);
        }
        feeView.setText(activity.getString(R.string.reading_fee, fee));
        // Worked case: tickets of 3 and 5 plus a balance of "20" give 28. A fee of "30" gives 28 <
        // 30 and the button becomes a recharge link, while a fee of "25" makes it buy the chapter.
        // The listener is replaced each time so it always matches the label.
        if (getCoinNumber() < fee) {
            baybutton.setText(R.string.recharge_view_core);
            baybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ReChargeActivity.class);
                    // Started from the host activity, so the 10001 result is delivered to that
                    // activity's onActivityResult, not to this fragment.
                    activity.startActivityForResult(intent, 10001);
                }
            });
        } else {
            baybutton.setText(R.string.reading_bay_chapter);
            baybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startpayCharpter();
                }
            });
        }
    }


    @Override
    public void showUserCount(AccountInfo myAccountInfo) {
        // The field must be set first, because getBookTicketsNumber, getCoinNumber and showBayView
        // all read it.
        this.myAccountInfo=myAccountInfo;
        coreView.setText(activity.getString(R.string.reading_user_count,Integer.parseInt(myAccountInfo.getBalance())));
        bookcView.setText(activity.getString(R.string.reading_user_count_book,getBookTicketsNumber()));
        int coreNumber = getCoinNumber();
        // Stores the combined balance-plus-tickets figure on the account object itself.
        this.myAccountInfo.setCoinNumber(coreNumber);
        showBayView();
    }


    private int getBookTicketsNumber(){
        int userBookTickets=0;
        // Adds up the total of every ticket entry; a null account, a null list or an empty list
        // all give 0.
        if(myAccountInfo!=null&&myAccountInfo.getTickets()!=null&&!myAccountInfo.getTickets().isEmpty()){
            List<TicketSummaryInf> tickets=myAccountInfo.getTickets();
            for(TicketSummaryInf aTicketSummaryInf:tickets){
                userBookTickets+=aTicketSummaryInf.getTotal();
            }
        }
        return userBookTickets;
    }


    private int getCoinNumber(){
        int userBookTickets=getBookTicketsNumber();
        // Requires that showUserCount has already stored the account; the balance string is parsed
        // as a decimal integer.
        int userBalance=Integer.parseInt(myAccountInfo.getBalance());
        int CoinNumber=userBookTickets+userBalance;
        return CoinNumber;
    }


    @Override
    public void getBookFirstChapterList(int lastReadIndex) {

    }

    @Override
    public void onSuccessFirstBookChapterList(int lastReadIndex, int currentIndex, List<BookMixAToc.mixToc.Chapters> mixTocBeans) {

    }


    @Override
    public void onSuccessAllBookChapterList(int lastReadIndex, int currentIndex, List<BookMixAToc.mixToc.Chapters> mixTocBeans) {

    }

    @Override
    public void onSuccessAllBookChapterListFailure(String RequestName, String msg) {
        // Only a failure whose request name is PayBookCharpterRequest is reported to the user;
        // failures of other requests are ignored here.
        if ("PayBookCharpterRequest".equals(RequestName)) {
            ToastUtils.showLongToast("支付失败");
        }
    }

    @Override
    public void onSuccessChapterContentCache(String chaptersId, String body, String bid, String host, int aCurrReadIndex) {

    }

    @Override
    public void onSuccessChapterContent(String chaptersId, String body, int aCurrReadIndex, String bid) {

    }

    @Override
    public void onSuccessChapterNeedBayContent(String chaptersId, String body, int aCurrReadIndex, String bid, int extra) {

    }


    @Override
    public void onSuccessBay(String bookId, List<String> chapterIds) {
        // With no listener registered, a successful purchase is not passed on anywhere.
        if(mOnBookPayListener!=null){
            mOnBookPayListener.onBookPaySuccess(bookId,chapterIds);
        }
    }

    @Override
    public void showBookShare(ShareData shareData) {

    }

    public void setOnBookPayListener(OnBookPayListener onBookPayListener) {
        mOnBookPayListener = onBookPayListener;
    }

    @Override
    public void showAddSuccess() {

    }

    /**
     * Registered through setOnBookPayListener; onBookPaySuccess receives the book id and the list
     * of chapter ids that was bought.
     */
    public interface OnBookPayListener {
        boolean onBackPressed(BookPayDialog dialog);
        void onBookPaySuccess(String bookId, List<String> chapterIds);
    }

}

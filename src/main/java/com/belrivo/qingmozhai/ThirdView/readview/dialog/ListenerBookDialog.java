/*
 * Shows a full-screen listening panel for one book passed in through instance. onCreate reads the
 * book back and builds the presenter and the book's PageChapters. onCreateDialog inflates the
 * layout and binds the views itself, so the content comes from the dialog rather than from
 * onCreateView. Each resume stretches the window to fill the screen, fills in the title, author,
 * chapter name and two cover images, and asks the presenter for the last-read chapter. The stop
 * and hide buttons both dismiss the dialog.
 */
package com.belrivo.qingmozhai.ThirdView.readview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.ThirdView.readview.PageChapters;
import com.belrivo.qingmozhai.mvp.bean.AccountInfo;
import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.mvp.bean.ReadBook;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.presenter.BookReadPresenter;
import com.belrivo.qingmozhai.mvp.presenter.Impl.BookReadPresenterImpl;
import com.belrivo.qingmozhai.mvp.view.BookReadView;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.galsanex.framework.kit.KnifeKit;
import com.galsanex.framework.utils.LogUtils;

import java.util.List;

public class ListenerBookDialog extends DialogFragment implements BookReadView {

    @BindView(R.id.listener_book_hide)
    ImageView mListenerBookHide;
    @BindView(R.id.listener_book_stop)
    ImageView mListenerBookStop;
    @BindView(R.id.listener_book_pic_big)
    ImageView mListenerBookPicBig;
    @BindView(R.id.listener_book_pic)
    ImageView mListenerBookPic;
    @BindView(R.id.listener_book_title)
    TextView mListenerBookTitle;
    @BindView(R.id.listener_book_author)
    TextView mListenerBookAuthor;
    @BindView(R.id.listener_book_chapter_name)
    TextView mListenerBookChapterName;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.book_read_play_seekbar)
    SeekBar mBookReadPlaySeekbar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.multiple_btn)
    TextView mMultipleBtn;
    @BindView(R.id.book_read_perv_btn)
    ImageView mBookReadPervBtn;
    @BindView(R.id.book_read_play_btn)
    ImageView mBookReadPlayBtn;
    @BindView(R.id.book_read_next_btn)
    ImageView mBookReadNextBtn;
    @BindView(R.id.book_read_text_btn)
    TextView mBookReadTextBtn;
    @BindView(R.id.book_read_volume_btn)
    TextView mBookReadVolumeBtn;
    @BindView(R.id.book_read_timer_btn)
    TextView mBookReadTimerBtn;
    @BindView(R.id.book_read_list_btn)
    LinearLayout mBookReadListBtn;
    @BindView(R.id.llBookReadListener)
    LinearLayout mLlBookReadListener;
    Activity activity;
    Unbinder unbinder;
    private BookReadPresenter mPresenter;
    private ReadBook readingBook;

    private  PageChapters mPageChapters;

    /**
     * Stores the book under the key that onCreate reads back; whether the dialog can be cancelled
     * is set in onCreateDialog.
     */
    public static ListenerBookDialog instance(ReadBook readingBook) {
        ListenerBookDialog fragment = new ListenerBookDialog();
        Bundle args = new Bundle();
        args.putSerializable("recommendBooksBean", readingBook);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        activity = getActivity();
        // Without arguments from instance, getArguments() is null and this line throws; a null
        // book would throw on the next line, which reads its bookid.
        readingBook = (ReadBook) getArguments().getSerializable("recommendBooksBean");
        mPresenter = new BookReadPresenterImpl(this);
        mPageChapters=new PageChapters(readingBook.bookid);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreateDialog");
        // The dialog is built directly with its own theme, and its content view is inflated and
        // bound here, so the bound views exist before onResume uses them.
        Dialog dialog = new Dialog(getActivity(), R.style.DefaultDialog_NoDim);
        // Both touching outside and the back key cancel the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View rootView = initView();
        dialog.setContentView(rootView);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreateView");
        // Fragment's default returns null, so the panel shown is the content view set in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private View initView() {
        // Inflated with no parent, so the size comes from the window settings applied in onResume
        // rather than from the layout's root parameters.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_read_audio_play, null);
        unbinder = KnifeKit.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // The window exists only after the dialog is shown, so sizing happens here and is repeated
        // on every resume.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        fillView();
        // Requested on every resume with the book's last chapter id, book id and last chapter
        // order.
        mPresenter.getChapterRead(readingBook.lastChapterId, readingBook.bookid, readingBook.lastChapterOrder);

    }




    private void fillView() {
        mListenerBookTitle.setText(readingBook.title);
        mListenerBookAuthor.setText(readingBook.author);
        mListenerBookChapterName.setText(readingBook.lastChapterName);
        // The same cover is loaded twice with different option sets: a blurred copy for the large
        // background and a second copy for the small picture.
        Glide.with(this).load(readingBook.cover)
                .apply(GlideRequestOptionsUtil.optionsBgBlur2)
                .into(mListenerBookPicBig);
        Glide.with(this).load(readingBook.cover)
                .apply(GlideRequestOptionsUtil.optionsDisk).into(mListenerBookPic);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("onDestroyView");
        // Clears the bound fields once the dialog's view is gone, pairing with the bind in
        // initView.
        KnifeKit.unbind(unbinder);
    }

    @OnClick({R.id.listener_book_stop, R.id.book_read_perv_btn, R.id.book_read_play_btn,
            R.id.book_read_next_btn, R.id.book_read_text_btn, R.id.book_read_volume_btn,
            R.id.book_read_timer_btn, R.id.book_read_list_btn, R.id.listener_book_hide})
    public void onViewClicked(View view) {
        // Only the stop and hide ids lead to dismiss(); every other listed id breaks out of the
        // switch.
        switch (view.getId()) {
            case R.id.listener_book_stop:
                dismiss();
                break;
            case R.id.listener_book_hide:
                dismiss();
                break;
            case R.id.book_read_perv_btn:
                break;
            case R.id.book_read_play_btn:
                break;
            case R.id.book_read_next_btn:
                break;
            case R.id.book_read_text_btn:
                break;
            case R.id.book_read_volume_btn:
                break;
            case R.id.book_read_timer_btn:
                break;
            case R.id.book_read_list_btn:
                break;
        }
    }

    @Override
    public void showUserCount(AccountInfo myAccountInfo) {

    }


    @Override
    public void getBookFirstChapterList(int lastReadIndex) {

    }

    @Override
    public void onSuccessFirstBookChapterList(int lastReadIndex, int currentIndex, List<BookMixAToc.mixToc.Chapters> mixTocsbeans) {

    }



    @Override
    public void onSuccessAllBookChapterList(int lastReadIndex, int currentIndex, List<BookMixAToc.mixToc.Chapters> chaptersList) {

    }

    @Override
    public void onSuccessAllBookChapterListFailure(String RequestName, String msg) {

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
    public void onSuccessBay(String bookId, List<String> chapterId) {

    }

    @Override
    public void showBookShare(ShareData shareData) {

    }

    @Override
    public void showAddSuccess() {

    }
}

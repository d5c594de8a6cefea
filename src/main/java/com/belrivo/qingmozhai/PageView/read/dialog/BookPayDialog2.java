/*
 * Bottom-anchored dialog whose single layout holds a pay page (mPayLl) and a recharge page
 * (mRechargeLl), swapped by showPayPage and showRechargePage. setCharpter resets the pay page and
 * asks the presenter for purchase items. The presenter reports back through the public show,
 * success and error methods below. A failure whose message equals the insufficient-balance text
 * switches to the recharge page and loads coin products. Tapping a product starts a recharge with
 * the pay mode currently held by mPayModeAdapter. Results the reading page must act on go out
 * through OnBookPayListener, which may also take over the back and close actions.
 */
package com.belrivo.qingmozhai.PageView.read.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivo.framework.mvp.IView;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.utils.KnifeKit;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookBayNewChapterAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.CoinProductAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.PayModeAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.ChapterPayItem;
import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.present.BookPayPresent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 阅读页的付费章节弹窗：列出从本章起的购买项（价格、折扣、余额、自动购买），用铜板购买；
 * 余额不足时切到充值页（铜板商品与支付方式）下单。请求由 BookPayPresent 发出，随所属 Activity 的生命周期结束。
 */
public class BookPayDialog2 extends Dialog implements IView<BookPayPresent> {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.start_chapter_name)
    TextView mStartChapterName;
    @BindView(R.id.pay_chapter_recyclerView)
    RecyclerView mPayChapterRecyclerView;
    @BindView(R.id.pay_fee)
    TextView mPayFee;
    @BindView(R.id.discount)
    TextView mDiscount;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.auto_pay)
    CheckBox mAutoPay;
    @BindView(R.id.bay_book)
    TextView mBayBook;
    @BindView(R.id.pay_ll)
    LinearLayout mPayLl;
    @BindView(R.id.coupon_btn)
    TextView mCouponBtn;
    @BindView(R.id.pay_mode_recyclerView)
    RecyclerView mPayModeRecyclerView;
    @BindView(R.id.pay_product_recyclerView)
    RecyclerView mPayProductRecyclerView;
    @BindView(R.id.recharge_ll)
    LinearLayout mRechargeLl;

    /**
     * Created on first use by getP and attached to this dialog there.
     */
    private BookPayPresent p;
    /**
     * Set by setCharpter and null before it; its book and chapter ids feed the purchase, auto-pay
     * and item queries.
     */
    private Charpter mCharpter;
    private OnBookPayListener mListener;
    private BookBayNewChapterAdapter mPayItemAdapter;
    private CoinProductAdapter mProductAdapter;
    private PayModeAdapter mPayModeAdapter;

    /**
     * Setup runs entirely in the constructor and in this order: the content view must exist before
     * bindUI so the bound ids resolve, and initData needs the bound views. initData gets null
     * because there is no saved state to pass.
     */
    public BookPayDialog2(Activity activity) {
        super(activity, R.style.BookPayDialog2);
        // The owner activity is recorded so bindToLifecycle can reach it later.
        setOwnerActivity(activity);
        setContentView(getLayoutId());
        bindUI(getWindow().getDecorView());
        initData(null);
    }

    @Override
    public void bindUI(View rootView) {
        // Binds the annotated fields of this dialog; the rootView argument is not used.
        KnifeKit.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_book_pay2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Window window = getWindow();
        // The window sits at the bottom, is full width and as tall as its content. Because outside
        // taps do not close it, only the buttons and the back key end it.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        // Purchase items go in a 3-column grid. A tap marks that position as chosen and refreshes
        // the fee and discount labels.
        mPayItemAdapter = new BookBayNewChapterAdapter(R.layout.item_more_pay_list);
        mPayChapterRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPayChapterRecyclerView.setAdapter(mPayItemAdapter);
        mPayItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPayItemAdapter.setChoicePosition(position);
                showChoiceFee();
            }
        });

        // Coin products go in a 3-column grid. A tap requests a recharge at once, using the
        // product id and the pay mode name stored in mPayModeAdapter at that moment.
        mProductAdapter = new CoinProductAdapter(R.layout.item_pay_product_2);
        mPayProductRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPayProductRecyclerView.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoinProduct product = mProductAdapter.getItem(position);
                getP().reCharge(product.getProductid(), mPayModeAdapter.getCurrPayMode());
            }
        });

        // Pay modes go in a vertical list. A tap stores the item's name as the current mode and
        // redraws every row against the new choice.
        mPayModeAdapter = new PayModeAdapter(R.layout.item_recharge_pay_mode_2);
        mPayModeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPayModeRecyclerView.setAdapter(mPayModeAdapter);
        mPayModeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPayModeAdapter.setCurrPayMode(mPayModeAdapter.getItem(position).getName());
                mPayModeAdapter.notifyDataSetChanged();
            }
        });

        mAutoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state sent to the presenter. Clicks before setCharpter are ignored.
                if (mCharpter != null)
                    getP().setAutoPay(mCharpter.getBookid(), mAutoPay.isChecked());
            }
        });
    }

    @Override
    public BookPayPresent newP() {
        return new BookPayPresent();
    }

    /**
     * Later calls return the same presenter.
     */
    public BookPayPresent getP() {
        if (p == null) {
            p = newP();
            p.attachV(this);
        }
        return p;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * 请求随所属阅读页的生命周期取消
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The owner must be an RxAppCompatActivity or the cast throws ClassCastException. Requests
        // bound this way end with that activity, not when the dialog is dismissed.
        return ((RxAppCompatActivity) getOwnerActivity()).bindToLifecycle();
    }

    /**
     * 设置要购买的章节，显示购买页并查询价目
     */
    public void setCharpter(Charpter charpter) {
        mCharpter = charpter;
        // The pay page is shown first, so a dialog last left on the recharge page reopens on the
        // pay page. The choice index is reset to -1 and the fee labels are cleared so no stale
        // price shows before the answer.
        showPayPage();
        mStartChapterName.setText(charpter.getChaptername());
        mPayItemAdapter.setNewData(-1, null);
        mPayFee.setText("");
        mDiscount.setText("");
        // The answer arrives in showProductPayListView, or in showProductListError on failure.
        getP().getMoreChapter(charpter.getBookid(), charpter.getChapterid());
    }

    public void setOnBookPayListener(OnBookPayListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.back_btn, R.id.close_btn, R.id.bay_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // On the recharge page, back returns to the pay page; on the pay page it behaves
                // like the back key.
                if (mRechargeLl.getVisibility() == View.VISIBLE) {
                    showPayPage();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.close_btn:
                // A listener returning true keeps the dialog open and handles the close itself;
                // with no listener, or when it returns false, the dialog is dismissed.
                if (mListener == null || !mListener.onClose(this)) dismiss();
                break;
            case R.id.bay_book:
                // Buying needs a chosen item. The purchase is sent from the current chapter with
                // that item's id, and the result comes to onBaySuccess or onFailureBayMsg.
                ChapterPayItem item = mPayItemAdapter.getChoiceItem();
                if (item == null) {
                    toast("请选择购买章节");
                } else {
                    getP().bayMoreChapter(mCharpter.getBookid(), mCharpter.getChapterid(), item.getId());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as close: a listener returning true consumes the back key.
        if (mListener == null || !mListener.onBackPressed(this)) super.onBackPressed();
    }

    private void showPayPage() {
        mTitle.setText(R.string.book_pay_title);
        mPayLl.setVisibility(View.VISIBLE);
        mRechargeLl.setVisibility(View.GONE);
    }

    private void showRechargePage() {
        mTitle.setText(R.string.book_pay_recharge_title);
        mPayLl.setVisibility(View.GONE);
        mRechargeLl.setVisibility(View.VISIBLE);
    }

    private void showChoiceFee() {
        ChapterPayItem item = mPayItemAdapter.getChoiceItem();
        if (item == null) return;
        // The fee label is the real fee followed by the coin unit string; for example, realFee 30
        // gives "30" plus the unit. With no chosen item, neither label changes.
        mPayFee.setText(item.getRealFee() + getContext().getString(R.string.user_coin_number));
        mDiscount.setText(TextUtils.isEmpty(item.getDiscountIntro()) ? "" : item.getDiscountIntro());
    }

    public void showProductPayListView(QueryBookChapterPayItemResponse.Body body) {
        // The server's chapter name replaces the one from setCharpter only when it is non-empty.
        // Auto-pay is checked only for the exact value "1". Index 0 is pre-chosen, so a fee shows
        // at once when items exist.
        if (!TextUtils.isEmpty(body.chaptername)) mStartChapterName.setText(body.chaptername);
        mBalance.setText(getContext().getString(R.string.book_pay_balance, body.balance));
        mCouponBtn.setText(getContext().getString(R.string.book_pay_coupon, body.coupon));
        mAutoPay.setChecked("1".equals(body.autoPay));
        mPayItemAdapter.setNewData(0, body.payItems);
        showChoiceFee();
    }

    public void showProductListError(NetError error) {
        // The API's own message is preferred; the generic data-error text is used when it is
        // empty.
        toast(TextUtils.isEmpty(error.getApiErrorMessage()) ? getContext().getString(R.string.data_error) : error.getApiErrorMessage());
    }

    public void onBaySuccess() {
        // The dialog stays open; the listener decides whether to dismiss it.
        if (mListener != null) mListener.onBookPaySuccess(this, mCharpter);
    }

    public void onFailureBayMsg(String msg) {
        toast(msg);
        // 余额不足：转到充值
        if ("余额不足".equals(msg)) {
            // The pay page's adapter is left untouched, so its chosen item is still there when
            // back returns to it.
            showRechargePage();
            getP().getCoinProductList();
        }
    }

    public void showProductList(List<CoinProduct> products) {
        // Replaces the whole product list.
        mProductAdapter.setNewData(products);
    }

    public void showPayModeList(List<PayMode> payModes) {
        mPayModeAdapter.setNewData(payModes);
    }

    public void coinProductListError(NetError error) {
        toast(getContext().getString(R.string.data_error));
    }

    /**
     * A null payResult gives an empty order id in the message.
     */
    public void reChargeSuccess(String payMode, PayResult payResult) {
        // 应用中没有支付渠道，订单保持未支付，铜板不会到账
        toast(getContext().getString(R.string.recharge_unpaid, payResult == null ? "" : payResult.getOrderid()));
    }

    public void reChargeError(NetError error) {
        // Same fallback as the other errors: the API message if present, otherwise the
        // recharge-failure text.
        toast(TextUtils.isEmpty(error.getApiErrorMessage()) ? getContext().getString(R.string.recharge_failure) : error.getApiErrorMessage());
    }

    private void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * For onBackPressed and onClose, returning true means the listener handled the event and the
     * dialog does nothing more.
     */
    public interface OnBookPayListener {
        /**
         * Receives the chapter given to setCharpter.
         */
        void onBookPaySuccess(BookPayDialog2 dialog, Charpter payChapterBean);

        boolean onBackPressed(BookPayDialog2 dialog);

        boolean onClose(BookPayDialog2 dialog);
    }
}

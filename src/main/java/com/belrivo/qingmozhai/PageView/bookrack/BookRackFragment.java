/*
 * Shows the user's bookshelf as a three-column grid under a collapsing header with a banner, and
 * lets the user open, reorder and remove books. Each lazy start or resume calls requestRackData,
 * and the public loadBookShelf fills the grid, appends a trailing jump cell and leaves delete
 * mode. Delete mode is a flag on the adapter, switched by long press, the manager icon or the back
 * key, and swipe is enabled only while it is on. A drag keeps its start and latest positions in
 * two fields and hands them to the presenter when it ends.
 */
package com.belrivo.qingmozhai.PageView.bookrack;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.belrivo.framework.dialog.AlertPopDialog;
import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.widget.recyclerview.decoration.GridSpacingItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookRackAdapter;
import com.belrivo.qingmozhai.PageView.StartActivity.HomePageActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.banner.PulledBannerView;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.event.HomeDrawerEvent;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.mvp.present.BookRackPresent;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述：书架基础页面
 */

public class BookRackFragment extends BaseFragment<BookRackPresent> {

    /**
     * Bound views are set by BookRackFragment_ViewBinding when the layout is bound and set back to
     * null by its unbind, so none of them may be used after that.
     */
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.rack_bg)
    ImageView mRackImageView;
    @BindView(R.id.profile_image)
    ImageView userIcon;
    @BindView(R.id.profile_alert_img)
    ImageView alertUserImg;
    @BindView(R.id.rel_top)
    LinearLayout bannerTopLayout;
    @BindView(R.id.pulled_banner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.rel_dot)
    PageIndicatorView mPageIndicatorView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Created in initData, so it is null until then; bookRackBackPressed checks for that case.
     */
    private BookRackAdapter myAdapter;
    /**
     * A drag's start position and the position of its latest step, sent to the server when the
     * drag ends.
     */
    private int oldPosition,newPosition;
    /**
     * The callback wraps myAdapter and the helper wraps the callback; dragging stays on once
     * enabled, while swiping is switched with delete mode.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * Built in initData from the header views; requestRackData dereferences it, so data can only
     * be requested after initData has run.
     */
    private PulledBannerView bannerView = null;
    public BookRackFragment() {}

    public static BookRackFragment newInstance() {
        // The Bundle is empty and this class reads no arguments from it.
        BookRackFragment fragment = new BookRackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BookRackPresent newP() {
        return new BookRackPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_bookrack;
    }

    @Override
    public String getPageName() {
        return PageEnum.SHELF.getValue();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The content panel sits below the status bar, and the banner sits below both the status
        // bar and the action bar. Example: a 24 px status bar and a 56 px action bar give the
        // panel a 24 px margin and the banner an 80 px margin. Before KitKat the status height
        // counts as 0.
        View cp = rootView.findViewById(R.id.contentPanel);
        int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarUtil.getStatusBarHeight(context):0;
        ((Toolbar.LayoutParams) cp.getLayoutParams()).topMargin = statusHeight;
        int actionBarHeight = (int) getResources().getDimension(R.dimen.actionBarSize);
        statusHeight+=actionBarHeight;
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)bannerTopLayout.getLayoutParams();
        params.topMargin=statusHeight;
        setCollapsingToolbar();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bannerView = new PulledBannerView(context, bannerTopLayout, mConvenientBanner, mPageIndicatorView);
        final OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("drag start");
                LogUtils.d("pos: " + pos);
                // Both are reset to the start position, so a drag that never moves reports old and
                // new as equal.
                oldPosition=newPosition=pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                LogUtils.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
                LogUtils.d("from: " + from + " to: " + to);
                // Only the last step is kept. Example: dragging from 1 past 2 to 3 gives to = 2,
                // then to = 3, so newPosition ends at 3.
                newPosition=to;
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("drag end: " + pos);
                // A negative value, such as -1 for a holder with no adapter position, skips the
                // update. The book is read at the drop position pos.
                if(pos>=0&&oldPosition>=0&&newPosition>=0){
                    ShelfBook shelfBook = myAdapter.getItem(pos);
                    // The presenter receives the book id, then the new position, then the old one.
                    getP().updateBookRack(shelfBook.getBookid(),newPosition,oldPosition);
                }

            }
        };

        //拖拽删除状态监听
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Swipe callbacks only log; none of them calls the presenter or removes an item
                // here.
                LogUtils.d("View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            }
        };

        // The span count 3 must match the 3 given to the spacing decoration below, or the gaps
        // will not line up with the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        int space= ScreenUtils.dpToPxInt(10f);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,space,true));

        myAdapter=new BookRackAdapter();

        // The helper must be attached before enableDragItem receives it, and it must be set up
        // before the adapter is set on the list.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(myAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        // All four directions are allowed, because a cell in a grid can move across rows as well
        // as columns.
        mItemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT| ItemTouchHelper.RIGHT);
        myAdapter.setOnItemSwipeListener(onItemSwipeListener);

        myAdapter.enableDragItem(mItemTouchHelper);
        myAdapter.setOnItemDragListener(onItemDragListener);

        mRecyclerView.setAdapter(myAdapter);

        // Swipe starts off. It is turned on only by a long press or by the manager icon.
        myAdapter.disableSwipeItem();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode taps do nothing, so hitting a cover while deleting never opens
                // the reader; the trailing jump cell is no book.
                if(!myAdapter.isShowDelete() && !myAdapter.getItem(position).isLastBook()){
                    ShelfBook shelfBook = myAdapter.getItem(position);
                    // Before the reader opens, a local book is passed to the presenter's
                    // addBookShelf by its id.
                    if(shelfBook.isLocal()){
                        getP().addBookShelf(shelfBook.getBookid());
                    }
                    // The reader gets a CollBookBean built from the shelf entry's id, title,
                    // cover, author and collection flag.
                    CollBookBean collBookBean=new CollBookBean();
                    collBookBean.setBookid(shelfBook.getBookid());
                    collBookBean.setTitle(shelfBook.getBookname());
                    collBookBean.setBookPic(shelfBook.getBookpic());
                    collBookBean.setAuthor(shelfBook.getAuthorname());
                    collBookBean.setIsCollection(shelfBook.getIsCollection());
                    UiKitUtil.startReadActivity(context,collBookBean,0);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 70 ms. Swipe is enabled on every long press, but the grid is
                // redrawn only when delete mode is first entered.
                vibrator.vibrate(70);
                myAdapter.enableSwipeItem();
                if(!myAdapter.isShowDelete()){
                    myAdapter.setShowDelete(true);
                    myAdapter.notifyDataSetChanged();
                }
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In the trailing cell, the jump icon changes the home page's selected position.
                // Under any other host activity it does nothing.
                if(view.getId()==R.id.jump_icon){
                    if(getActivity() instanceof HomePageActivity){
                        ((HomePageActivity)getActivity()).setSelectedPosition();
                    }
                }else if(view.getId()==R.id.delete_icon){
                    ShelfBook shelfBook = myAdapter.getItem(position);
                    // Removing a local book first asks for confirmation, with a warning that its
                    // local cache is deleted too; cancelling changes nothing. A non-local book is
                    // removed at once. In both cases the item leaves the adapter right after the
                    // presenter call, without waiting for any result, using the position captured
                    // at tap time.
                    if (shelfBook.isLocal()){
                        AlertPopDialog.alert(context, null, "移除书架同时将删除本地缓存", null, "确定", "取消", new AlertPopDialog.OnAlertDialogListener() {
                            @Override
                            public void onConfirm(Object data) {
                                getP().deleteBookRack(shelfBook.getBookid());
                                myAdapter.remove(position);
                            }
                            @Override
                            public void onCancel(Object data) {}
                        });
                    }else {
                        getP().deleteBookRack(shelfBook.getBookid());
                        myAdapter.remove(position);
                    }
                }
            }
        });
    }

    private void requestRackData(){
        //获取广告信息
        bannerView.getBanners(14);
        //获取书架信息
        getP().getBookRackData();
    }


    @Override
    public void onStartLazy() {
        super.onStartLazy();
        requestRackData();

        // The profile alert dot follows the application-wide flag, checked again each time the
        // page starts or resumes.
        if(UUBookApplication.getInstance().getAlertUserFlag()){
            alertUserImg.setVisibility(View.VISIBLE);
        }else {
            alertUserImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        requestRackData();

        if(UUBookApplication.getInstance().getAlertUserFlag()){
            alertUserImg.setVisibility(View.VISIBLE);
        }else {
            alertUserImg.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty bg falls back to the bundled shelf background. Example: a list of 4 books
     * becomes 5 cells with the last one marked isLastBook, and a null list becomes a single jump
     * cell. A non-null list gets the cell appended to it in place.
     */
    public void loadBookShelf(String bg,List<ShelfBook> list) {
        if(!TextUtils.isEmpty(bg)){
            Glide.with(context).load(bg).apply(GlideRequestOptionsUtil.optionsRackBg).into(mRackImageView);
        }else {
            mRackImageView.setImageResource(R.drawable.book_rack_bg);
        }
        if(list==null){ list=new ArrayList<>();}
        //添加最后一个移动书架
        ShelfBook shelfBook=new ShelfBook();
        shelfBook.setLastBook(true);
        list.add(shelfBook);
        // New data always appears outside delete mode, whatever state the grid was in before.
        myAdapter.setShowDelete(false);
        myAdapter.setNewData(list);
    }

    @OnClick({R.id.profile_ll, R.id.search_user_top, R.id.manager_shelf_img,R.id.sign_in})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.manager_shelf_img:
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                // Toggles delete mode and turns swipe on or off with it. Then the whole grid is
                // redrawn so every cell shows or hides its delete icon.
                if(myAdapter.isShowDelete()){
                    myAdapter.disableSwipeItem();
                    myAdapter.setShowDelete(false);
                }else {
                    myAdapter.enableSwipeItem();
                    myAdapter.setShowDelete(true);
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.search_user_top:
                UiKitUtil.startSearchActivity(getActivity());
                break;
            case R.id.profile_ll:
                // A logged-in user opens the home drawer through an event on the bus; anyone else
                // is sent to login.
                if(LoginUtil.getInstance().loginStatus()){
                    BusProvider.getEventBus3().post(new HomeDrawerEvent(true));
                }else {
                    UiKitUtil.startLoginActivity(getActivity());
                }
                break;
            case R.id.sign_in:
                // Opens the sign-in web page titled 签到, with the app's channel code added as the
                // pid query value.
                String url="http://book.shelfapp.example/bookweb/sign/sign.html?pid="+ UUBookApplication.getChannelCode();
                UiKitUtil.startWebActivity(context,"签到",url);
                break;
        }
    }

    /**
     * Returns true when the back press was used to leave delete mode, and false when the caller
     * should handle it instead. Swipe is disabled in either case once the adapter exists.
     */
    public boolean bookRackBackPressed() {
        //返回按键，改变状态
        if(myAdapter!=null){
            myAdapter.disableSwipeItem();
            if(myAdapter.isShowDelete()){
                myAdapter.setShowDelete(false);
                myAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    //滑动时添加alpha
    private void setCollapsingToolbar() {
        // With total scroll range R and toolbar height h, the branches are tried in order. Example
        // with R = 600 and h = 100: an offset of -600 turns the toolbar and status scrim white;
        // -550 hides the background and uses light_white; -100 hides it and uses white; -40 shows
        // it with transparent bars. An offset of -300 matches no branch and leaves the previous
        // look in place.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //CollapsingToolbarL完全收缩后回调, 透明度改为255
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    mCollapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(context, R.color.white));

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - mToolbar.getHeight()) {
                    mRackImageView.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.light_white));
                } else if (Math.abs(verticalOffset) == mToolbar.getHeight()){
                    mRackImageView.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    mCollapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(context, R.color.white));
                } else if(Math.abs(verticalOffset) <= mToolbar.getHeight()){
                    mRackImageView.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    mCollapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(context, R.color.transparent));
                }
            }
        });
    }
}

/*
 * Hosts the main screen: a bottom tab bar over a paging container of five or six fragments, plus a
 * side drawer with the user's profile, balance, coupons and extra banner links. initData builds
 * the tabs from the app config, registers for drawer events on the event bus, opens login when no
 * user is signed in, and starts the pop-up banner and update checks. Each onResume refreshes the
 * drawer through showUserInfo, which starts the presenter's account query and may queue a JPush
 * alias message on mJGHandler. showUserAccountInfo and showAlertMsg turn account data and two
 * application-wide flags into counts and alert marks, and back presses go first to the drawer,
 * then to the current fragment.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.dialog.AlertPopDialog;
import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.utils.StringUtils;
import com.belrivo.framework.utils.UmengManager;
import com.belrivo.qingmozhai.Adapter.ExtItemAdapter;
import com.belrivo.qingmozhai.PageView.User.UserAccountDetailActivity;
import com.belrivo.qingmozhai.PageView.User.UserMessageActivity;
import com.belrivo.qingmozhai.PageView.User.UserSettingActivity;
import com.belrivo.qingmozhai.PageView.bookrack.BookRackFragment;
import com.belrivo.qingmozhai.PageView.bookstack.BookStackFragment;
import com.belrivo.qingmozhai.PageView.boutique.BoutiqueFragment;
import com.belrivo.qingmozhai.PageView.feature.FeatureFragment;
import com.belrivo.qingmozhai.PageView.game.GameFragment;
import com.belrivo.qingmozhai.PageView.rank.WellCableFragment;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.appupdate.CheckAppUpdate;
import com.belrivo.qingmozhai.banner.BannerView;
import com.belrivo.qingmozhai.banner.NativeStartWebHelper;
import com.belrivo.qingmozhai.banner.PopBannerView;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.event.HomeDrawerEvent;
import com.belrivo.qingmozhai.mvp.bean.AccountInfo;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.TicketSummaryInf;
import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.mvp.present.MainPagePresent;
import com.belrivo.qingmozhai.net.entity.AppConfig;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"unchecked", "NullableProblems"})
public class HomePageActivity extends BaseActivity<MainPagePresent> {
    // The Message.what value that mJGHandler treats as a request to set the JPush alias.
    private static final int MSG_SET_ALIAS = 1001;

    @BindView(R.id.bottom_navigation_bar)
    FixedIndicatorView mIndicatorView;
    @BindView(R.id.tb)
    SViewPager mViewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    //用户信息面板
    @BindView(R.id.drawer_layout_user)
    LinearLayout drawerLayoutUser;
    @BindView(R.id.user_profile_image)
    CircleImageView userIcon;
    @BindView(R.id.message_alert_img)
    ImageView msgAlertImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_desc)
    TextView userDesc;
    @BindView(R.id.user_change)
    TextView userChangeTv;
    //用户账户信息面版
    @BindView(R.id.coin_number)
    TextView CoinNumber;
    @BindView(R.id.user_rechage)
    TextView tongban;
    @BindView(R.id.book_coupon)
    TextView bookCoupon;
    @BindView(R.id.card_coupon)
    TextView cardCouponNum;
    @BindView(R.id.card_coupon_alert_img)
    ImageView cardCouponAlertImg;
    @BindView(R.id.card_coupon_desc)
    TextView cardCouponDesc;
    //窗口扩展栏目
    @BindView(R.id.extItem_recyclerView)
    RecyclerView mExtItemRecyclerView;
    ExtItemAdapter extItemAdapter;
    TabBarFragmentAdapter mMainTabAdapter;
    IndicatorViewPager mIndicatorViewPager;
    // Tab shown at start and restored after returning from another activity; 2 is the bookrack tab
    // in the adapter's id table.
    int lastSelectedPosition = 2;
    BannerView myBannerView = null;

    // Opens the banners behind extension items; it must exist before the item click listener below
    // can fire.
    private NativeStartWebHelper mStartWebHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDebugDBAddressLogToast(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mStartWebHelper = new NativeStartWebHelper(this);

        //配置底部Bar要显示的项目
        int[] indicatorTabIds;
        AppConfig config = UUBookApplication.getInstance().getAppConfig();
        // A present config with an empty game menu name gives five tabs. A missing config or a
        // named game menu gives six; tab 5 then takes its title from that name, or from the game
        // string when there is no config.
        if (config != null && TextUtils.isEmpty(config.getGameMenuName())) {
            indicatorTabIds = new int[]{0, 1, 2, 3, 4};
        } else {
            indicatorTabIds = new int[]{0, 1, 2, 3, 4, 5};
        }
        mIndicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        mMainTabAdapter = new TabBarFragmentAdapter(getSupportFragmentManager(), indicatorTabIds);
        mIndicatorViewPager.setAdapter(mMainTabAdapter);
        // Keeps up to four pages on each side alive; from the start tab 2 that covers every tab
        // from 0 to 5, so switching tabs does not rebuild their fragments.
        mIndicatorViewPager.setPageOffscreenLimit(4);
        // Keeps the restored position inside the tab count, e.g. a saved 5 with only five tabs
        // (ids 0 to 4) falls back to 2.
        if (lastSelectedPosition >= indicatorTabIds.length) {
            lastSelectedPosition = 2;
        }
        mIndicatorViewPager.setCurrentItem(lastSelectedPosition, false);

        mExtItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        extItemAdapter = new ExtItemAdapter();
        mExtItemRecyclerView.setAdapter(extItemAdapter);
        // A tap looks up the Banner at that position in the adapter's current data, which is the
        // extItems list set by showUserAccountInfo.
        mExtItemRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Banner banner = extItemAdapter.getItem(position);
                // 应用内打开网页
                mStartWebHelper.onClickBanner(banner);
            }
        });
        initDrawer();//初始化用户信息中心

        boolean isLogin = LoginUtil.getInstance().loginStatus();
        LogUtils.d("-------------------------isLogin:  " + isLogin);
        //如果未登陆，直接弹出登录框
        if (!isLogin) {
            // Request code 10002 is shared with the switch-account and settings entries;
            // onActivityResult ignores the code and only restores the tab.
            UiKitUtil.startLoginActivity(this, 10002);
        }

        //检查首页服务指定的弹窗banner
        myBannerView = new PopBannerView(this);
        myBannerView.getBanners(13);

        //检查版本更新
        CheckVersion();
    }

    private void CheckVersion() {
        new CheckAppUpdate(HomePageActivity.this).checkAPPStatus(false);
    }

    private void initDrawer() {
        // Paired with the unregister in onDestroy; this registration is what lets
        // onHomeDrawerEvent receive HomeDrawerEvent posts.
        BusProvider.getEventBus3().register(this);
        // Reports the open drawer to Umeng as the PERSONAL page: the page starts when the drawer
        // opens and ends when it closes, so each open period is timed.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                UmengManager.onPageEnd(PageEnum.PERSONAL.getValue());
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                UmengManager.onPageStart(PageEnum.PERSONAL.getValue());
            }
        });
    }

    @Override
    protected void onResume() {
        // Shows user info and account data when the screen first appears and every time it returns,
        // e.g. after login or settings (one request, one alias message at start).
        showUserInfo();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // An open or partly open drawer is closed first. Otherwise the bookrack or game fragment
        // may consume the press by returning true, and the activity handles it normally only when
        // the fragment returns false.
        Fragment curFragment = mMainTabAdapter.getCurrentFragment();
        if (drawerLayout.isDrawerVisible(drawerLayoutUser)) {
            drawerLayout.closeDrawer(drawerLayoutUser);
        } else if (curFragment instanceof BookRackFragment) {
            if (!((BookRackFragment) curFragment).bookRackBackPressed()) {
                super.onBackPressed();
            }
        } else if (curFragment instanceof GameFragment) {
            if (!((GameFragment) curFragment).goBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initDrawer, so the bus stops delivering drawer events to a
        // destroyed activity.
        BusProvider.getEventBus3().unregister(this);
    }

    // Runs on the main thread whatever thread posted the event, because it touches the drawer;
    // isOpen true opens the user drawer and false closes it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDrawerEvent(HomeDrawerEvent event) {
        if (event.isOpen) {
            drawerLayout.openDrawer(drawerLayoutUser);
        } else {
            drawerLayout.closeDrawer(drawerLayoutUser);
        }
    }

    @OnClick({R.id.card_coupon_item, R.id.count_info, R.id.close_drawer, R.id.problem_post
            , R.id.user_change, R.id.user_setting, R.id.drawer_layout_user, R.id.user_rechage, R.id.user_message, R.id.history_view})
    public void onClick(View view) {
        // Every target except the two close entries opens another screen and then closes the
        // drawer, so the home tabs, not the drawer, are showing on return.
        // UserAccountDetailActivity gets 2 from the coupon item and 0 from the account info item.
        switch (view.getId()) {
            case R.id.card_coupon_item:
                UserAccountDetailActivity.startActivity(this, 2);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.problem_post:
                UiKitUtil.startWebActivity(context, getString(R.string.user_problem_submit), "http://feedback.example/bookweb/sign/feedback.html");
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.count_info:
                UserAccountDetailActivity.startActivity(this, 0);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.user_change:
                UiKitUtil.startLoginActivity(context, 10002);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.user_rechage:
                UiKitUtil.startReChargeActivity(this);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.user_message:
                UserMessageActivity.startActivity(this);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.close_drawer:
            case R.id.drawer_layout_user:
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.history_view:
                UiKitUtil.startBookListActivity(this);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            case R.id.user_setting:
                // Settings opens for a result with 10002, so returning from it goes through
                // onActivityResult and restores the current tab.
                UiKitUtil.startShareFloatActivityForResult(context, new Intent(HomePageActivity.this, UserSettingActivity.class), 10002);
                drawerLayout.closeDrawer(drawerLayoutUser);
                break;
            default:
                break;
        }

    }

    // Refreshes the drawer for the signed-in user, or shows a not-logged-in alert when loginStatus
    // is false. Alert marks are first drawn from the stored application flags, and then the
    // presenter's account query starts. The alias message goes out only while the jg_statue
    // preference is false, and mAliasCallback sets it true only on success, so each onResume tries
    // again until JPush accepts.
    public void showUserInfo() {
        final UserInfo userInfo = LoginUtil.getInstance().getUserInfo();
        if (LoginUtil.getInstance().loginStatus()) {
            Glide.with(this).load(userInfo.getHeadImg()).apply(GlideRequestOptionsUtil.optionsUser).into(userIcon);
            userName.setText(userInfo.getNick());
            // A utype of -1 labels the switch button as login instead of switch account; a null
            // utype counts as an ordinary account.
            if (userInfo.getUtype() != null && userInfo.getUtype() == -1) {
                userChangeTv.setText(R.string.user_login);
            } else {
                userChangeTv.setText(R.string.user_change);
            }
            showAlertMsg();
            getP().getUserAccountInfo();
            //Set Alias
            if (!SharedPreferencesUtil.getInstance().getBoolean("jg_statue", false)) {
                mJGHandler.sendMessage(mJGHandler.obtainMessage(MSG_SET_ALIAS, userInfo.userId));
            }
        } else {
            AlertPopDialog.alert(this, null, "您还未登录，请重新登录！", null, "确定", null, null);
        }
    }

    // Fills the account panel with balance, book coupon count, card coupon count and extension
    // items. Ticket summaries with category "0" add to book coupons and those with "1" add to card
    // coupons; other categories are ignored.
    public void showUserAccountInfo(@NonNull QueryUserAccountResponse.Body body) {

        AccountInfo accountInfo = body.accountInfo;
        CoinNumber.setText("" + accountInfo.getBalance());
        int bookCouponNumber = 0;
        int cardCouponNumber = 0;
        boolean cardCouponExpirated = false;
        if (accountInfo.getTickets() != null) {
            // Converts the clock from milliseconds to seconds so that it matches expiretime.
            Long curTimeStamp = System.currentTimeMillis() / 1000;
            for (TicketSummaryInf tickSum : accountInfo.getTickets()) {
                if ("0".equals(tickSum.getCategoryId())) {
                    bookCouponNumber += tickSum.getTotal();
                } else if ("1".equals(tickSum.getCategoryId())) {
                    cardCouponNumber += tickSum.getTotal();
                    // A card coupon is flagged when its expiretime falls less than a day (86400 s)
                    // after now. For example, with now at 1,000,000 s an expiretime of 1,050,000
                    // is below 1,086,400 and sets the flag; later summaries are still counted but
                    // no longer parsed. An empty expiretime is skipped, and a non-numeric one
                    // makes Long.valueOf throw.
                    if (!cardCouponExpirated && !StringUtils.isEmpty(tickSum.getExpiretime())) {
                        Long expireTime = Long.valueOf(tickSum.getExpiretime());
                        if (expireTime.compareTo(curTimeStamp + 60 * 60 * 24) < 0) {
                            cardCouponExpirated = true;
                        }
                    }
                }
            }
        }
        // Stored on the application object so that showAlertMsg shows the same state both here and
        // on the next showUserInfo.
        UUBookApplication.getInstance().setAlertUserCardExpired(cardCouponExpirated);
        // A null msginfo leaves the previous unread-message flag unchanged; otherwise any total
        // above zero turns the message mark on and zero or null turns it off.
        if (body.msginfo != null) {
            if (body.msginfo.getTotalNum() != null && body.msginfo.getTotalNum() > 0) {
                UUBookApplication.getInstance().setAlertUserMessage(true);
            } else {
                UUBookApplication.getInstance().setAlertUserMessage(false);
            }
        }
        showAlertMsg();
        bookCoupon.setText(String.valueOf(bookCouponNumber));
        // The card count goes through a format resource, which must take one integer argument.
        cardCouponNum.setText(String.format(getResources().getString(R.string.user_card_num_str), cardCouponNumber));
        extItemAdapter.setNewData(body.extItems);
    }

    // Reads only the two application-wide flags, so what it shows depends on the latest account
    // response stored. GONE, unlike INVISIBLE, keeps a hidden mark from taking up space.
    private void showAlertMsg() {
        if (UUBookApplication.getInstance().getAlertUserMessage()) {
            msgAlertImg.setVisibility(View.VISIBLE);
        } else {
            msgAlertImg.setVisibility(View.GONE);
        }
        if (UUBookApplication.getInstance().getAlertUserCardExpired()) {
            cardCouponDesc.setVisibility(View.VISIBLE);
            cardCouponAlertImg.setVisibility(View.VISIBLE);
            cardCouponDesc.setText(getResources().getString(R.string.user_card_expired_alert_str));
        } else {
            cardCouponDesc.setVisibility(View.GONE);
            cardCouponAlertImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("-------------------------requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Request and result codes are ignored; every returning activity puts the pager back on
        // the tab it was opened from.
        lastSelectedPosition = mViewPager.getCurrentItem();
        mIndicatorViewPager.setCurrentItem(lastSelectedPosition, false);//重置Pange
    }

    // Jumps straight to tab 0, the boutique tab, without animation.
    public void setSelectedPosition() {
        mIndicatorViewPager.setCurrentItem(0, false);//重置Pange
    }

    @Override
    public MainPagePresent newP() {
        return new MainPagePresent();
    }

    @Override
    protected void initSystemBarTint() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_view;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isFragmentPage() {
        return true;
    }

    // Maps each tab id to a title, icon and fragment. The id list chosen in initData runs 0 to n-1
    // in order in both cases, so getFragmentForPage can switch on the pager position directly.
    private class TabBarFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private int[] positions;

        public TabBarFragmentAdapter(FragmentManager fragmentManager, int[] positions) {
            super(fragmentManager);
            this.positions = positions;
        }

        /**
         * Titles are rebuilt on every call; an id outside 0 to 5 would leave a null entry.
         */
        private String[] getTitles(int[] positions) {
            String[] titles = null;
            if (positions != null) {
                titles = new String[positions.length];
                for (int i = 0; i < positions.length; ++i) {
                    if (positions[i] == 0) {
                        titles[i] = HomePageActivity.this.getResources().getString(R.string.boutique);
                    } else if (positions[i] == 1) {
                        titles[i] = HomePageActivity.this.getResources().getString(R.string.feature);
                    } else if (positions[i] == 2) {
                        titles[i] = HomePageActivity.this.getResources().getString(R.string.bookrack);
                    } else if (positions[i] == 3) {
                        titles[i] = HomePageActivity.this.getResources().getString(R.string.cable_well);
                    } else if (positions[i] == 4) {
                        titles[i] = HomePageActivity.this.getResources().getString(R.string.bookstack);
                    } else if (positions[i] == 5) {
                        AppConfig config = UUBookApplication.getInstance().getAppConfig();
                        if (config != null && !TextUtils.isEmpty(config.getGameMenuName())) {
                            titles[i] = config.getGameMenuName();
                        } else {
                            titles[i] = HomePageActivity.this.getResources().getString(R.string.game);
                        }
                    }
                }
            }
            return titles;
        }

        private int[] getTitleIcons(int[] positions) {
            int[] titleIcons = null;
            if (positions != null) {
                titleIcons = new int[positions.length];
                for (int i = 0; i < positions.length; ++i) {
                    if (positions[i] == 0) {
                        titleIcons[i] = R.drawable.a_boutique_bg;
                    } else if (positions[i] == 1) {
                        titleIcons[i] = R.drawable.a_feature_bg;
                    } else if (positions[i] == 2) {
                        titleIcons[i] = R.drawable.a_bookshelf_bg;
                    } else if (positions[i] == 3) {
                        titleIcons[i] = R.drawable.a_cable_well_bg;
                    } else if (positions[i] == 4) {
                        titleIcons[i] = R.drawable.a_book_stack_bg;
                    } else if (positions[i] == 5) {
                        titleIcons[i] = R.drawable.a_game_bg;
                    }
                }
            }
            return titleIcons;

        }

        @Override
        public int getCount() {
            // Tab count is the title array length, so five or six; a null id list gives zero.
            return getTitles(positions) == null ? 0 : getTitles(positions).length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is passed in and inflates the tab layout only
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_home_tab, container, false);
            }
            TextView textView = convertView.findViewById(R.id.tv_title);
            ImageView imageView = convertView.findViewById(R.id.icon);

            String title = getTitles(positions)[position];
            int iconResId = getTitleIcons(positions)[position];
            imageView.setImageResource(iconResId);
            textView.setText(title);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            BaseFragment fragment = null;
            // Creates a new fragment on each call; a position outside 0 to 5 returns null.
            switch (position) {
                case 0:
                    fragment = BoutiqueFragment.newInstance();
                    break;
                case 1:
                    fragment = FeatureFragment.newInstance();
                    break;
                case 2:
                    fragment = BookRackFragment.newInstance();
                    break;
                case 3:
                    fragment = WellCableFragment.newInstance();
                    break;
                case 4:
                    fragment = BookStackFragment.newInstance();
                    break;
                case 5:
                    fragment = GameFragment.newInstance();
                    break;
            }
            return fragment;
        }
    }

    // Handles the JPush alias result. Only code 0 stores jg_statue as true; a timeout (6002) or
    // any other code is only logged, so the flag stays false and the next showUserInfo sends the
    // alias again.
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    SharedPreferencesUtil.getInstance().putBoolean("jg_statue", true);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            LogUtils.d("TagAliasCallback: " + logs);
        }
    };

    // Handles alias requests on the thread that created the activity. msg.obj must be the user id
    // String that showUserInfo puts there, and tags are passed as null.
    @SuppressLint("HandlerLeak")
    private final Handler mJGHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtils.d("Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    LogUtils.d("Unhandled msg - " + msg.what);
            }
        }
    };
}

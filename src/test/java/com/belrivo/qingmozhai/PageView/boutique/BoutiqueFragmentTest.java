/*
 * Tests the boutique tab. The first test logs in and waits for three channel pages and the banner.
 * It then clicks a portlet's book, its "more" link, search and the avatar, and reads the intent
 * each click starts. The avatar is clicked twice: once with a user, when a temporary EventBus
 * subscriber catches the drawer event, and once after the user is deleted. The second test
 * detaches and reattaches the fragment and waits for the pager to regain its height. The third
 * feeds ChannelAdapter single portlets built from JSON and counts how each style splits the books
 * between the row's two nested lists.
 */
package com.belrivo.qingmozhai.PageView.boutique;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivo.framework.event.BusProvider;
import com.belrivo.qingmozhai.Adapter.BookAdapter.ChannelAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.PageView.BookView.BoutqueMoreActivity;
import com.belrivo.qingmozhai.PageView.SearchActivity;
import com.belrivo.qingmozhai.PageView.UserRegisterViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.event.HomeDrawerEvent;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BoutiqueFragmentTest {

    /**
     * Records every HomeDrawerEvent posted while it is registered; the list is read only after
     * unregistering.
     */
    public static class DrawerEvents {
        final List<HomeDrawerEvent> events = new ArrayList<>();

        @Subscribe
        public void on(HomeDrawerEvent event) {
            events.add(event);
        }
    }

    /** Channel tabs, the first channel's portlets, the carousel; a book, "more", search and the avatar. */
    @Test
    public void boutiqueTab() {
        TestSupport.login();
        BoutiqueFragment boutique = StoreHost.show(BoutiqueFragment.newInstance());
        idleUntil(() -> boutique.mViewPager.getAdapter().getCount() == 3);
        idleUntil(() -> boutique.mBannerLl.getVisibility() == View.VISIBLE);

        BoutiqueListFragment channel = StoreHost.child(boutique, BoutiqueListFragment.class);
        RecyclerView portlets = StoreHost.list(channel.getView());
        // items(portlets, 4) yields the adapter once four portlets are present, and the first of
        // them is checked by name.
        assertEquals("主编力荐", ((Portlet) StoreHost.items(portlets, 4).getData().get(0)).getName());
        idleUntil(() -> portlets.findViewHolderForAdapterPosition(0) != null);
        View row = portlets.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView top = row.findViewById(R.id.recyclerView);
        // Position 1 of the first portlet's nested book list is book 1004, which the detail intent
        // must carry.
        StoreHost.click(top, 1);
        Intent detail = StoreHost.started();
        assertEquals(BookDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("bookid"));

        row.findViewById(R.id.more_view).performClick();
        Intent more = StoreHost.started();
        assertEquals(BoutqueMoreActivity.class.getName(), more.getComponent().getClassName());
        // The more screen receives the whole Portlet as a serializable extra, and its id 101
        // identifies the first portlet.
        assertEquals(101, ((Portlet) more.getSerializableExtra("choiceness")).getId());

        boutique.getView().findViewById(R.id.search_user_top).performClick();
        assertEquals(SearchActivity.class.getName(), StoreHost.started().getComponent().getClassName());

        DrawerEvents drawer = new DrawerEvents();
        // Registered just before the click and unregistered right after, so it captures only the
        // event from this click; get(0) throws unless the event was delivered during performClick.
        BusProvider.getEventBus3().register(drawer);
        idleUntil(() -> true); // ButterKnife takes the next click once the last one has been handled
        boutique.getView().findViewById(R.id.profile_image).performClick();
        BusProvider.getEventBus3().unregister(drawer);
        assertTrue(drawer.events.get(0).isOpen);
        LoginUtil.getInstance().deleteUserInfo(); // no user: the avatar opens the login screen
        idleUntil(() -> true);
        boutique.getView().findViewById(R.id.profile_image).performClick();
        assertEquals(UserRegisterViewActivity.class.getName(), StoreHost.started().getComponent().getClassName());
    }

    /** The pager keeps the channel page's full height when the tab's view is rebuilt (Home drops far tabs' views). */
    @Test
    public void channelPageSizedAfterTabViewRebuilt() {
        TestSupport.server();
        BoutiqueFragment boutique = StoreHost.show(BoutiqueFragment.newInstance());
        StoreHost.items(StoreHost.list(StoreHost.child(boutique, BoutiqueListFragment.class).getView()), 4);
        // Any height over 1000 px counts as the channel page being laid out; the exact value then
        // becomes the target after the rebuild.
        idleUntil(() -> boutique.mViewPager.getHeight() > 1000);
        int height = boutique.mViewPager.getHeight();
        // Detach and attach tear down and recreate the fragment's view while keeping the same
        // instance; commitNow applies each step at once.
        boutique.getFragmentManager().beginTransaction().detach(boutique).commitNow();
        boutique.getFragmentManager().beginTransaction().attach(boutique).commitNow();
        // The recreated view gets new child fragments, so the portlets are awaited again before
        // the heights are compared.
        StoreHost.items(StoreHost.list(StoreHost.child(boutique, BoutiqueListFragment.class).getView()), 4);
        idleUntil(() -> boutique.mViewPager.getHeight() == height);
    }

    /** Portlet styles: "0" grid of 4, "1" list of 3, "2" one listed and 4 in the grid, "3" two and 4 (also with 1 book). */
    @Test
    public void portletStylesSplitBooks() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        ChannelAdapter adapter = new ChannelAdapter();
        list.setAdapter(adapter);
        // Each case is {styleid, number of books, expected count in recyclerView, expected count
        // in list_hor_view}. For example, style "3" with 7 books gives 2 and 4, and with 1 book it
        // gives 1 and 0.
        String[][] cases = {{"0", "6", "0", "4"}, {"1", "5", "3", "0"}, {"2", "1", "1", "0"}, {"2", "7", "1", "4"},
                {"3", "1", "1", "0"}, {"3", "2", "2", "0"}, {"3", "7", "2", "4"}};
        for (String[] c : cases) {
            StringBuilder books = new StringBuilder();
            for (int i = 0; i < Integer.parseInt(c[1]); i++) {
                // Builds the books array with ids 0 to n-1 and a comma before every entry but the
                // first; for n = 2 this is {"bookid":"0"},{"bookid":"1"}.
                books.append(i == 0 ? "" : ",").append("{\"bookid\":\"").append(i).append("\"}");
            }
            Portlet portlet = new Gson().fromJson("{\"id\":1,\"styleid\":\"" + c[0] + "\",\"books\":[" + books + "]}", Portlet.class);
            // One adapter and one row are reused for every case, so the wait below also needs no
            // pending layout before the counts are read.
            adapter.setNewData(Collections.singletonList(portlet));
            idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null && !list.isLayoutRequested());
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            String got = ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount() + "+"
                    + ((RecyclerView) row.findViewById(R.id.list_hor_view)).getAdapter().getItemCount();
            // The message names the failing case, such as "style 2 with 7"; the values compare as
            // "recyclerView count+list_hor_view count", e.g. "1+4".
            assertEquals("style " + c[0] + " with " + c[1], c[2] + "+" + c[3], got);
        }
    }
}

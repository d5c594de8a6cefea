/*
 * Search screen with two states: a start panel of hot terms and local history, and a result area
 * inside a state controller that shows loading, empty, error or content views. Every search path
 * goes through search(): the keyboard action, the search button, a hot term, a history row and the
 * error view's retry. search() trims the keyword, writes it into the box, saves it to history,
 * refreshes the history list, and asks the presenter for results. The presenter answers through
 * loadSearchBean or loadSearchBeanError.
 */
package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.Adapter.SearchAdapter.SearchAdapter;
import com.belrivo.qingmozhai.Adapter.SearchAdapter.SearchHistoryAdapter;
import com.belrivo.qingmozhai.Adapter.SearchAdapter.SearchHotCateAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.HistorySearchBean;
import com.belrivo.qingmozhai.greendaot.local.SearchRecordRepository;
import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import com.belrivo.qingmozhai.mvp.present.SearchPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索：热门搜索词、搜索历史（本地），按关键字搜索书籍
 */
public class SearchActivity extends BaseActivity<SearchPresent> {

    /**
     * These views are found in bindUI and used from initData onward, so bindUI must run first.
     */
    EditText mSearchEdit;
    View mStartPanel;
    View mHistoryLl;
    CustomXStateController mXStateController;

    SearchHotCateAdapter mHotAdapter;
    SearchHistoryAdapter mHistoryAdapter;
    SearchAdapter mSearchAdapter;

    /**
     * The last keyword that passed the emptiness check; the error view's retry searches it again.
     */
    private String mKeyword;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mSearchEdit = findViewById(R.id.search_edit);
        mStartPanel = findViewById(R.id.search_start_ll);
        mHistoryLl = findViewById(R.id.search_history_ll);
        mXStateController = findViewById(R.id.xStateController);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView hotRecyclerView = findViewById(R.id.hot_recyclerView);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHotAdapter = new SearchHotCateAdapter();
        mHotAdapter.setOnSearchHotClickListener(new SearchHotCateAdapter.OnSearchHotClickListener() {
            @Override
            public void hotClick(int categoryId, String hot) {
                // The category id is ignored; only the hot term's text is searched.
                search(hot);
            }
        });
        hotRecyclerView.setAdapter(mHotAdapter);

        RecyclerView historyRecyclerView = findViewById(R.id.history_recyclerView);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new SearchHistoryAdapter();
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 末项为"清空搜索历史"
                if (position == adapter.getItemCount() - 1) {
                    // showHistory rebuilds the section from the repository so it reflects the
                    // cleared state.
                    SearchRecordRepository.getInstance().deleteAllHistorySearch();
                    showHistory();
                } else {
                    // Any other row searches the text saved in that history entry.
                    search(mHistoryAdapter.getItem(position).getName());
                }
            }
        });
        historyRecyclerView.setAdapter(mHistoryAdapter);

        RecyclerView resultRecyclerView = findViewById(R.id.result_recyclerView);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SearchAdapter();
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the book detail screen for the tapped result's book id.
                UiKitUtil.startBookDetailActivity(context, mSearchAdapter.getItem(position).getBookid());
            }
        });
        resultRecyclerView.setAdapter(mSearchAdapter);
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats mKeyword instead of reading the box, which may have been edited
                // since.
                search(mKeyword);
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mSearchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // 清空输入框时回到热门和历史
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box switches back. Typing new text keeps the old results on screen
                // until the next search.
                if (s.length() == 0) {
                    mStartPanel.setVisibility(View.VISIBLE);
                    mXStateController.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mSearchEdit.getText().toString());
            }
        });
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // History is read at once from local storage; hot terms arrive later through
        // loadHotSearch.
        showHistory();
        getP().loadHotSearch();
    }

    private void showHistory() {
        List<HistorySearchBean> list = SearchRecordRepository.getInstance().getSearchList();
        // A null list hides the history section. An empty list still shows it, holding only the
        // clear row.
        if (list == null) {
            mHistoryLl.setVisibility(View.GONE);
            return;
        }
        mHistoryLl.setVisibility(View.VISIBLE);
        // The copy keeps the reverse and the added clear row from changing the repository's list.
        list = new ArrayList<>(list);
        // 最近的搜索在前，末尾加一项作为"清空搜索历史"行
        Collections.reverse(list);
        // The blank bean is the clear row; the click handler recognizes it by its last position.
        list.add(new HistorySearchBean());
        mHistoryAdapter.setNewData(list);
    }

    private void search(String keyword) {
        // The keyword is trimmed before the empty check, so a keyword of only spaces is ignored.
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mKeyword = keyword;
        // The box is rewritten only when its text differs, and the cursor goes to the end. The
        // resulting text-change callback sees non-empty text, so it leaves the panels alone.
        if (!keyword.equals(mSearchEdit.getText().toString())) {
            mSearchEdit.setText(keyword);
            mSearchEdit.setSelection(keyword.length());
        }
        // The history list is reloaded after each insert, so the new keyword appears first.
        SearchRecordRepository.getInstance().insertHistory(new HistorySearchBean(keyword));
        showHistory();
        // Hides the start panel and shows the loading view until one of the presenter callbacks
        // replaces it.
        mStartPanel.setVisibility(View.GONE);
        mXStateController.setVisibility(View.VISIBLE);
        mXStateController.showLoadingView();
        getP().getSearchData(keyword);
    }

    public void loadSearchBean(List<SearchBook> list) {
        mSearchAdapter.setNewData(list);
        // A null or empty result shows the empty view instead of an empty list.
        if (list == null || list.isEmpty()) {
            mXStateController.showEmptyView();
        } else {
            mXStateController.showContentView();
        }
    }

    public void loadSearchBeanError(NetError e) {
        // The error view gets the generic data_error text; retrying goes through the listener set
        // in initData.
        mXStateController.showErrorView(getString(R.string.data_error), null);
    }

    public void loadHotSearch(List<HotSearchInfo> list) {
        mHotAdapter.setNewData(list);
    }

    public void loadHotSearchError(NetError e) {
        // A failure only shows a toast; the hot list keeps whatever it held before.
        showToast(R.string.data_error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public SearchPresent newP() {
        return new SearchPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.SEARCH.getValue();
    }
}

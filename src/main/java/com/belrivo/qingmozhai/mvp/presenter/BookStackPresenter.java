/*
 * Presenter contract for categories by gender and the category page. It also fetches a category's
 * books, paged, with sort and book-status filters.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BookStackPresenter {
    void getCategoryList(String gender);

    void getCategoryListPage();

    void getCategoryBookList(Integer  categoryId, Integer tabIndex, Integer page, String sort, Integer bookStatus);
}

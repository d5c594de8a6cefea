/*
 * Callbacks for the book detail screen: showing and hiding progress, the book itself, related
 * books, the chapter list, share data, an add confirmation, and errors.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import com.belrivo.qingmozhai.mvp.bean.ShareData;

import java.util.List;

/**
 * 显示图书详细信息
 */
public interface BookDetailView {

    void showProgress();

    void hideProgress();

    void showBookMsg(Book book);

    void showBookRelation(List<RelationBook> charpterRelationBooks);

    void showBookChapeter(List<Charpter> charpterList);

    /**
     * Errors carry a numeric code as well as the message.
     */
    void showErrorMsg(int errCode,String errMsg);

    void showShareInfo(ShareData shareData);

    void showAddSuccess();
}

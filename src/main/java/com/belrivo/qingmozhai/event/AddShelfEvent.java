/*
 * Immutable carrier of one book id, set once in the constructor and only read afterwards.
 */
package com.belrivo.qingmozhai.event;

/**
 * 书籍加入书架后发出（书籍详情、阅读页据此更新按钮）
 */
public class AddShelfEvent {
    private String bookId;

    public AddShelfEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}

package com.belrivo.qingmozhai.mvp.bean;

/**
 * A shelf change posted to the server (positions for "Move", 0-based).
 */
public class ShelfEvent {
    public String bookid;
    public int newPosition;
    public int oldPosition;
}

/*
 * Parcelable chapter model in which writeToParcel and the Parcel constructor move every field,
 * including the local _id, in one matching order. Because _id is transient, Gson skips it by
 * default, so server data never fills it and only the local store sets it. readRecord has a getter
 * but no setter, so its value comes only from parsed data or a parcel.
 */
package com.belrivo.qingmozhai.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 章节：服务器章节列表中的一项（Gson 按字段名读取），也是本地表 CHARPTER 的一行。
 * bookid + chapterid 唯一；isRead 只在本地设置。
 */
public class Charpter implements Parcelable {

    //本地行号，不属于服务器数据
    private transient Long _id;
    private String bookid;
    private String chapterid;
    private int chapterorder;
    private String chaptername;
    //"0" 免费，"1" 收费
    private String vip;
    /**
     * Primitive int, so a chapter without a fee reads 0.
     */
    private int fee;
    //"1" 已读
    private String isRead;
    //服务器标记的阅读记录，不入库
    private boolean readRecord;

    public Charpter() {
    }

    protected Charpter(Parcel in) {
        // writeValue and readValue keep null distinct from 0, so a chapter with no local row still
        // has a null _id after the round trip.
        _id = (Long) in.readValue(Long.class.getClassLoader());
        bookid = in.readString();
        chapterid = in.readString();
        chapterorder = in.readInt();
        chaptername = in.readString();
        vip = in.readString();
        fee = in.readInt();
        isRead = in.readString();
        // Written as byte 1 or 0; any nonzero byte reads back as true.
        readRecord = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly, or every later field is read into
        // the wrong slot.
        dest.writeValue(_id);
        dest.writeString(bookid);
        dest.writeString(chapterid);
        dest.writeInt(chapterorder);
        dest.writeString(chaptername);
        dest.writeString(vip);
        dest.writeInt(fee);
        dest.writeString(isRead);
        dest.writeByte((byte) (readRecord ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CollBookBean's createTypedArrayList uses this creator to rebuild each chapter in its list.
     */
    public static final Creator<Charpter> CREATOR = new Creator<Charpter>() {
        @Override
        public Charpter createFromParcel(Parcel in) {
            return new Charpter(in);
        }

        @Override
        public Charpter[] newArray(int size) {
            return new Charpter[size];
        }
    };

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getChapterorder() {
        return chapterorder;
    }

    public void setChapterorder(int chapterorder) {
        this.chapterorder = chapterorder;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean isReadRecord() {
        return readRecord;
    }
}

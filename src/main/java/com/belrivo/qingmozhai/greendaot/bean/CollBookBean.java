/*
 * Parcelable model of a locally kept book that can be passed between components. writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor reads them back in exactly that
 * order, so the two must always change together. The chapter list travels in the parcel as a typed
 * list of Charpter. Shelf state is kept as a string and is turned into a boolean by
 * isBookCollection.
 */
package com.belrivo.qingmozhai.greendaot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrivo.qingmozhai.mvp.bean.Charpter;

import java.util.List;

/**
 * 本地保存的书籍（表 COLL_BOOK_BEAN，主键 bookid，DAO 见 greendaot.db.CollBookBeanDao）。
 * 章节列表不存在本表，只随对象和 Parcel 传递。
 */
public class CollBookBean implements Parcelable {

    /**
     * Key of the book; the id-only constructor builds a stub whose other fields are null and whose
     * isUpdate is false.
     */
    private String bookid;
    private String title;
    private String author;
    private String bookPic;
    private String intro;
    //"1" 已加入书架
    private String isCollection;
    //存在尚未下载的免费章节
    private boolean isUpdate;
    //yyyy-MM-dd'T'HH:mm:ss
    private String updated;
    private String lastRead;

    private List<Charpter> bookChapters;

    public CollBookBean() {
    }

    public CollBookBean(String bookid) {
        this.bookid = bookid;
    }

    /**
     * Each read must mirror the matching write in writeToParcel; a field added in one place but
     * not the other shifts every later value.
     */
    protected CollBookBean(Parcel in) {
        bookid = in.readString();
        title = in.readString();
        author = in.readString();
        bookPic = in.readString();
        intro = in.readString();
        isCollection = in.readString();
        // Written as byte 1 for true and 0 for false; any nonzero byte reads back as true.
        isUpdate = in.readByte() != 0;
        updated = in.readString();
        lastRead = in.readString();
        // If a null list was written, createTypedArrayList gives null here, so bookChapters may be
        // null after unparceling; each element is rebuilt through Charpter.CREATOR.
        bookChapters = in.createTypedArrayList(Charpter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookid);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(bookPic);
        dest.writeString(intro);
        dest.writeString(isCollection);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeString(updated);
        dest.writeString(lastRead);
        dest.writeTypedList(bookChapters);
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel and to create
     * arrays of it.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };

    /**
     * Putting the constant first means a null isCollection gives false instead of throwing; "0" or
     * any other value also means not on the shelf.
     */
    public boolean isBookCollection() {
        return "1".equals(isCollection);
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookPic() {
        return bookPic;
    }

    public void setBookPic(String bookPic) {
        this.bookPic = bookPic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public List<Charpter> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<Charpter> bookChapters) {
        this.bookChapters = bookChapters;
    }

    /**
     * Returns the same stored list as getBookChapters, not a copy, so changes a caller makes to it
     * change this book's chapters.
     */
    public List<Charpter> getBookChapterList() {
        return bookChapters;
    }
}

/*
 * Turns the cached text of one chapter at a time into pages sized to the PageView, and paints the
 * current page onto the bitmap PageView supplies. Navigation funnels into openChapterAt, which
 * resets the page state, has parseCurChapter read and paginate the cache, and asks the listener
 * for the current and next chapter when they are missing. mStatus drives both drawing and paging.
 * Pages can be built only once the chapter list is ready (refreshChapterList) and the view has a
 * size (prepareDisplay), in either order.
 */
package com.belrivo.qingmozhai.readveiw.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;

import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.framework.utils.StringUtils;
import com.belrivo.qingmozhai.greendaot.bean.BookRecordBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;
import com.belrivo.qingmozhai.readveiw.manager.ReadSettingManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器的页面加载器：按章节位置（从 0 开始）打开章节，从缓存读取正文并按视图大小、字号、行距和段距分页
 * （首页带章节标题），翻页、翻章，并把章节与页码的变化报告给监听者。未缓存的章节交给监听者去请求，
 * 请求完成后由 {@link #openChapter()}、{@link #chapterError()} 或 {@link #chapterPayError()} 告知结果。
 * 阅读记录（章节位置与页码）保存在 BookRecordBean 中，重新打开该章节时恢复到记录的页。
 */
public class PageLoader {
    private static final String TAG = "PageLoader";

    // 页面状态
    public static final int STATUS_LOADING = 1;         // 正在加载
    public static final int STATUS_FINISH = 2;          // 加载完成
    public static final int STATUS_ERROR = 3;           // 加载错误
    public static final int STATUS_EMPTY = 4;           // 章节内容为空
    public static final int STATUS_CATEGORY_EMPTY = 5;  // 目录为空
    public static final int STATUS_PAY = 8;             // 付费章节，需购买

    // 页边距 (dp)
    private static final int DEFAULT_MARGIN_HEIGHT = 28;
    private static final int DEFAULT_MARGIN_WIDTH = 15;
    // 页眉页脚字号与标题加大的字号 (sp)
    private static final int DEFAULT_TIP_SIZE = 12;
    private static final int EXTRA_TITLE_SIZE = 4;
    // 段首缩进
    private static final String INDENT = "\u3000\u3000";

    private final PageView mPageView;
    private final CollBookBean mCollBook;
    private OnPageChangeListener mPageChangeListener;
    private List<Charpter> mChapterList;

    private Paint mTipPaint;
    private TextPaint mTitlePaint;
    private TextPaint mTextPaint;
    private int mBgColor;
    private PageStyle mPageStyle;
    private boolean isNightMode;

    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mMarginWidth;
    private int mMarginHeight;
    /**
     * Visible area is the view size minus a margin on each side. It is set in prepareDisplay and
     * stays zero until then, which keeps parseCurChapter from paginating.
     */
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mTextSize;
    private int mTitleSize;
    /**
     * The gap between lines is half the font size; the Para values are the space left below a
     * paragraph's last line.
     */
    private int mTextInterval;
    private int mTitleInterval;
    private int mTextPara;
    private int mTitlePara;

    /**
     * mCurPageList and mCurPage are read for paging and drawing only when this is STATUS_FINISH,
     * the one state in which parseCurChapter has filled both.
     */
    private int mStatus = STATUS_LOADING;
    /**
     * Becomes true once refreshChapterList finds at least one chapter. Navigation and parsing do
     * nothing before that, and closeBook clears it again.
     */
    private boolean isChapterListPrepare;
    private int mCurChapterPos = 0;
    private List<TxtPage> mCurPageList;
    private TxtPage mCurPage;
    // 当前章节的正文就绪时要显示的页
    private int mPendingPagePos;
    private int mBatteryLevel = 100;

    public PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        ReadSettingManager settings = ReadSettingManager.getInstance();
        mPageStyle = settings.getPageStyle();
        isNightMode = settings.isNightMode();
        mMarginWidth = ScreenUtils.dpToPxInt(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ScreenUtils.dpToPxInt(DEFAULT_MARGIN_HEIGHT);

        mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipPaint.setTextSize(ScreenUtils.spToPxInt(DEFAULT_TIP_SIZE));
        mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setFakeBoldText(true);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The paints above must exist first, because this call and applyPageStyle set their size
        // and colour. The view size is still unknown, so no pages are built here.
        setUpTextParams(settings.getTextSize());
        applyPageStyle();
        mPageView.setPageMode(settings.getPageMode());
    }

    /**
     * Everything scales from the body size in pixels. For example, 40px text gives a line gap of
     * 20 and paragraph space of 40. The title is 4sp larger, and its gaps are derived the same
     * way.
     */
    private void setUpTextParams(int textSize) {
        mTextSize = textSize;
        mTitleSize = mTextSize + ScreenUtils.spToPxInt(EXTRA_TITLE_SIZE);
        mTextInterval = mTextSize / 2;
        mTitleInterval = mTitleSize / 2;
        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void applyPageStyle() {
        // Night mode overrides the chosen style without replacing it, so turning night mode off
        // restores the earlier background.
        PageStyle style = isNightMode ? PageStyle.NIGHT : mPageStyle;
        Context context = mPageView.getContext();
        int textColor = ContextCompat.getColor(context, style.getFontColor());
        mBgColor = ContextCompat.getColor(context, style.getBgColor());
        mTipPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTextPaint.setColor(textColor);
    }

    /**
     * PageView 尺寸确定或改变时调用。
     */
    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mMarginHeight * 2;
        // Only these two states are rebuilt. In LOADING, mCurPage is null and the page chosen by
        // openChapterAt is kept, so a chapter opened before the view had a size gets paginated
        // now. In FINISH, the current page index is kept; the text at that index can differ after
        // a size change.
        if (mStatus == STATUS_FINISH || mStatus == STATUS_LOADING) {
            if (mCurPage != null) mPendingPagePos = mCurPage.position;
            parseCurChapter();
        }
        mPageView.drawCurPage(0);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public CollBookBean getCollBook() {
        return mCollBook;
    }

    public int getPageStatus() {
        return mStatus;
    }

    /**
     * @return 当前章节位置，从 0 开始
     */
    public int getChapterPos() {
        return mCurChapterPos;
    }

    /**
     * @return 当前章节序号，从 1 开始
     */
    public int getChapterOrder() {
        return mCurChapterPos + 1;
    }

    /**
     * @return 当前页在本章中的位置，从 0 开始
     */
    public int getPagePos() {
        return mCurPage == null ? 0 : mCurPage.position;
    }

    public Charpter getCurrTxtChapter() {
        if (mChapterList == null || mCurChapterPos < 0 || mCurChapterPos >= mChapterList.size()) {
            return null;
        }
        return mChapterList.get(mCurChapterPos);
    }

    /**
     * 当前页开头的一段文字（书签的摘要）。
     */
    public String getFormatHeadLine() {
        if (mCurPage == null) return "";
        StringBuilder sb = new StringBuilder();
        // Title lines are skipped unless the page holds nothing else. Full-width spaces are
        // removed and the result stops at 30 characters: two 20-character lines give the first 30
        // characters.
        int start = mCurPage.lines.size() > mCurPage.titleLines ? mCurPage.titleLines : 0;
        for (int i = start; i < mCurPage.lines.size() && sb.length() < 30; i++) {
            sb.append(mCurPage.lines.get(i).replace("\u3000", "").trim());
        }
        return sb.length() > 30 ? sb.substring(0, 30) : sb.toString();
    }

    /**
     * 目录（CollBookBean.getBookChapters()）已就绪，打开 pos 位置的章节；若阅读记录停在这一章，则恢复到记录的页。
     */
    public void refreshChapterList(int pos) {
        mChapterList = mCollBook.getBookChapters();
        if (mChapterList == null || mChapterList.isEmpty()) {
            isChapterListPrepare = false;
            mStatus = STATUS_CATEGORY_EMPTY;
            mPageView.drawCurPage(0);
            return;
        }
        isChapterListPrepare = true;
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        // Clamps into range: with 10 chapters, a pos of 15 opens chapter 9 and -1 opens chapter 0.
        pos = Math.max(0, Math.min(pos, mChapterList.size() - 1));
        openChapterAt(pos, getRecordPagePos(pos), 0);
    }

    /**
     * 当前章节的正文已存入缓存：解析并显示。
     */
    public void openChapter() {
        // Parses mCurChapterPos with the page chosen when it was opened. If the cache still lacks
        // the chapter, parseCurChapter returns false and the status stays LOADING.
        if (!isChapterListPrepare) return;
        parseCurChapter();
        mPageView.drawCurPage(0);
    }

    /**
     * 当前章节加载失败。
     */
    public void chapterError() {
        // Only the status changes. Any earlier page list stays in place but is ignored, because
        // drawing and paging check mStatus first.
        mStatus = STATUS_ERROR;
        mPageView.drawCurPage(0);
    }

    /**
     * 当前章节需要购买（或登录）后才能阅读。
     */
    public void chapterPayError() {
        mStatus = STATUS_PAY;
        mPageView.drawCurPage(0);
    }

    public void skipToChapter(int pos) {
        skipToChapter(pos, 0);
    }

    /**
     * 跳到 pos 位置章节的第 pagePos 页（超出则为最后一页）。
     */
    public void skipToChapter(int pos, int pagePos) {
        if (!isChapterListPrepare || pos < 0 || pos >= mChapterList.size()) return;
        openChapterAt(pos, pagePos, 0);
    }

    /**
     * 跳到 pos 位置的章节，若阅读记录停在这一章则到记录的页。
     */
    public void skipToChapterRecord(int pos) {
        if (!isChapterListPrepare || pos < 0 || pos >= mChapterList.size()) return;
        openChapterAt(pos, getRecordPagePos(pos), 0);
    }

    public boolean skipPreChapter() {
        if (!isChapterListPrepare || mCurChapterPos <= 0) return false;
        openChapterAt(mCurChapterPos - 1, 0, 0);
        return true;
    }

    public boolean skipNextChapter() {
        if (!isChapterListPrepare || mCurChapterPos + 1 >= mChapterList.size()) return false;
        openChapterAt(mCurChapterPos + 1, 0, 0);
        return true;
    }

    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH) return;
        // Clamps, so any int is accepted: with 5 pages, 9 shows page 4 and -3 shows page 0.
        mCurPage = mCurPageList.get(Math.max(0, Math.min(pos, mCurPageList.size() - 1)));
        onPageChanged();
        mPageView.drawCurPage(0);
    }

    /**
     * 下一页；在本章最后一页（或本章未显示正文）时翻到下一章的第一页。
     *
     * @return 是否翻了页
     */
    public boolean skipToNextPage() {
        if (!isChapterListPrepare) return false;
        // Any status other than FINISH (loading, error, pay, empty) moves straight to the next
        // chapter, so the reader can leave a message page by turning forward.
        if (mStatus == STATUS_FINISH && mCurPage.position + 1 < mCurPageList.size()) {
            mCurPage = mCurPageList.get(mCurPage.position + 1);
            onPageChanged();
            mPageView.drawCurPage(1);
            return true;
        }
        if (mCurChapterPos + 1 >= mChapterList.size()) return false;
        openChapterAt(mCurChapterPos + 1, 0, 1);
        return true;
    }

    /**
     * 上一页；在本章第一页（或本章未显示正文）时翻到上一章的最后一页。
     *
     * @return 是否翻了页
     */
    public boolean skipToPrePage() {
        if (!isChapterListPrepare) return false;
        if (mStatus == STATUS_FINISH && mCurPage.position > 0) {
            mCurPage = mCurPageList.get(mCurPage.position - 1);
            onPageChanged();
            mPageView.drawCurPage(-1);
            return true;
        }
        if (mCurChapterPos <= 0) return false;
        // Integer.MAX_VALUE is clamped to the last page in parseCurChapter, so going back lands at
        // the end of the previous chapter once it is paginated.
        openChapterAt(mCurChapterPos - 1, Integer.MAX_VALUE, -1);
        return true;
    }

    /**
     * 把当前章节记为已读，并更新书籍的最后阅读时间。
     */
    public void saveReadChapter() {
        Charpter charpter = getCurrTxtChapter();
        if (charpter == null) return;
        BookRepository.getInstance().saveBookReadChapter(charpter.getBookid(), charpter.getChapterid(), true);
        BookRepository.getInstance().updateLastReadBook(mCollBook.getBookid());
    }

    public void closeBook() {
        // saveRecord must run before the page fields are cleared, because it needs mCurPage and a
        // FINISH status. Afterwards every navigation call returns early, since
        // isChapterListPrepare is false.
        saveRecord();
        isChapterListPrepare = false;
        mChapterList = null;
        mCurPageList = null;
        mCurPage = null;
        mPageChangeListener = null;
    }

    public void updateBattery(int level) {
        mBatteryLevel = level;
        mPageView.drawCurPage(0);
    }

    public void updateTime() {
        mPageView.drawCurPage(0);
    }

    /**
     * @param textSize 字号，单位 px
     */
    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        setUpTextParams(textSize);
        // Only a paginated chapter is rebuilt at once. In other states the new sizes take effect
        // the next time parseCurChapter runs.
        if (mStatus == STATUS_FINISH) {
            mPendingPagePos = mCurPage.position;
            parseCurChapter();
        }
        mPageView.drawCurPage(0);
    }

    public void setPageMode(PageMode pageMode) {
        ReadSettingManager.getInstance().setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
    }

    public void setPageStyle(PageStyle pageStyle) {
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        mPageStyle = pageStyle;
        applyPageStyle();
        mPageView.drawCurPage(0);
    }

    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(nightMode);
        isNightMode = nightMode;
        applyPageStyle();
        mPageView.drawCurPage(0);
    }

    private int getRecordPagePos(int chapterPos) {
        BookRecordBean record = BookRepository.getInstance().getBookRecord(mCollBook.getBookid());
        // A record for another chapter is ignored, and the chapter opens at page 0.
        return record != null && record.getChapter() == chapterPos ? record.getPagePos() : 0;
    }

    /**
     * 打开 pos 位置的章节：已缓存则分页显示，否则置为加载中并请求；再预取下一章。
     *
     * @param direction 换页动画方向：1 向后，-1 向前，0 无
     */
    private void openChapterAt(int pos, int pagePos, int direction) {
        // State is reset before the listener is notified, so a callback that reads getPagePos or
        // getPageStatus sees the new chapter as loading.
        mCurChapterPos = pos;
        mPendingPagePos = pagePos;
        mCurPageList = null;
        mCurPage = null;
        mStatus = STATUS_LOADING;
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        // On success parseCurChapter reports the page count itself; this explicit 0 covers the
        // uncached or unsized case.
        if (!parseCurChapter() && mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(0);
        }
        requestChapters();
        // Drawn last, after any parse done on this thread, so the animation shows either the new
        // page or the loading message.
        mPageView.drawCurPage(direction);
    }

    /**
     * 请求当前章节和下一章中尚未缓存的章节。
     */
    private void requestChapters() {
        if (mPageChangeListener == null) return;
        List<Charpter> requests = new ArrayList<>();
        // At most two chapters are checked: the current one and the next if it exists. On the last
        // chapter only that chapter is checked.
        for (int i = mCurChapterPos; i <= mCurChapterPos + 1 && i < mChapterList.size(); i++) {
            Charpter charpter = mChapterList.get(i);
            if (!CacheManager.getInstance().isChapterCached(charpter.getBookid(), charpter.getChapterid())) {
                requests.add(charpter);
            }
        }
        if (!requests.isEmpty()) {
            mPageChangeListener.requestChapters(requests, getChapterOrder());
        }
    }

    /**
     * 从缓存读取当前章节并分页，显示 mPendingPagePos 页。
     *
     * @return 章节未缓存或视图尚无尺寸时为 false，状态不变
     */
    private boolean parseCurChapter() {
        // Returning false leaves mStatus and the page fields as openChapterAt set them. That is
        // how callers tell a chapter not yet available from one that was parsed or failed.
        if (!isChapterListPrepare || mVisibleWidth <= 0 || mVisibleHeight <= 0) return false;
        Charpter charpter = mChapterList.get(mCurChapterPos);
        BufferedReader br = null;
        try {
            br = CacheManager.getInstance().getCacheChapterBufferedReader(charpter.getBookid(), charpter.getChapterid());
            // A null reader means the chapter is not cached yet. The finally block still runs on
            // this early return and closes any reader that was opened.
            if (br == null) return false;
            mCurPageList = loadPages(charpter.getChaptername(), br);
        } catch (IOException e) {
            // A read failure becomes STATUS_ERROR and returns true, because the attempt did
            // complete and the status changed.
            LogUtils.e(TAG, "parse chapter error: " + e);
            mCurPageList = null;
            mCurPage = null;
            mStatus = STATUS_ERROR;
            return true;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A chapter with no title and only blank lines gives no pages and STATUS_EMPTY. Otherwise
        // the pending page is clamped: a pending 12 on a 5-page chapter shows page 4.
        if (mCurPageList.isEmpty()) {
            mCurPage = null;
            mStatus = STATUS_EMPTY;
        } else {
            mCurPage = mCurPageList.get(Math.max(0, Math.min(mPendingPagePos, mCurPageList.size() - 1)));
            mStatus = STATUS_FINISH;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mCurPageList.size());
        }
        // Reported after every parse so the listener and the saved record follow the page actually
        // shown. For an empty chapter saveRecord leaves the old record alone.
        onPageChanged();
        return true;
    }

    private void onPageChanged() {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(getPagePos());
        }
        // The reading record is written on every page change, not only on close.
        saveRecord();
    }

    /**
     * 记录当前显示的章节与页；未显示正文（加载中、付费、失败）时不覆盖原记录。
     */
    private void saveRecord() {
        // Without a book id there is no key to store the record under, so nothing is saved.
        if (mStatus != STATUS_FINISH || mCurPage == null || TextUtils.isEmpty(mCollBook.getBookid())) return;
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mCollBook.getBookid());
        record.setChapter(mCurChapterPos);
        record.setPagePos(mCurPage.position);
        BookRepository.getInstance().saveBookRecord(record);
    }

    /**
     * 把章节正文分成页：标题在首页居中，每个段落首行缩进；行距为字号的一半，段距为一个字号。
     */
    List<TxtPage> loadPages(String title, BufferedReader br) throws IOException {
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = new TxtPage();
        // top is measured from the top of the visible area. The title is laid out first with the
        // title paint; then each line read from br becomes one body paragraph.
        int top = 0;
        boolean isTitle = true;
        String paragraph = title == null ? "" : title.trim();
        while (true) {
            if (!isTitle) {
                String line = br.readLine();
                if (line == null) break;
                paragraph = formatParagraph(line);
            }
            // Blank lines add no space. An empty title simply switches to body text.
            if (paragraph.isEmpty()) {
                isTitle = false;
                continue;
            }
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            int size = isTitle ? mTitleSize : mTextSize;
            int interval = isTitle ? mTitleInterval : mTextInterval;
            // A new page starts when the next line's bottom would pass the visible height. With
            // height 100, size 40 and gap 20, lines sit at 0 and 60, and the third line at 120
            // moves to a new page.
            while (paragraph.length() > 0) {
                // 一页至少放一行，避免页面过小时死循环
                if (top + size > mVisibleHeight && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    top = 0;
                }
                // breakText counts how many leading characters fit in the visible width. Forcing
                // at least 1 keeps the loop moving when even one character is too wide.
                int count = paint.breakText(paragraph, true, mVisibleWidth, null);
                if (count <= 0) count = 1;
                page.lines.add(paragraph.substring(0, count));
                page.tops.add(top);
                if (isTitle) page.titleLines++;
                top += size + interval;
                paragraph = paragraph.substring(count);
            }
            // Together with the gap already added after the last line, this leaves exactly one
            // paragraph spacing below it. For 40px text: 20 + (40 - 20) = 40.
            top += (isTitle ? mTitlePara : mTextPara) - interval;
            isTitle = false;
        }
        if (!page.lines.isEmpty()) pages.add(page);
        // Positions are assigned after pagination, so each page knows its index in the list;
        // paging, page numbers and saved records all use it.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).position = i;
        }
        return pages;
    }

    private static String formatParagraph(String line) {
        // Strips ordinary, full-width and no-break spaces at both ends, then adds the
        // two-character indent. A blank line becomes the empty string that loadPages skips.
        String text = line.replaceAll("^[\\s\u3000\u00A0]+|[\\s\u3000\u00A0]+$", "");
        return text.isEmpty() ? "" : INDENT + text;
    }

    /**
     * 把当前状态画到 bitmap 上：背景、页眉（章节名）、正文或状态提示、页脚（页码、时间、电量）。
     */
    void drawPage(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        float tipSize = mTipPaint.getTextSize();
        Charpter charpter = getCurrTxtChapter();
        // The header falls back to the book title when no chapter is available, for example before
        // the chapter list is ready.
        String head = charpter != null ? charpter.getChaptername() : mCollBook.getTitle();
        if (!TextUtils.isEmpty(head)) {
            // The baseline sits halfway through the top margin plus half the tip size. With an
            // 84px margin (28dp at 3 pixels per dp) and 36px tip text, it is at 60.
            canvas.drawText(head, mMarginWidth, (mMarginHeight + tipSize) / 2, mTipPaint);
        }
        // Mirror of the header: with an 84px margin and 36px tip text, the footer baseline is 24px
        // above the bottom edge.
        float footY = mDisplayHeight - (mMarginHeight - tipSize) / 2;
        if (mStatus == STATUS_FINISH) {
            // Page numbers appear only when there is a page list, counted from 1, for example
            // "3/12".
            canvas.drawText((mCurPage.position + 1) + "/" + mCurPageList.size(), mMarginWidth, footY, mTipPaint);
        }
        String state = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm") + "  电量" + mBatteryLevel + "%";
        canvas.drawText(state, mDisplayWidth - mMarginWidth - mTipPaint.measureText(state), footY, mTipPaint);

        if (mStatus != STATUS_FINISH) {
            String tip = getStatusTip();
            // Any other status shows a single centred message in place of the text, while the
            // header and footer stay.
            canvas.drawText(tip, (mDisplayWidth - mTextPaint.measureText(tip)) / 2, mDisplayHeight / 2f, mTextPaint);
            return;
        }
        for (int i = 0; i < mCurPage.lines.size(); i++) {
            String line = mCurPage.lines.get(i);
            boolean isTitle = i < mCurPage.titleLines;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            // Title lines are centred in the visible width. Body lines start at the left margin,
            // since their indent is part of the text.
            float x = isTitle ? mMarginWidth + (mVisibleWidth - paint.measureText(line)) / 2 : mMarginWidth;
            // ascent is negative, so subtracting it moves the baseline down from the line's top by
            // the font's ascent.
            float y = mMarginHeight + mCurPage.tops.get(i) - paint.ascent();
            canvas.drawText(line, x, y, paint);
        }
    }

    private String getStatusTip() {
        switch (mStatus) {
            case STATUS_ERROR:
                return "加载失败，请检查网络后重试";
            case STATUS_EMPTY:
                return "文章内容为空";
            case STATUS_CATEGORY_EMPTY:
                return "目录列表为空";
            case STATUS_PAY:
                return "本章为付费章节，购买后继续阅读";
            default:
                return "正在拼命加载中...";
        }
    }

    int getBgColor() {
        return mBgColor;
    }

    /**
     * 分好的一页：各行文字、每行顶部到可视区顶部的距离，以及开头几行是标题。
     */
    static class TxtPage {
        int position;
        int titleLines;
        /**
         * lines and tops are parallel lists: tops.get(i) is where lines.get(i) starts, in pixels
         * from the visible area's top.
         */
        final List<String> lines = new ArrayList<>();
        final List<Integer> tops = new ArrayList<>();
    }

    public interface OnPageChangeListener {
        /**
         * 打开了 pos 位置（从 0 开始）的章节。
         */
        void onChapterChange(int pos);

        /**
         * 这些章节尚未缓存，请加载；currChapterOrder 为当前章节序号（从 1 开始）。
         */
        void requestChapters(List<Charpter> requestChapters, int currChapterOrder);

        /**
         * 目录已就绪。
         */
        void onCategoryFinish(List<Charpter> chapters);

        /**
         * 当前章节的页数（未显示正文时为 0）。
         */
        void onPageCountChange(int count);

        /**
         * 当前页（从 0 开始）。
         */
        void onPageChange(int pos);
    }
}

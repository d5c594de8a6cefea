package com.belrivo.qingmozhai.PageView.read;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ChapterDownloadService extends Service {
    // Shell: written by read work.

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface IListenerManager {
        void addOnChapterDownloadListener(OnChapterDownloadListener listener);

        void removeOnChapterDownloadListener(OnChapterDownloadListener listener);

        void addDownloadBookTask(String bookId);

        void continueDownloadBookTask(String bookId);
    }

    public interface OnChapterDownloadListener {
        void onChapterProgress(String bookId, int totalChapter, int downloadedChapter);

        void onChapterStatusChanged(String bookId, String chapterId, int status);
    }
}

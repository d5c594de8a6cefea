/*
 * Reads book chapters aloud through a text-to-speech synthesizer, as a sticky service that clients
 * bind to. A play request stores the book and position in ListenerPageChapter. It then loads the
 * chapter text, from the local cache or the network, and splits it into speech bags held by
 * ListenerBookPlayData. Each bag is spoken as the engine reports the previous one finished on
 * mainHandler. Engine readiness (serviceState) is kept apart from playback (state): the first
 * request only starts engine initialisation, and INIT_SUCCESS replays the stored chapter. Changes
 * go out as EventBus events and to the floating control, alongside a sleep timer, one-second
 * debounced chapter stepping, speed and voice switching, and a self-restoring bind to
 * RemoteService.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.RxUtils;
import com.belrivo.qingmozhai.base.FloatActionController;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterContentResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.listener.control.InitConfig;
import com.belrivo.qingmozhai.readveiw.listener.control.NonBlockSyntherizer;
import com.belrivo.qingmozhai.readveiw.listener.event.ChapterChangedEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ChapterContentEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenSettingEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenerEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.PlayListEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ReadProgressEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.TimeChangedEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.UpdateBookEvent;
import com.belrivo.qingmozhai.readveiw.listener.util.FileUtil;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;
import com.belrivo.qingmozhai.readveiw.listener.util.OfflineResource;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;
import com.belrivo.qingmozhai.readveiw.manager.ReadSettingManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

/**
 * 说书服务
 */

public class ListenerBookService extends Service {
    /**
     * Message code for the debounced chapter jump. It shares handle's switch with the
     * MainHandlerConstant codes, so its value has to differ from theirs.
     */
    private static final int FAST_CHANGE_CHAPTER = 3999;
    /**
     * Connection to RemoteService, created once in init. onStartCommand binds with it,
     * onServiceDisconnected rebinds with it and onDestroy unbinds it.
     */
    private ServiceConnection conn;
    private static final String TAG = "ListenerBookService";
    /**
     * Returned by onBind to every client; its getService gives them this object.
     */
    private MyBinder mBinder;
    /**
     * Passed into InitConfig when the engine is built; changing it only takes effect on the next
     * initialTts.
     */
    private TtsMode ttsMode = TtsMode.MIX;
    /**
     * Key handed to OfflineResource to pick the offline model files. getTtsParams overwrites it
     * from the saved speaker, and setSpeedSpeaker overwrites it when the voice changes.
     */
    private String offlineVoice = "X";
    /**
     * Null until initialTts and again after release; every engine call in this class checks for
     * null first.
     */
    private NonBlockSyntherizer synthesizer;
    // 运行状态
    private int serviceState = STATE_INIT;
    /**
     * serviceState moves INIT to INIT_ING in initialTts, then to INIT_FINISH on INIT_SUCCESS, or
     * back to INIT on INIT_ERROR, RELEASE or release().
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_INIT_ING = 1;
    public static final int STATE_INIT_FINISH = 2;
    /**
     * Subscription of the chapter request currently in flight, captured in doOnSubscribe. A newer
     * load or closeListenerBook cancels it, so an older response cannot start speaking over the
     * current chapter.
     */
    private Subscription mSubscription;
    /**
     * 当前状态 播放  暂停 停止
     */
    public static final int STATE_PLAYING = 11;
    /**
     * Playback state, starting at STOP; togglePlayPause and isPlaying branch on it, and the stop,
     * pause, resume and speak methods set it.
     */
    public static final int STATE_PAUSE = 12;
    public static final int STATE_STOP = 13;
    private int state = STATE_STOP;

    /**
     * 是否是收费章节
     */
    private boolean mIsPayChapter;

    /**
     * 播放主线程
     */
    private Handler mainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is created with the service object on the main thread, so all engine
            // callbacks and timer ticks are handled here in order. Returning false only passes the
            // message on to Handler.handleMessage, which does nothing on a plain Handler.
            ListenerBookService.this.handle(msg);
            return false;
        }
    });
    /**
     * 速度
     */
    private MainHandlerConstant.SpeedParams multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_2;
    /**
     * 声音
     */
    private MainHandlerConstant.Speaker mSpeaker = MainHandlerConstant.Speaker.EMOTION_MALE;
    /**
     * 临时播放位置索引
     */
    private int mTempPlayPos = -1;


    /**
     * 定时器任务
     */
    private Timer timer;
    /**
     * timer and mTimerTask are created together and cancelled together. closeTimeTask and
     * setTimerTaskRegular dereference mTimerTask whenever timer is non-null, so the two must be
     * set as a pair.
     */
    private TimerTask mTimerTask;
    /**
     * 定时器的任务的配置
     */
    private MainHandlerConstant.TimerTaskRegular mTimeRegular = MainHandlerConstant.TimerTaskRegular.NOT;
    /**
     * 定时器的任务完成总时间间隔 毫秒
     */
    private long mTotalTime = 0;
    /**
     * 定时器的计算时间
     */
    private long mCalculateTime;

    @Override
    public void onCreate() {
        LogUtils.d(TAG, "onCreate");
        super.onCreate();
        // conn and mBinder must exist before onStartCommand binds or onBind returns the binder.
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "本地进程启动 onStartCommand: " + intent);
        OfflineResource.copyAssetsFile();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, RemoteService.class);
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, and it is only logged.
        bindService(serviceIntent, conn, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind");
        // The same binder object is handed to every client.
        return mBinder;
    }

    /**
     * 初始化TTS
     */
    private void initialTts() {
        LogUtils.d(TAG, "initialTts");
        // A second request while an init is pending is dropped, so only one synthesizer is being
        // built at a time. playAppointChapter calls this only in STATE_INIT.
        if (serviceState == STATE_INIT_ING) {
            LogUtils.d(TAG, "initialTts init ....");
            return;
        }
        serviceState = STATE_INIT_ING;
        Context context = getApplicationContext();
        LoggerProxy.printable(false);
        // The listener and the synthesizer both get mainHandler, so their messages arrive in
        // handle on the main thread.
        UiMessageListener listener = new UiMessageListener(mainHandler);
        Map<String, String> params = getTtsParams();
        InitConfig initConfig = new InitConfig(ttsMode, params, listener);
        synthesizer = new NonBlockSyntherizer(context, initConfig, mainHandler);
    }

    /**
     * 合成的参数
     *
     * @return
     */
    private Map<String, String> getTtsParams() {
        // The saved speaker is read at each init, so the chosen voice survives a release and
        // re-init.
        mSpeaker = MainHandlerConstant.Speaker.getSpeaker(ReadSettingManager.getInstance().getSpeakerVoice());
        // The offline model follows the saved speaker, as in setSpeedSpeaker.
        offlineVoice = new String[]{"F", "M", "M", "X", "Y"}[mSpeaker.ordinal()];
        LogUtils.d(TAG, "mSpeaker: " + mSpeaker);
        Map<String, String> params = new HashMap<String, String>();
        // 设置发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, mSpeaker.getValue());
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, multipleSpeed.getSpeed());
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");

        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        // 离线资源文件
        OfflineResource offlineResource = createOfflineResource(offlineVoice);
        // 模型文件路径; null when the asset copy failed, then the engine gets no model files.
        if (offlineResource != null) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,  offlineResource.getModelFilename());
        }
        return params;
    }

    /**
     * Returns null when the model files cannot be prepared; getTtsParams and setSpeedSpeaker then
     * skip the model parameters.
     */
    private OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(getApplicationContext(), voiceType);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("【error】:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }

    /**
     * 主线程处理
     *
     * @param msg
     */
    private void handle(Message msg) {
        // Engine messages and the debounce message all arrive here on the main thread, so the
        // state fields need no locking between them.
        switch (msg.what) {
            case MainHandlerConstant.INIT_SUCCESS: // 初始化成功
                LogUtils.d("INIT_SUCCESS");
                // Example: the first play request stored book B at position 4 and started init.
                // Here playCurrChapter calls playAppointChapter(B, 4) again. Since serviceState is
                // now FINISH and book and position match with state STOP, it loads chapter 4.
                serviceState = STATE_INIT_FINISH;
                playCurrChapter();
                break;
            case MainHandlerConstant.INIT_ERROR: // 初始化失败
                LogUtils.d("INIT_ERROR");
                // Back to STATE_INIT, so the next play request calls initialTts again.
                serviceState = STATE_INIT;
                break;
            case MainHandlerConstant.UI_CHANGE_INPUT_TEXT_SELECTION: // 开始播放
                // The engine has started speaking; speak already set this state, and this repeats
                // it from the engine's side.
                state = STATE_PLAYING;
                postPlayStateChanged(ListenerEvent.Event.PLAYING);
                break;
            case MainHandlerConstant.PRINT:
                LogUtils.d(msg);
                break;
            case MainHandlerConstant.RELEASE: // 已释放
                LogUtils.d("RELEASE");
                // The engine reports it is released; the next play request re-initialises.
                serviceState = STATE_INIT;
                break;
            // Progress is posted before the next bag is fetched, so listeners see the bag that
            // just finished.
            case MainHandlerConstant.SPEECH_FINISH: // 当前段落播放完成
                postPlayStateChanged(ListenerEvent.Event.SPEAKER_FINISH);
                postOnReadChanged();
                SpeechSynthesizeBag nextPlayBag = ListenerBookPlayData.getInstance().getNextPlayBag();
                LogUtils.d(TAG, "speechFinish bag: " + nextPlayBag);
                if (nextPlayBag != null) {
                    speak(nextPlayBag);
                } else { // 为空 播放下一章节
                    LogUtils.d(TAG, "自动播放下一章节, mIsPayChapter: " + mIsPayChapter);
                    // On a paid chapter only the notice was queued, and the last chapter has no
                    // next one. When either ends, playback stops rather than moving on.
                    if (mIsPayChapter || !hasNext(ListenerPageChapter.getInstance().getPlayPosition())) {
                        stop(true);
                    } else {
                        // This goes through the debounce, so the next chapter starts about one
                        // second later via FAST_CHANGE_CHAPTER.
                        playNextChapter();
                    }
                }
                break;
            // Fires one second after the last previous or next step. mTempPlayPos holds the target
            // those steps built up; -1 means no target is pending, and playback stops.
            case FAST_CHANGE_CHAPTER:
                LogUtils.d(TAG, "TempPlayPos: " + mTempPlayPos);
                if (mTempPlayPos != -1) {
                    skipChapter(mTempPlayPos);
                    mTempPlayPos = -1;
                } else {
                    stop(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 播放指定章节
     */
    public void playAppointChapter(@NonNull CollBookBean newBookBean, int newPlayPos) {
        // Old book and position are read before any branch changes ListenerPageChapter.
        CollBookBean oldBookBean = ListenerPageChapter.getInstance().getCollBookBean();
        int oldPos = ListenerPageChapter.getInstance().getPlayPosition();
        LogUtils.d(TAG, "newBookBean: " + newBookBean + ",newPlayPos: " + newPlayPos);
        LogUtils.d(TAG, "oldBookBean: " + oldBookBean + ",oldPos: " + oldPos);
        LogUtils.d(TAG, "serviceState: " + serviceState + ", state: " + state);
        // In STATE_INIT_ING neither branch runs: the requested book and position are not stored,
        // and only the events below are posted.
        if (serviceState == STATE_INIT) { //初始化
            ListenerPageChapter.getInstance().clearData();
            ListenerPageChapter.getInstance().initCollBookInfo(newBookBean, newPlayPos);
            initialTts();
        } else if (serviceState == STATE_INIT_FINISH) { //播放
            // Books are compared by id; TextUtils.equals treats two null ids as equal. Example:
            // book A playing chapter 3. A request for A and 3 changes nothing, while A and 5 moves
            // to 5 and loads it.
            if (oldBookBean != null && TextUtils.equals(newBookBean.getBookid(), oldBookBean.getBookid())) { //相同书籍
                if (oldPos != newPlayPos) {
                    LogUtils.d(TAG, "oldPos: " + oldPos + ", new playPos: " + newPlayPos);
                    //更新进度位置
                    ListenerPageChapter.getInstance().setPlayPosition(newPlayPos);
                    //获取章节内容
                    getBookChapterContent(newPlayPos);
                }
                else {
                    LogUtils.d(TAG, "curr chapter..." + oldPos);
                    // The same chapter is reloaded only when stopped; a paused or playing chapter
                    // is left as it is.
                    if (state == STATE_STOP) {
                        getBookChapterContent(oldPos);
                    } else if (state == STATE_PAUSE) {
                    } else if (state == STATE_PLAYING) {
                    }
                }
            } else { //新的书籍
                LogUtils.d(TAG, "new Book..." + newBookBean);
                // A different book replaces the stored book and chapter list before its chapter is
                // loaded.
                ListenerPageChapter.getInstance().clearData();
                ListenerPageChapter.getInstance().initCollBookInfo(newBookBean, newPlayPos);
                getBookChapterContent(newPlayPos);
            }
        }
        // Any pending quick-step target is dropped. The posts below run on every call whatever
        // branch was taken, so listeners get the current book, list, position, progress, timer and
        // settings.
        mTempPlayPos = -1;
        //更新书籍
        postUpdateBook();
        //设置播放列表
        postPlayList();
        //切换章节
        postChapterChanged(ListenerPageChapter.getInstance().getPlayPosition());
        //更新阅读进度
        postOnReadChanged();
        //更新定时器任务
        postTimeChanged();
        //更新声音
        postOnSoundChanged();
        //更新倍速
        postOnMultipleSpeedChanged();
    }

    /**
     * 获取章节内容
     *
     * @param playPos
     */
    private void getBookChapterContent(int playPos) {
        // An older request still in flight is cancelled, so its response cannot start speaking
        // after this chapter.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        // Reset here; only a 30001 or 30002 response sets it again.
        mIsPayChapter = false;
        //关闭播放
        stop(true);
        //清空播放队列
        ListenerBookPlayData.getInstance().clearData();
        LogUtils.d(TAG, " playPos:  " + playPos);
        final Charpter charpter = ListenerPageChapter.getInstance().getPlayChapter(playPos);
        // A position with no chapter is reported as a NoDataError, and the error event then
        // carries a null chapter.
        if (charpter == null) {
            onBookChapterContentError(null, new NetError("", NetError.NoDataError));
            return;
        }
        //更新播放位置
        ListenerPageChapter.getInstance().setPlayPosition(playPos);
        //通知准备播放
        postPlayStateChanged(ListenerEvent.Event.PLAY_PREPARE);
        // The cache is tried first. An empty or missing cached text ends in onError, and that
        // error path makes the network request.
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                String cacheChapterContent = CacheManager.getInstance().getCacheChapterContent(charpter.getBookid(), charpter.getChapterid());
                if (!TextUtils.isEmpty(cacheChapterContent)) {
                    e.onSuccess(cacheChapterContent);
                } else {
                    e.onError(new Throwable());
                }
            }
        }).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String cacheChapterContent) {
                        LogUtils.d(TAG, " local exist Cache! " + Thread.currentThread().getName());
                        onBookChapterContent(charpter, cacheChapterContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, " 从本地获取缓存失败 " + Thread.currentThread().getName());
                        //发起章节内容请求
                        ApiMangerClient.QueryBookCharpterContentRequest(charpter.getChapterid(), charpter.getBookid())
                                .doOnSubscribe(new Consumer<Subscription>() {
                                    @Override
                                    public void accept(Subscription subscription) throws Exception {
                                        // Keeps the subscription so a later load or
                                        // closeListenerBook can cancel this request.
                                        mSubscription = subscription;
                                    }
                                })
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterContentResponse.Body>>() {
                                    @Override
                                    public void onFailure(NetError e) {
                                        onBookChapterContentError(charpter, e);
                                    }

                                    @Override
                                    public void onNext(DataResponse<QueryBookCharpterContentResponse.Body> queryBookCharpterContentResponse) {
                                        String code = queryBookCharpterContentResponse.code;
                                        LogUtils.d(TAG, " code:  " + code);
                                        // "0" speaks the returned text and caches it. "30001" and
                                        // "30002" take the paid-chapter path. Any other code goes
                                        // to onFailure with the server's errMsg.
                                        if ("0".equals(code)) {
                                            // The text is spoken before it is cached; the result
                                            // of the cache write is ignored.
                                            onBookChapterContent(charpter, queryBookCharpterContentResponse.body.content);
                                            //存储章节
                                            Single.create(new SingleOnSubscribe<Boolean>() {
                                                @Override
                                                public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                                                    CacheManager.getInstance().saveChapterInfo(charpter.getBookid(), charpter.getChapterid(), queryBookCharpterContentResponse.body.content);
                                                    e.onSuccess(true);
                                                }
                                            }).compose(RxUtils::toSimpleSingle)
                                                    .subscribe(new SingleObserver<Boolean>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onSuccess(Boolean aBoolean) {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                        } else if ("30001".equals(code)
                                                || "30002".equals(code)) {
                                            onBookPayChapterContent(charpter);
                                        } else {
                                            onFailure(new NetError(queryBookCharpterContentResponse.errMsg, NetError.BusinessError));
                                        }
                                    }
                                });
                    }
                });


    }

    /**
     * 获取章节内容成功
     *
     * @param charpter 章节信息
     * @param content  章节内容
     */
    private void onBookChapterContent(@NonNull Charpter charpter, String content) {
        LogUtils.d(TAG, "play Chapter:  " + charpter);

        // Reports the read to the server each time a chapter's text is played.
        updateReadInfo(charpter.getBookid(), charpter.getChapterid());
        // The chapter name is joined to the text with "。", so the title is split into the first
        // bag and spoken first.
        ListenerBookPlayData.getInstance().splitBagList(charpter.getChaptername() + "。" + FileUtil.formatReadChapterContent(content));
        postOnReadChanged();
        // Speaks the current bag of the list just built; later bags follow through SPEECH_FINISH.
        speak(ListenerBookPlayData.getInstance().getCurrPlayBag());
        postOnBookPayChapterContent(charpter, false);
    }

    /**
     * 收费章节
     *
     * @param charpter 章节信息
     */
    private void onBookPayChapterContent(@NonNull Charpter charpter) {
        LogUtils.d(TAG, "Pay Chapter : " + charpter);

        postOnReadChanged();
        // With this flag set, SPEECH_FINISH stops playback after the notice instead of moving on.
        mIsPayChapter = true;
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText("未完待续，请购买后继续阅读");
        speak(speechSynthesizeBag);
        // speak just set PLAYING and posted it, and state is then forced to STOP. Listeners
        // therefore see PLAY_STOP while the notice is still being read, and a later toggle takes
        // the stopped branch.
        state = STATE_STOP;
        postPlayStateChanged(ListenerEvent.Event.PLAY_STOP);
        postOnBookPayChapterContent(charpter, true);
    }

    /**
     * 当前章节内容已经准备完成
     *
     * @param isPayChapter
     */
    private void postOnBookPayChapterContent(@NonNull Charpter charpter, boolean isPayChapter) {
        // The post is skipped when EventBus.getDefault() has no subscriber for the type, while the
        // event itself is sent on BusProvider.getEventBus3(). The post methods below follow the
        // same pattern.
        if (EventBus.getDefault().hasSubscriberForEvent(ChapterContentEvent.class)) {
            BusProvider.getEventBus3().post(new ChapterContentEvent(ChapterContentEvent.Event.SUCCESS, charpter, isPayChapter));
        }
    }

    /**
     * 获取阅读内容异常
     *
     * @param charpter
     * @param netError
     */
    private void onBookChapterContentError(Charpter charpter, NetError netError) {

        // Progress is posted so the bar reflects the queue emptied by getBookChapterContent.
        postOnReadChanged();

        if (EventBus.getDefault().hasSubscriberForEvent(ChapterContentEvent.class)) {
            BusProvider.getEventBus3().post(new ChapterContentEvent(ChapterContentEvent.Event.ERROR, charpter, false));
        }
    }


    /**
     * 更新更新书籍信息
     */
    private void postUpdateBook() {
        if (EventBus.getDefault().hasSubscriberForEvent(UpdateBookEvent.class)) {
            BusProvider.getEventBus3().post(new UpdateBookEvent(UpdateBookEvent.Event.UPDATE_BOOK, ListenerPageChapter.getInstance().getCollBookBean()));
        }
    }

    /**
     * 更新播放列表
     */
    private void postPlayList() {
        if (EventBus.getDefault().hasSubscriberForEvent(PlayListEvent.class)) {
            // Sends the whole chapter list together with the playing position and the current
            // chapter's order.
            BusProvider.getEventBus3().post(new PlayListEvent(
                    ListenerPageChapter.getInstance().getPlayList()
                    , ListenerPageChapter.getInstance().getPlayPosition()
                    , ListenerPageChapter.getInstance().getCurrPlayChapterOrder())
            );
        }
    }

    /**
     * 更新阅读界面
     */
    private void postChapterChanged(int position) {
        // The chapter is looked up for any position passed in. The prev and next fallbacks can
        // pass mTempPlayPos as -1, and whatever getPlayChapter returns for it is sent.
        Charpter playChapter = ListenerPageChapter.getInstance().getPlayChapter(position);
        if (EventBus.getDefault().hasSubscriberForEvent(ChapterChangedEvent.class)) {
            BusProvider.getEventBus3().post(new ChapterChangedEvent(position, playChapter));
        }
    }

    /**
     * 更新阅读进度
     */
    private void postOnReadChanged() {
        int length = ListenerBookPlayData.getInstance().getLength();
        // The event never carries a zero length; an emptied queue is sent as length 1.
        if (length == 0) {
            length = 1;
        }
        int playPosition = ListenerBookPlayData.getInstance().getPlayPosition();

        LogUtils.d(TAG, "playPosition: " + playPosition + ", length: " + length);
        if (EventBus.getDefault().hasSubscriberForEvent(ReadProgressEvent.class)) {
            BusProvider.getEventBus3().post(new ReadProgressEvent(playPosition, length));
        }
    }

    /**
     * 更新声音
     */
    private void postOnSoundChanged() {
        LogUtils.d(TAG, "mSpeaker: " + mSpeaker);
        if (EventBus.getDefault().hasSubscriberForEvent(ListenSettingEvent.class)) {
            // This event and the one in postOnMultipleSpeedChanged are identical, carrying both
            // speaker and speed.
            BusProvider.getEventBus3().post(new ListenSettingEvent(mSpeaker, multipleSpeed));
        }
    }

    /**
     * 更新倍数
     */
    private void postOnMultipleSpeedChanged() {
        LogUtils.d(TAG, "multipleSpeed: " + multipleSpeed);
        if (EventBus.getDefault().hasSubscriberForEvent(ListenSettingEvent.class)) {
            BusProvider.getEventBus3().post(new ListenSettingEvent(mSpeaker, multipleSpeed));
        }
    }

    /**
     * 更新 播放状态
     *
     * @param event
     */
    private void postPlayStateChanged(ListenerEvent.Event event) {
        // PLAYING, PAUSE and STOP show the floating control, and RELEASE hides it. PLAY_PREPARE
        // and cases not listed leave it alone. Each event is then posted on the bus.
        switch (event) {
            case PLAYING:
                FloatActionController.getInstance().setShown(true);
                FloatActionController.getInstance().setPlaying(true);
                break;
            case PLAY_PREPARE:
                break;
            case PLAY_PAUSE:
                FloatActionController.getInstance().setPlaying(false);
                FloatActionController.getInstance().setShown(true);
                break;
            case PLAY_STOP:
                FloatActionController.getInstance().setPlaying(false);
                FloatActionController.getInstance().setShown(true);
                break;
            case PLAY_RELEASE:
                FloatActionController.getInstance().setShown(false);
                FloatActionController.getInstance().setPlaying(false);
                break;
        }
        if (EventBus.getDefault().hasSubscriberForEvent(ListenerEvent.class)) {
            BusProvider.getEventBus3().post(new ListenerEvent(event));
        }

    }


    public void loadModel(String modelFilename, String textFilename) {
        // Before init or after release this does nothing.
        if (synthesizer != null) {
            synthesizer.loadModel(modelFilename, textFilename);
        }
    }

    public void setParam(String key, String value) {
        // Before init or after release the value is dropped. The speed and speaker fields still
        // reach the engine through getTtsParams on the next init.
        if (synthesizer != null) {
            synthesizer.setParam(key, value);
        }
    }

    public boolean isPlaying() {
        // Only STATE_PLAYING counts; pause and stop both return false.
        if (state == STATE_PLAYING) {
            return true;
        }
        return false;
    }

    /**
     * 播放
     */
    public void speak(SpeechSynthesizeBag bag) {
        // The bag may be null, since callers pass getCurrPlayBag through. State and the PLAYING
        // event change even when there is no engine.
        if (synthesizer != null) {
            synthesizer.speak(bag);
        }
        state = STATE_PLAYING;
        postPlayStateChanged(ListenerEvent.Event.PLAYING);

    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (synthesizer != null) {
            synthesizer.pause();
        }
        state = STATE_PAUSE;
        postPlayStateChanged(ListenerEvent.Event.PLAY_PAUSE);
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (synthesizer != null) {
            synthesizer.resume();
        }
        state = STATE_PLAYING;

        postPlayStateChanged(ListenerEvent.Event.PLAYING);

    }

    /**
     * 停止播放
     */
    public void stop(boolean isChangePlayState) {
        if (synthesizer != null) {
            synthesizer.stop();
        }
        state = STATE_STOP;
        // Callers that speak again right after, such as speed, voice and seek changes, pass false
        // so listeners get no PLAY_STOP before the next PLAYING.
        if (isChangePlayState) {
            postPlayStateChanged(ListenerEvent.Event.PLAY_STOP);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The release event is posted first, then the engine is stopped, released and dropped.
        // ListenerPageChapter still holds the book, so a later play request re-initialises.
        postPlayStateChanged(ListenerEvent.Event.PLAY_RELEASE);
        if (synthesizer != null) {
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;
        }
        serviceState = STATE_INIT;
        state = STATE_STOP;
    }


    /**
     * The upload result is ignored: both callbacks are empty, so a failed upload has no effect on
     * playback.
     */
    private void updateReadInfo(String bookId, String chapterId) {
        PageClickEvent clickEvent = new PageClickEvent();
        clickEvent.setBookid(bookId);
        clickEvent.setEvent("Read");
        clickEvent.setEventKey("PageClick");
        clickEvent.setChapterid(chapterId);
        ApiMangerClient.UploadReadEventRequest(clickEvent)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError e) {

                    }


                    @Override
                    public void onNext(DataResponse<Void> voidDataResponse) {

                    }
                });
    }

    /**
     * 改变定时任务时间
     *
     * @param timeRegular 定时任务的配置
     */
    public void setTimerTaskRegular(MainHandlerConstant.TimerTaskRegular timeRegular) {
        LogUtils.d(TAG, "timeRegular: " + timeRegular);
        mTimeRegular = timeRegular;
        //关闭定时任务
        if (timer != null) {
            mCalculateTime = 0;
            mTotalTime = 0;
            timer.cancel();
            mTimerTask.cancel();
            timer = null;
            mTimerTask = null;
            saveTimeTaskData();
        }
        mTotalTime = 0;
        // Example: THIRTY_MIN gives 30 * 60 * 1000 = 1,800,000 ms. The largest, 90 minutes, is
        // 5,400,000 and fits in an int before widening.
        switch (timeRegular) {
            case NOT:
                mTotalTime = 0;
                break;
            case FIFTEEN_MIN:
                mTotalTime = 15 * 60 * 1000;
                break;
            case THIRTY_MIN:
                mTotalTime = 30 * 60 * 1000;
                break;
            case ONE_HOUR:
                mTotalTime = 60 * 60 * 1000;
                break;
            case NINETY_MINUTES:
                mTotalTime = 90 * 60 * 1000;
                break;
        }
        if (mTotalTime > 0) {
            timer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread; the count and the stop run on the main thread.
                    // A tick queued before the timer was closed (mTotalTime 0) does nothing.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTotalTime == 0) {
                                return;
                            }
                            // Each tick adds 1000 ms whatever the playback state, so the countdown
                            // also runs while paused. After 1,800 ticks a 30-minute timer reaches
                            // 1,800,000 and stops playback.
                            mCalculateTime += 1000;
                            if (mCalculateTime >= mTotalTime) {
                                //关闭播放
                                stop(true);
                                closeTimeTask();
                            } else {
                                saveTimeTaskData();
                                postTimeChanged();
                            }
                        }
                    });
                }
            };

            // The first tick runs at once, so the first posted remaining time is total minus 1000,
            // for example 1,799,000.
            timer.schedule(mTimerTask, 0, 1000);
        } else {
            // NOT, or any rule without a duration, resets the timer and posts remaining time 0.
            closeTimeTask();
        }
    }

    /**
     * 保存定时任务数据
     */
    private void saveTimeTaskData() {
    }

    /**
     * 关闭定时给任务
     */
    private void closeTimeTask() {
        // Both are cancelled but keep their references. A later setTimerTaskRegular cancels them
        // again, which Timer and TimerTask allow.
        if (timer != null) {
            timer.cancel();
            mTimerTask.cancel();
        }
        mTimeRegular = MainHandlerConstant.TimerTaskRegular.NOT;
        mCalculateTime = 0;
        mTotalTime = 0;
        saveTimeTaskData();
        postTimeChanged();
    }


    /**
     * 定时任务信息更改
     */
    private void postTimeChanged() {
        if (EventBus.getDefault().hasSubscriberForEvent(TimeChangedEvent.class)) {
            // Sends the remaining milliseconds, total minus counted time; this is 0 once the timer
            // is closed.
            BusProvider.getEventBus3().post(new TimeChangedEvent(mTimeRegular, mTotalTime - mCalculateTime));
        }
    }

    /**
     * 关闭说书
     */
    public void closeListenerBook() {
        // The order cancels the network load first, then frees the engine. Next it drops every
        // queued handler message, including a pending chapter jump and engine callbacks. Finally
        // it clears the timer and all stored play data.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        mTempPlayPos = -1;
        release();
        // Timer ticks posted after this find mTotalTime at 0 once closeTimeTask has run, and
        // return without doing anything.
        mainHandler.removeCallbacksAndMessages(null);
        //关闭定时任务
        closeTimeTask();
        ListenerPageChapter.getInstance().clearData();
        ListenerBookPlayData.getInstance().clearData();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        // Playback and stored data are torn down before the RemoteService bind is released.
        closeListenerBook();
        if (conn != null) {
            unbindService(conn);
        }
        super.onDestroy();
    }

    /**
     * 播放当前章节
     */
    public void playCurrChapter() {
        // Replays the stored book and position. INIT_SUCCESS uses it, and so does togglePlayPause
        // once a chapter has finished.
        playAppointChapter(ListenerPageChapter.getInstance().getCollBookBean(), ListenerPageChapter.getInstance().getPlayPosition());
    }

    /**
     * 播放上一章节
     */
    public void playPrevChapter() {
        LogUtils.d(TAG, "mTempPlayPos: " + mTempPlayPos);
        int pos;
        // Steps from the pending target if there is one, otherwise from the playing position.
        // Example: playing chapter 10, three quick presses target 9, 8 and then 7.
        if (mTempPlayPos == -1) {
            pos = ListenerPageChapter.getInstance().getPlayPosition() - 1;
        } else {
            pos = mTempPlayPos - 1;
        }

        // Already at the first chapter: nothing is posted or scheduled.
        if (mTempPlayPos == 0 || pos < 0) {
            // 当前已是第一章
        } else {
            LogUtils.d(TAG, "mTempPlayPos: " + mTempPlayPos + ", pos: " + pos);
            // Each accepted step re-arms the one-second message, so only the last target is
            // loaded, once, after the presses stop.
            if (canPlayPrev(pos)) {
                postChapterChanged(pos);
                mTempPlayPos = pos;
                //取消定时任务
                mainHandler.removeMessages(FAST_CHANGE_CHAPTER);
                Message message = mainHandler.obtainMessage(FAST_CHANGE_CHAPTER);
                mainHandler.sendMessageDelayed(message, 1000);
            } else {
                LogUtils.e(TAG, "已播放没有可播放章节了");
                // The chapter event is posted again with the pending target, or -1, and nothing is
                // scheduled.
                postChapterChanged(mTempPlayPos);
            }
        }
    }

    /**
     * 播放下一章节
     */
    public void playNextChapter() {
        int pos;
        if (mTempPlayPos == -1) {
            pos = ListenerPageChapter.getInstance().getPlayPosition() + 1;
        } else {
            pos = mTempPlayPos + 1;
        }
        // Example: with 20 chapters and chapter 18 playing, the first press targets 19. A second
        // press finds mTempPlayPos at 19 and is ignored.
        if (mTempPlayPos == ListenerPageChapter.getInstance().getPlayListSize() - 1 || pos > ListenerPageChapter.getInstance().getPlayListSize() - 1) {
            // 当前已是最后一章
        } else {
            LogUtils.d(TAG, "mTempPlayPos: " + mTempPlayPos + ", pos: " + pos);
            // Same debounce as playPrevChapter: the chapter view updates at once, and the load
            // happens one second after the last step.
            if (canPlayNext(pos)) {
                LogUtils.d(TAG, "播放下一章节");
                postChapterChanged(pos);
                mTempPlayPos = pos;
                //取消定时任务
                mainHandler.removeMessages(FAST_CHANGE_CHAPTER);
                Message message = mainHandler.obtainMessage(FAST_CHANGE_CHAPTER);
                mainHandler.sendMessageDelayed(message, 1000);
            } else {
                postChapterChanged(mTempPlayPos);
                LogUtils.d(TAG, "已播放至最后一章节了");
            }
        }
    }

    /**
     * 跳转提定章节
     */
    public void skipChapter(int position) {
        final Charpter charpter = ListenerPageChapter.getInstance().getPlayChapter(position);
        LogUtils.d(TAG, "position: " + position + ", charpter: " + charpter);
        // A position with no chapter stops playback and shows a toast instead of loading.
        if (charpter != null) {
            playAppointChapter(ListenerPageChapter.getInstance().getCollBookBean(), position);
        } else {
            LogUtils.d(TAG, "没有该章节");
            stop(true);
            Toast.makeText(ListenerBookService.this, "没有该章节", Toast.LENGTH_SHORT).show();
        }
        // playAppointChapter has already cleared the target; this also covers the missing-chapter
        // path.
        mTempPlayPos = -1;
    }

    /**
     * 切换播放与暂停
     */
    public void togglePlayPause() {
        LogUtils.d(TAG, "state: " + state);
        if (state == STATE_PLAYING) {
            pause();
        } else if (state == STATE_PAUSE) {
            resume();
        } else if (state == STATE_STOP) {
            // When stopped, a finished queue reloads the current chapter; otherwise the current
            // bag is spoken again.
            if (ListenerBookPlayData.getInstance().isEndPlay()) {
                playCurrChapter();
            } else {
                speak(ListenerBookPlayData.getInstance().getCurrPlayBag());
            }
        }
    }


    /**
     * 切换播放倍数
     */
    public void changeSpeedMultiple() {
        // Cycles GEARS_1 through GEARS_5 and wraps back to GEARS_1.
        switch (multipleSpeed) {
            case GEARS_1:
                multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_2;
                break;
            case GEARS_2:
                multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_3;
                break;
            case GEARS_3:
                multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_4;
                break;
            case GEARS_4:
                multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_5;
                break;
            case GEARS_5:
                multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_1;
                break;
            default:
                multipleSpeed = MainHandlerConstant.SpeedParams.GEARS_2;
                break;
        }
        // The engine is stopped silently, given the new speed, and made to speak the current bag
        // again so the change is heard at once. The gear is kept in multipleSpeed for the next
        // init as well.
        stop(false);
        setParam(SpeechSynthesizer.PARAM_SPEED, multipleSpeed.getSpeed());
        if (ListenerBookPlayData.getInstance().getCurrPlayBag() != null) {
            speak(ListenerBookPlayData.getInstance().getCurrPlayBag());
        }
        postOnMultipleSpeedChanged();
    }

    /**
     * 设置声音
     *
     * @param speaker 设置播放的声音
     */
    public void setSpeedSpeaker(MainHandlerConstant.Speaker speaker) {
        LogUtils.d(TAG, "speaker: " + speaker);
        OfflineResource offlineResource = null;
        // An offline resource is built for the chosen voice even when it matches the current
        // speaker; in that case it goes unused.
        switch (speaker) {
            case FEMALE:
                offlineVoice = "F";
                offlineResource = createOfflineResource(offlineVoice);
                break;
            case MALE:
                offlineVoice = "M";
                offlineResource = createOfflineResource(offlineVoice);
                break;
            case SPECIAL_MALE:
                offlineVoice = "M";
                offlineResource = createOfflineResource(offlineVoice);
                break;
            case EMOTION_MALE:
                offlineVoice = "X";
                offlineResource = createOfflineResource(offlineVoice);
                break;
            case EMOTION_CHILDREN:
                offlineVoice = "Y";
                offlineResource = createOfflineResource(offlineVoice);
                break;
        }

        // Picking the current speaker reloads nothing, but the settings event is still posted. A
        // new speaker is saved, so getTtsParams uses it on the next init.
        if (speaker != mSpeaker) {
            mSpeaker = speaker;
            ReadSettingManager.getInstance().saveSpeakerVoice(mSpeaker.getValue());
            // The engine is stopped silently before the speaker and model files are swapped, and
            // the current bag is then spoken in the new voice.
            stop(false);
            setParam(SpeechSynthesizer.PARAM_SPEAKER, mSpeaker.getValue());
            if (offlineResource != null) {
                setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
                setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
                loadModel(offlineResource.getModelFilename(), offlineResource.getTextFilename());
            }
            if (ListenerBookPlayData.getInstance().getCurrPlayBag() != null) {
                speak(ListenerBookPlayData.getInstance().getCurrPlayBag());
            }
        }
        postOnSoundChanged();

    }

    /**
     * 拖动播放
     *
     * @param progress 进度 0 - 100
     */
    public void seekBarPlay(int progress) {
        int length = ListenerBookPlayData.getInstance().getLength();
        // Maps 0 to 100 onto bag indexes truncated toward zero. Example: 50 bags and progress 40
        // give (49 * 0.4) = 19.6, so bag 19; progress 100 gives bag 49.
        int playPos = (int) ((length - 1) * (progress / 100f));
        SpeechSynthesizeBag bag = ListenerBookPlayData.getInstance().getPlayBag(playPos);
        LogUtils.d(TAG, "length: " + length + ", progress: " + progress + ", playPosition: " + playPos + ", seekBarPlay: " + bag);
        // An index with no bag leaves playback untouched.
        if (bag != null) {
            stop(false);
            ListenerBookPlayData.getInstance().setPlayPosition(playPos);
            speak(bag);
        }
    }

    /**
     * 内部类继承AIDL接口Stub
     */
    public class MyBinder extends IListenerSerivce.Stub {
        @Override
        public String getName() throws RemoteException {
            return null;
        }

        /**
         * Returns the service instance itself, so callers use its public methods directly rather
         * than the AIDL interface.
         */
        public ListenerBookService getService() {
            return ListenerBookService.this;
        }
    }


    /**
     * 定义一个远程连接Service的连接
     */
    class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d(TAG, "获取连接");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Starts RemoteService again and rebinds with the same connection, so the bind is
            // restored after every disconnect.
            LogUtils.d(TAG, "远程连接被干掉了");
            ListenerBookService.this.startService(new Intent(ListenerBookService.this, RemoteService.class));
            bindService(new Intent(ListenerBookService.this, RemoteService.class), conn, Context.BIND_IMPORTANT);
        }
    }

    public CollBookBean getSimpleBook() {
        // The methods below only delegate to ListenerPageChapter for the stored book and its
        // chapters.
        return ListenerPageChapter.getInstance().getSimpleBookBean();
    }

    public Charpter getCurrChapter() {
        return ListenerPageChapter.getInstance().getCurrPlayChapter();
    }

    public boolean hasNext(int pos) {
        return ListenerPageChapter.getInstance().hasNext(pos);
    }

    public boolean hasPrev(int pos) {
        return ListenerPageChapter.getInstance().hasPrev(pos);
    }

    /**
     * 能否播放上一章
     *
     * @param pos
     * @return
     */
    public boolean canPlayPrev(int pos) {
        // Checks only whether the chapter at pos may be played; playPrevChapter does its own
        // bounds check first.
        return ListenerPageChapter.getInstance().canPlayPrev(pos);
    }

    /**
     * 能否播放下一章
     *
     * @param pos
     * @return
     */
    public boolean canPlayNext(int pos) {
        // Checks only whether the chapter at pos may be played; playNextChapter does its own
        // bounds check first.
        return ListenerPageChapter.getInstance().canPlayNext(pos);
    }

    private void init() {
        // The connection is created only once, while the binder is replaced on each call; onCreate
        // is the only caller.
        if (conn == null) {
            conn = new MyServiceConnection();
        }
        mBinder = new MyBinder();
    }
}

// Stand-in for the Baidu TTS SDK's SpeechSynthesizer. It makes no sound. Each text queued by speak
// is "spoken" in turn: on the main looper it reports onSynthesizeStart,
// onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged a few times (progress = characters
// spoken so far, the last one equal to the text's length) and onSpeechFinish. Speaking a text takes
// length x millisPerChar x 5 / PARAM_SPEED ms (speed "5" is normal), timed with Handler.postDelayed.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "high_speed_network";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    private static final String TAG = "SpeechSynthesizer";
    private static final int NORMAL_SPEED = 5;
    private static final int PROGRESS_STEPS = 4;

    /** Speaking time per character at normal speed; tests may change it. */
    public static volatile long millisPerChar = 5;

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final LinkedList<SpeechSynthesizeBag> queue = new LinkedList<>();
    private SpeechSynthesizerListener listener;

    private SpeechSynthesizeBag current;
    private int step;
    private boolean scheduled;
    private long dueAt;
    private boolean paused;
    private long remainingOnPause;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int loadModel(String modelFile, String textFile) {
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        return 0;
    }

    public synchronized int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        if (LoggerProxy.isPrintable()) {
            Log.d(TAG, "speak " + bag);
        }
        queue.add(bag);
        schedule(0);
        return 0;
    }

    /** Holds the current utterance where it is. */
    public synchronized int pause() {
        if (!paused) {
            paused = true;
            remainingOnPause = scheduled ? Math.max(0, dueAt - SystemClock.uptimeMillis()) : 0;
            handler.removeCallbacks(tick);
            scheduled = false;
        }
        return 0;
    }

    public synchronized int resume() {
        if (paused) {
            paused = false;
            schedule(remainingOnPause);
        }
        return 0;
    }

    /** Drops the current utterance and the queue; no more callbacks come for them. */
    public synchronized int stop() {
        queue.clear();
        current = null;
        handler.removeCallbacks(tick);
        scheduled = false;
        paused = false;
        return 0;
    }

    public int release() {
        synchronized (this) {
            stop();
            listener = null;
        }
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return 0;
    }

    private void schedule(long delay) {
        if (scheduled || paused || (current == null && queue.isEmpty())) {
            return;
        }
        scheduled = true;
        dueAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(tick, delay);
    }

    /** Runs the next callback of the current utterance on the main looper. */
    private synchronized void step() {
        scheduled = false;
        if (paused) {
            return;
        }
        if (current == null) {
            current = queue.poll();
            step = 0;
            if (current == null) {
                return;
            }
        }
        String id = current.getUtteranceId();
        int length = current.getText() == null ? 0 : current.getText().length();
        int progressSteps = Math.min(PROGRESS_STEPS, length);
        int s = step++;
        long delay = 0;
        if (s >= 2 && s < 2 + progressSteps) {
            delay = speakingTime(length) / progressSteps;
        }
        SpeechSynthesizerListener l = listener;
        if (s == 0) {
            if (l != null) l.onSynthesizeStart(id);
        } else if (s == 1) {
            if (l != null) l.onSynthesizeFinish(id);
        } else if (s == 2) {
            if (l != null) l.onSpeechStart(id);
        } else if (s < 3 + progressSteps) {
            if (l != null) l.onSpeechProgressChanged(id, length * (s - 2) / progressSteps);
        } else {
            current = null;
            if (l != null) l.onSpeechFinish(id);
        }
        if (paused) {
            // paused from within the callback: keep this step's wait for resume()
            remainingOnPause = delay;
        }
        schedule(delay);
    }

    private long speakingTime(int length) {
        int speed = NORMAL_SPEED;
        try {
            speed = Math.max(1, Integer.parseInt(params.get(PARAM_SPEED)));
        } catch (NumberFormatException e) {
            // not a number (or not set): normal speed
        }
        return length * millisPerChar * NORMAL_SPEED / speed;
    }
}

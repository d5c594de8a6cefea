// Stand-in for the Baidu TTS SDK's SpeechSynthesizerListener. The stand-in synthesizer calls it on
// the main thread; progress in onSpeechProgressChanged is the number of characters of the
// utterance's text spoken so far (it ends at the text's length).
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}

// Stand-in for the Baidu TTS SDK's SpeechSynthesizeBag: one text to speak, with its utterance id.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    @Override
    public String toString() {
        return "SpeechSynthesizeBag{" + utteranceId + ": " + text + "}";
    }
}

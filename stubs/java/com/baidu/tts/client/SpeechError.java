// Stand-in for the Baidu TTS SDK's SpeechError, the argument of SpeechSynthesizerListener.onError
// (the stand-in synthesizer never fails, so it makes none).
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;
}

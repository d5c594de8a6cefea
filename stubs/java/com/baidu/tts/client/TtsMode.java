// Stand-in for the Baidu TTS SDK's TtsMode (the app asks for mixed online/offline synthesis).
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}

// Stand-in for the Baidu TTS SDK's LoggerProxy: switches the stand-in synthesizer's log lines.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static volatile boolean printable = true;

    public static void printable(boolean enable) {
        printable = enable;
    }

    public static boolean isPrintable() {
        return printable;
    }
}

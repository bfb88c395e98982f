/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which cannot be had here. It produces no sound;
 * see client/SpeechSynthesizer.java. Only the members the app calls are present.
 */
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    public static void printable(boolean printable) {
    }
}

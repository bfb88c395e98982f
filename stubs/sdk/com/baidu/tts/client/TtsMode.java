/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts). Only the members the app calls are present.
 */
package com.baidu.tts.client;

public enum TtsMode {
    OFFLINE
}

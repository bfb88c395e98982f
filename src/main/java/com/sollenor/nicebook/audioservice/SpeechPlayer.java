/*
 * Turns a page of text into a queue of speech utterances and tracks how far into that text
 * playback has reached. speakText splits the shared static text on punctuation and stores every
 * piece in segments. It queues the non-blank pieces as bags whose utterance id is the piece's
 * index, then hands them to the engine in one batch. SynthListener receives the engine callbacks
 * and uses those ids to advance currentPos and playedLength. It broadcasts progress and an
 * end-of-page signal through the service held by the fail callback. The enabled flag gates engine
 * setup, speaking and stopping, and onError clears it.
 */
package com.sollenor.nicebook.audioservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.InternetFinder;
import com.sollenor.nicebook.normalkit.ReporterBase;
import com.sollenor.nicebook.normalkit.XmLog;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import app.text.TextFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeechPlayer {
    public static volatile SpeechPlayer instance = null;
    /**
     * Every split piece of the current text, blank ones included, so an utterance id parsed back
     * to int indexes straight into this list.
     */
    public static final ArrayList<String> segments = new ArrayList<>();
    /**
     * Indexes of blank segments after the first queued one; their length is added to playedLength
     * when the queued segment before them finishes.
     */
    public static final ArrayList<Integer> skipIndexes = new ArrayList<>();
    /**
     * Page text read by speakText; it must be set before that call, and empty or null text makes
     * speakText quit the service.
     */
    public static String text = null;
    
    public static boolean synthesizing = false;
    public static boolean stopped = false;
    public static boolean playing = false;
    /**
     * Gate checked first by speakText, initEngine, applySettings and stopSpeaking; while false
     * they all return at once, and onError sets it false.
     */
    public static boolean enabled = false;
    public static boolean pausedByUser = false;
    
    /**
     * Speed passed to the engine by initEngine; applySettings refreshes it from XmRoot after
     * rebuilding the engine.
     */
    public static int speed = 5;

    /**
     * Index into segments of the utterance the engine last reported as started.
     */
    public int currentPos = 0;

    /**
     * Characters of text counted as read so far; it sums segment lengths only, so the delimiters
     * removed by the split are not counted.
     */
    public int playedLength;

    public final AudioFile audioFile;

    public SpeechSynthesizer synthesizer;
    public final ReporterBase reporter;
    /**
     * Utterances queued for the current text, in segment order; the last one's id marks the end of
     * the page in onSpeechFinish.
     */
    public final ArrayList<SpeechSynthesizeBag> bags = new ArrayList<>();
    public List<SpeechSynthesizeBag> bagList = new ArrayList<SpeechSynthesizeBag>();

    public FailCallback failCallback;
    public PlaybackView view;

    /**
     * Failed initTts attempts in the current initEngine chain; reset to 0 by every call made with
     * retrying set to false.
     */
    public int retryCount = 0;

    /**
     * Engine callbacks; each utteranceId is the decimal segment index set by speakText, and every
     * handler casts failCallback to ServiceFailCallback to reach the service.
     */
    public final class SynthListener implements SpeechSynthesizerListener {
        @Override
        public final void onError(String utteranceId, SpeechError error) {
            try {
                // Clearing the gate here makes later speakText, initEngine and stopSpeaking calls
                // no-ops until enabled is set true again.
                enabled = false;
                XmLog.e("AudioPlay", "failed error " + utteranceId + " " + error.toString()
                        + " code " + error.code);
                // With no connection the user gets the init_has_ocur message; otherwise the
                // engine's own error description is shown.
                if (!InternetFinder.finderInternet()) {
                    if (failCallback != null) {
                        XmAp.getStringById(R.string.we_need_net);
                        ((ServiceFailCallback) failCallback).notifyFailure(
                                XmAp.getStringById(R.string.init_has_ocur));
                    }
                } else {
                    if (failCallback != null) {
                        XmAp.getStringById(R.string.we_need_net);
                        ((ServiceFailCallback) failCallback)
                                .notifyFailure(error.description);
                    }
                }

                // Only for code -400, and only when a callback is set, the service is quit and the
                // synthesizer released.
                if (failCallback != null && error.code == -400) {
                    XmToast.toast(R.string.we_need_net);
                    AudioPlayService.quitService(((ServiceFailCallback) failCallback).service);
                    if (synthesizer != null) {
                        synthesizer.release();
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public final void onSpeechFinish(String utteranceId) {
            XmLog.d("AudioPlay", "Finish words = " + utteranceId);
            try {
                // Example: segments "Hi", " ", "there" queue ids 0 and 2 and put 1 in skipIndexes;
                // finishing 0 adds 1 for the blank piece, removes 1, then stops because 2 is not
                // skipped.
                final int id = Integer.parseInt(utteranceId);
                int nextId = id + 1;
                // A skipped segment never gets its own onSpeechStart, so the lengths of the skipped
                // segments that follow are credited here to keep playedLength aligned with the text.
                while (skipIndexes.contains(nextId)) {
                    if (nextId >= 0 && nextId < segments.size()) {
                        playedLength = playedLength + segments.get(nextId).length();
                    }
                    skipIndexes.remove(Integer.valueOf(nextId++));
                }
                // Reached only when the finished id equals the last queued id; with no bags, get
                // throws and the catch just logs it.
                if (id == Integer.parseInt(bags
                    .get(bags.size() - 1).getUtteranceId())) {
                    if (view != null) {
                        ((AudioBaseWin) view).saveProgress();
                    }
                    // the page is read: the view goes on to the next page
                    if (failCallback != null) {
                        ((ServiceFailCallback) failCallback).service.sendBroadcast(new Intent("audio_sheet_over"));
                    }
                }
            } catch (Exception e) {
                XmLog.d("AudioPlay", e.getMessage());
            }
        }

        @Override
        public final void onSpeechProgressChanged(String utteranceId, int progress) {
            XmLog.d("AudioPlay", "onSpeechProgressChanged words = "
                    + utteranceId + " postion " + progress);
        }

        @Override
        public final void onSpeechStart(String utteranceId) {
            try {
                currentPos = Integer.parseInt(utteranceId);
                if (currentPos >= 0 && currentPos < segments.size()) {
                    // Counted at start, so the broadcast below points past the segment now
                    // playing: with "Hi" then "there" at index 2 and one blank between, starts
                    // send 3 and then 9.
                    playedLength = playedLength + segments.get(currentPos).length();
                }
                XmLog.d("AudioPlay", "onStart nextPos = " + currentPos + 
                        " playOldLen " + playedLength + " now " + segments.get(currentPos));
                if (failCallback != null) {
                    Context context = ((ServiceFailCallback) failCallback).service;
                    Intent intent = new Intent("audio_sheet_grapha");
                    // Broadcast value is playedLength plus one, alongside the text of the segment
                    // now playing.
                    intent.putExtra("audio_sheet_oncemore", playedLength + 1);
                    intent.putExtra("audio_sheet_current", segments.get(currentPos));
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                
            }
        }

        @Override
        public final void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {
            XmLog.d("AudioPlay", "onSynthesizeDataArrived s = " + utteranceId + " i " + progress +
                    " i1 " + engineType);
        }

        @Override
        public final void onSynthesizeFinish(String utteranceId) {
            XmLog.d("AudioPlay", "onSynthesizeDataArrived s = " + utteranceId);
        }

        @Override
        public final void onSynthesizeStart(String utteranceId) {
            // Set on the first synthesis start and cleared only by stopSpeaking.
            synthesizing = true;
            XmLog.d("AudioPlay", "onSynthesizeStart s = " + utteranceId);
        }
    }

    public SpeechPlayer(Context context) {
        reporter = new ReporterBase(context);
        audioFile = new AudioFile("AUDIOFILE1");
        // Runs while enabled is still false on a fresh class, so it returns without building an
        // engine.
        initEngine(false);
    }

    public final void speakText() {
        if (!enabled) {
            return;
        }
        // Quitting needs failCallback to be a non-null ServiceFailCallback; otherwise the cast or
        // call fails here, outside the try.
        if (TextUtils.isEmpty(text)) {
            AudioPlayService
                .quitService(((ServiceFailCallback) failCallback).service);
        } else {
            try {
                // Every per-page list and counter is reset before splitting, so a repeated call
                // starts the same text from its beginning.
                stopped = false;
                playing = true;
                currentPos = 0;
                playedLength = 0;
                bags.clear();
                segments.clear();
                skipIndexes.clear();
                // 按标点符号拆分句子
                String[] strings = text.split(
                        "!|\\.|\\。|\\;|\\；|\\！|\\,|\\，|\\、|\\@|\\#|\\$|\\￥|\\%|\\&|\\*|\\(|\\)|\\=|\\+|\\-|\\_|\\>|\\<|\\[|\\]|\\【|\\】|\\？|\\?|”|\\\""
                    );
                
                for (int i = 0; i < strings.length; i++) {
                    String segment = strings[i];
                    segments.add(segment);
                    // Symbols are stripped and then all whitespace removed only to test whether
                    // the piece has anything to say; segments keeps the raw piece, so length
                    // counting stays unchanged.
                    String symbolPattern = "[`~@#$%^&*()|{}\\[\\].<>/~@#￥%……&*（）——|{}【】]";
                    String trimmed = Pattern.compile(symbolPattern).matcher(segment).replaceAll("").trim();
                    String dest;
                    if (trimmed != null) {
                        String pattern = "\\s*|\t|\r|\n";
                        dest = Pattern.compile(pattern).matcher(trimmed).replaceAll("");
                    } else {
                        dest = "";
                    }
                    if (TextUtils.isEmpty(dest)) {
                        // A blank segment before the first queued one has no preceding utterance
                        // whose finish could credit it, so its length is counted up front.
                        if (bags.isEmpty()) {
                            playedLength += segment.length();
                        } else {
                            // Its length is credited later by onSpeechFinish of the queued segment
                            // before it.
                            skipIndexes.add(Integer.valueOf(i));
                        }
                    } else {
                        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
                        bag.setText(TextFormat.toSimplifiedChinese(dest));
                        // The loop index becomes the id, tying each bag to its segments entry.
                        bag.setUtteranceId("" + i);
                        bags.add(bag);
                    }
                }

                // Text with no Latin letter and no CJK ideograph, such as "1, 2", is not spoken;
                // only the view's progress is saved.
                if (containsTextChars(text)) {
                    // applySettings rebuilds the engine through initEngine, so the batch goes to a
                    // freshly set up synthesizer.
                    applySettings();
                    // Any previous playback is stopped first; playedLength was reset before the
                    // split loop, so it keeps the credit for leading blank segments.
                    synthesizer.stop();
                    synthesizer.batchSpeak(bags);

                } else {
                    if (view != null) {
                        ((AudioBaseWin) view).saveProgress();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Makes the player and its engine off the main thread, for the reader's listen button.
     */
    public static void attach(Activity activity) {
        // getInstance builds the engine only on first creation; this second call rebuilds it, so
        // calling attach again always gives a fresh synthesizer.
        getInstance(activity).initEngine(false);
    }

    public interface FailCallback {
    }

    public interface PlaybackView {
    }

    /**
     * True if the string has any ASCII letter or any ideograph in the range 4E00 to 9FA5; null,
     * digits and punctuation alone give false.
     */
    public static boolean containsTextChars(String content) {
        if (content == null) {
            return false;
        }
        if (content.matches(".*[a-zA-Z].*")) {
            return true;
        }
        if (content.matches("[\\u4e00-\\u9fa5]")) {
            return true;
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = p.matcher(content);
        if (matcher.find()) {
            return true;
        }

        return false;
    }
    
    /**
     * Maps the reader's chosen voice number to the speaker value: for example 2 gives "3", while
     * 4, 5 and 8 all give "5". Any number not listed falls back to "0".
     */
    public static String getSpeakerId() {
        String result = "0";
        switch(SheetReadArgu.getInstance().getReadName())
        {
            case 1:
                result = "1";
                break;
            case 2:
                result = "3";
                break;
            case 3:
                result = "4";
                break;
            case 4:
            case 5:
            case 8:
                result = "5";
                break;
            case 6:
                result = "5118";
                break;
            case 7:
                result = "106";
                break;
        }
        
        return result;
    }

    /**
     * Double-checked locking on the volatile field creates one shared player; only the first
     * caller's context is used.
     */
    public static SpeechPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechPlayer.class) {
                if (instance == null) {
                    instance = new SpeechPlayer(context);
                }
            }
        }

        return instance;
    }

    public final void initEngine(boolean retrying) {
        if (!enabled) {
            return;
        }
        
        // Only a top-level call resets the count, so the recursion below is bounded across the
        // whole chain.
        if (!retrying) {
            retryCount = 0;
        }
        
        LoggerProxy.printable(false);
        // Any earlier engine is released before the shared engine instance is fetched and
        // reconfigured from scratch.
        if (synthesizer != null) {
            synthesizer.release();
            synthesizer = null;
        }

        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(reporter);
        synthesizer.setSpeechSynthesizerListener(new SynthListener());
        synthesizer.setAppId("YOUR_APP_ID");
        synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        synthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, "YOUR_AUTH_SN");
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, audioFile.audioType);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, audioFile.audioPlayed);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, getSpeakerId());
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed + "");
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        synthesizer.setAudioStreamType(2);
        // 初始化失败时重试
        if (synthesizer.initTts(TtsMode.OFFLINE) != 0) {
            // Recursion stops once the count passes 6: attempts run with counts 0 through 7, so
            // there are eight in total.
            if (retryCount <= 6) {
                retryCount++;
                initEngine(true);
            }
        }
    }

    public final void applySettings() {
        if (!enabled) {
            return;
        }
        
        // The engine is rebuilt with the old speed first; the new speed and speaker are applied on
        // top of it after the model reload.
        initEngine(false);

        speed = XmRoot.getSpeedTag();
        String speaker = getSpeakerId();
        String niceSpeed = String.valueOf(speed);
        audioFile.replaceAudioName(audioFile.getAudioFileMo());
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        synthesizer.loadModel(audioFile.audioPlayed, audioFile.audioType);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, niceSpeed);
    }

    public final void stopSpeaking() {
        if (!enabled) {
            return;
        }
        
        // Flags change only after the enabled check, so a disabled player keeps reporting its
        // previous state.
        playing = false;
        synthesizer.stop();
        synthesizing = false;
        stopped = true;
    }
}

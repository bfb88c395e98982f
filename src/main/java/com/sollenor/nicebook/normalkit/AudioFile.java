package com.sollenor.nicebook.normalkit;

import com.sollenor.nicebook.bookengine.PathInstru;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.wordservice.serverword.LocalDowner;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import java.io.File;

/**
 * The speech engine's data files, in AUDIO_FILES: the text model and the common voice come from
 * the bundled xmphone.zip, the other voices (serveraudios.json) are downloaded there.
 */
public class AudioFile {

    /**
     * Ends in a separator, so a bare file name is appended directly.
     */
    public static final String AUDIO_FILES = PathInstru.BASE_XM + File.separator + "xmphone" + File.separator;
    /** The text model, unpacked from xmphone.zip. */
    public static final String TEXT_DAT = "text_speech.dat";
    /** The common voice, unpacked from xmphone.zip. */
    public static final String NORMAL_DAT = "normal_speech.dat";
    /** The Cantonese voice. */
    public static final String HK_DAT = "yueyu_speech.dat";

    /** Path of the text model. */
    public String audioType;
    /** Path of the speech model. */
    public String audioPlayed;

    /**
     * name: the caller's label of this set of files.
     */
    public AudioFile(String name) {
        // The text model path is fixed; only the voice file varies.
        audioType = AUDIO_FILES + TEXT_DAT;
        replaceAudioName(getAudioFileMo());
    }

    /**
     * The file of the chosen voice (the serveraudios.json entry whose xmServerDataLoc is the read
     * name) when it is there, else the common voice.
     */
    public String getAudioFileMo() {
        // The read name is an int matched against xmServerDataLoc. The first entry that matches
        // and whose file exists wins.
        int readName = SheetReadArgu.getInstance().getReadName();
        // A missing or unreadable asset throws here, because JsonInAsset rethrows IOException as
        // RuntimeException.
        LocalDowner downer = JsonInAsset.jsonInAsset("serveraudios.json", LocalDowner.class);
        if (downer != null && downer.xmServerDatas != null) {
            for (ServerInfo info : downer.xmServerDatas) {
                if (info.xmServerDataLoc == readName && new File(AUDIO_FILES + info.xmServerDataDesc).exists()) {
                    return info.xmServerDataDesc;
                }
            }
        }
        // This fallback is returned whether or not the common voice file exists; findDatOn checks
        // that.
        return NORMAL_DAT;
    }

    /**
     * datName is a bare file name inside AUDIO_FILES, not a path.
     */
    public void replaceAudioName(String datName) {
        audioPlayed = AUDIO_FILES + datName;
    }

    /**
     * True when xmphone.zip has been unpacked.
     */
    public static boolean lookForDats() {
        // The text model's presence stands for the whole zip having been unpacked.
        return new File(AUDIO_FILES + TEXT_DAT).exists();
    }

    /**
     * True when the common voice is there.
     */
    public static boolean findDatOn() {
        return new File(AUDIO_FILES + NORMAL_DAT).exists();
    }

    /**
     * True when the Cantonese voice is there.
     */
    public static boolean findHkDatOn() {
        return new File(AUDIO_FILES + HK_DAT).exists();
    }
}

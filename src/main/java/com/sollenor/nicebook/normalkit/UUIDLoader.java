/*
 * Builds device strings: a name-based UUID from the ANDROID_ID setting, the default locale's
 * language tag, and a summary of OS release, SDK level, model, brand and first ABI. The tag and
 * the summary are cached in public static fields once they are non-empty.
 */
package com.sollenor.nicebook.normalkit;

import android.os.Build;
import android.provider.Settings;

import com.sollenor.nicebook.XmAp;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

public class UUIDLoader
{
    public static final String FUNCTION_ONE = "txs12.";

    public static String lanTag = "";


    public static String getUUid() {
        UUID localUUID = null;

        try {
            String str = Settings.Secure.getString(XmAp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes gives an MD5-based UUID, so the same ANDROID_ID always yields the
            // same value.
            localUUID = UUID.nameUUIDFromBytes(str.getBytes("utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String uuid = localUUID == null ? "" : localUUID.toString();
        if (uuid.equalsIgnoreCase("9774d56d682e549c")) uuid = "";
        return uuid;
    }

    public static String getLanTag() {
        // Below Lollipop the tag stays empty, so this check runs again on every call.
        if (lanTag.length() == 0) lanTag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Locale.getDefault().
                toLanguageTag() : "";
        return lanTag;
    }

    public static String model = "";

    public static String getModels() {
        if (model.length() > 0) return model;
        try {
            String release = Build.VERSION.RELEASE;
            int sdk = Build.VERSION.SDK_INT;
            model = "release:" + release + " sdkInt:" + sdk + " model:" + Build.MODEL + " brand:" + Build.BRAND +
                    " supportedAbis:" + (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? "" : Build.SUPPORTED_ABIS[0]);
        }
        catch (Exception e) {
            // On failure the summary stays empty, and the next call tries again.
            e.getMessage();
        }
        return model;
    }
}

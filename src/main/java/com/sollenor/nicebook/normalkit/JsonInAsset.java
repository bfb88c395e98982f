package com.sollenor.nicebook.normalkit;

import com.google.gson.Gson;
import com.sollenor.nicebook.XmAp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled asset JSON file into its bean.
 */
public class JsonInAsset {

    public static <T> T jsonInAsset(String assetName, Class<T> cls) {
        // Read as UTF-8, and the asset stream is closed either way. Gson returns null for an empty
        // file.
        try (Reader reader = new InputStreamReader(XmAp.instance.getAssets().open(assetName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, cls);
        } catch (IOException e) {
            // Thrown inside Observable.create, so it reaches the subscriber's onError.
            throw new RuntimeException(e);
        }
    }
}

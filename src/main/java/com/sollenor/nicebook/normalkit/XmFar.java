/*
 * XmFar hands out RxJava Observables for book and category content, each taken from one of two
 * sources. One source is JSON files in the app's assets, parsed by JsonInAsset and picked by a
 * gender flag (0 for one set, any other value for the other) and sometimes a kind or rank index.
 * The other is network calls made through the XmPorxyOfNet proxy that internetBase, inherited from
 * XmInternet, builds against a fixed base address. The only shared state is the two ranker
 * filename arrays; every network request gets a freshly built proxy. loadSituationFst is the one
 * method that builds its own request URL, adding a time-based MD5 token and device metadata.
 */
package com.sollenor.nicebook.normalkit;

import android.text.TextUtils;


import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.ChowtRest;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.MinChowkBase;
import com.sollenor.nicebook.faritem.MinClassicBase;
import com.sollenor.nicebook.faritem.RootSheet;
import com.sollenor.nicebook.faritem.RowBase;
import com.sollenor.nicebook.faritem.SeekBond;
import com.sollenor.nicebook.faritem.SeekHeat;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.SheetWordReplaceBase;
import com.sollenor.nicebook.faritem.XmSheetBase;
import com.sollenor.nicebook.sdcardlib.MD5;
import com.sollenor.nicebook.wordservice.serverword.LocalDowner;

import common.ApiParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class XmFar extends XmInternet {

    /**
     * attachRow indexes this array by rankType when gender is 0. Only indexes 0 to 4 exist, and
     * any other value throws when the Observable is subscribed, which reaches the subscriber as an
     * error.
     */
    private String[] manRankers = {"rowman0.json"
            , "rowman1.json"
            , "rowman2.json"
            , "rowman3.json"
            , "rowman4.json"
    };
    private String[] womanRankers = {"rowwom0.json"
            , "rowwom1.json"
            , "rowwom2.json"
            , "rowwom3.json"
            , "rowwom4.json"
    };

    /**
     * Returns a new, uncached instance on each call, so callers share nothing but what XmInternet
     * keeps.
     */
    public static XmFar getXmFar() {
        return new XmFar();
    }

    public Observable<ChowtRest> attachRest(int restKind, int gender) {

        return Observable.create(emitter -> {
            // The default is set before the switch, so a restKind outside 1 to 4 falls back to the
            // kind-1 file. For example, gender 1 with restKind 7 loads restwom0.json.
            String resultJson = gender == 0 ? "restman0.json" : "restwom0.json";

            if (gender == 0) {
                switch (restKind) {
                    case 1: {
                        resultJson = "restman0.json";
                        break;
                    }
                    case 2: {
                        resultJson = "restman1.json";
                        break;
                    }
                    case 3: {
                        resultJson = "restman2.json";
                        break;
                    }
                    case 4: {
                        resultJson = "restman3.json";
                        break;
                    }
                }
            } else {
                switch (restKind) {
                    case 1: {
                        resultJson = "restwom0.json";
                        break;
                    }
                    case 2: {
                        resultJson = "restwom1.json";
                        break;
                    }
                    case 3: {
                        resultJson = "restwom2.json";
                        break;
                    }
                    case 4: {
                        resultJson = "restwom3.json";
                        break;
                    }
                }
            }

            // The asset is read and parsed inside the lambda, so this happens again for each
            // subscriber, which gets one item followed by completion.
            ChowtRest chowtrest = JsonInAsset.jsonInAsset(resultJson, ChowtRest.class);
            emitter.onNext(chowtrest);
            emitter.onComplete();
        });
    }

    public Observable<RowBase> attachRow(int gender, int rankType) {

        // The array is chosen when the method is called, but rankType is bounds-checked only
        // later, when the subscription runs.
        String[] ranker = gender == 0 ? manRankers : womanRankers;

        return Observable.create(emitter -> {
            RowBase base = JsonInAsset.jsonInAsset(ranker[rankType]
                    , RowBase.class);
            emitter.onNext(base);
            emitter.onComplete();
        });
    }

    public Observable<SheetWordReplaceBase> attachRackerSheet(String situationId) {
        // The first argument is always the literal "updated"; only situationId comes from the
        // caller.
        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .attachRackerSheet("updated"
                        , situationId
                        , ApiParams.defaultValue);
    }

    public Observable<GoryBase> getRelate(String tablename, int gid) {
        // Builds a random starting offset from the set 0, 21, 41, 61, 81, 101, 121, 141. For
        // example, nextInt returns 3, which gives 60, and the +1 step turns it into 61. A draw of
        // 0 stays 0.
        Random random = new Random();
        int next = random.nextInt(8);
        next = next * 20;

        if (next > 0) next = next + 1;

        // gid goes in the first position, where attachGroys below passes gender. The remaining
        // arguments are fixed: "newxs", an empty translate value and a page size of 20.
        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .attachGroys(gid
                        , "newxs"
                        , tablename
                        , ""
                        , next
                        , 20
                        , ApiParams.defaultValue);
    }

    public Observable<RootSheet> attachSelf(int gender) {
        return Observable.create(emitter -> {
            RootSheet base
                    = JsonInAsset.jsonInAsset(gender == 0 ? "selfman.json" : "selfwom.json", RootSheet.class);
            emitter.onNext(base);
            emitter.onComplete();
        });
    }

    public Observable<GoryBase> attachTiny(int gender, String ratepk, String predNameFa, int offset, int limit) {
        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .attachTiny(gender
                        , ratepk
                        , predNameFa
                        , offset
                        , limit
                        , ApiParams.defaultValue);
    }

    public Observable<MinChowkBase> attachMinChowk(int gender) {

        return Observable.create(emitter -> {
            MinChowkBase base = JsonInAsset.jsonInAsset(gender == 0 ? "minchowkman.json" : "minchowkwom.json", MinChowkBase.class);

            emitter.onNext(base);
            emitter.onComplete();
        });
    }

    /**
     * These emitters are static and take the emitter directly, so they can be passed to
     * Observable.create as method references. Each one parses its asset and emits exactly once.
     */
    public static void emitMinClassic(ObservableEmitter<MinClassicBase> emitter) {

        MinClassicBase base = JsonInAsset.jsonInAsset("minclassics.json", MinClassicBase.class);
        emitter.onNext(base);
        emitter.onComplete();
    }

    public static void emitWordServer(ObservableEmitter<LocalDowner> emitter) {

        LocalDowner downer = JsonInAsset.jsonInAsset("wordserver.json", LocalDowner.class);
        emitter.onNext(downer);
        emitter.onComplete();
    }

    public static void emitServerAudios(ObservableEmitter<LocalDowner> emitter) {

        LocalDowner downer = JsonInAsset.jsonInAsset("serveraudios.json", LocalDowner.class);
        emitter.onNext(downer);
        emitter.onComplete();
    }

    public Observable<LocalDowner> getLocalDatJson() {

        // Subscription logic lives in emitServerAudios; this method only wraps it.
        return Observable.create(XmFar::emitServerAudios);
    }

    /**
     * srcPathEncodePref must have at least two '/'-separated segments. Otherwise
     * split[split.length - 2] throws right away, in the caller's thread, before any Observable
     * exists.
     */
    public Observable<WordVector> loadSituationFst(String srcPathEncodePref) {

        long millis = System.currentTimeMillis();

        String[] split = srcPathEncodePref.split("/");

        String pred = split[split.length - 2];
        String last = split[split.length - 1];

        // token source: last path segment + 10-second time bucket (plus 5) + preceding segment
        String content = last + (millis / (1000 * 10) + 5) + pred;
        // Example: last is "b.fst", pred is "a" and millis is 123456. The ten-second bucket is 12,
        // plus 5 gives 17, so "b.fst17a" is hashed. Calls made within the same ten-second window
        // share a token.
        String md5Content = MD5.INSTANCE.doMd5(content);

        // HashMap iteration order is not fixed, so the order of the query parameters can vary. ts
        // carries the same millis that produced the token's time bucket.
        Map<String, String> meta = new HashMap<>();
        meta.put("app_name", "com.example.app");
        meta.put("app_vc", XmRoot.getFarName());
        meta.put("app_vn", XmRoot.getFarType());
        meta.put("dev_id", UUIDLoader.getUUid());
        meta.put("token", md5Content);
        meta.put("ts", String.valueOf(millis));

        StringBuilder okUrl = new StringBuilder(srcPathEncodePref);
        // meta always holds six entries here, so this block always runs.
        if (!meta.isEmpty()) {
            // Chooses the separator. With no '?' yet, '?' is added. With an existing query not
            // ending in '&', '&' is added. A trailing '&' gets nothing more. For example,
            // ".../a/b?k=1" becomes ".../a/b?k=1&app_name=...".
            if (!srcPathEncodePref.contains("?")) {
                okUrl.append("?");
            } else if (!srcPathEncodePref.endsWith("&")) {
                okUrl.append("&");
            }
            List<String> params = new ArrayList<>(meta.size());

            for (Map.Entry<String, String> entry : meta.entrySet()) {
                params.add(entry.getKey() + "=" + entry.getValue());
            }

            String query = TextUtils.join("&", params);
            okUrl.append(query);
        }

        // The fully built URL is passed to the proxy as a single string, in place of separate
        // parameters.
        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .loadSituationFst(okUrl.toString());
    }

    public Observable<BaseSheet> loadSituationPrefer(String bid) {

        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .loadSituationPrefer(bid
                        , ApiParams.defaultValue);
    }

    /**
     * Unlike the sibling calls, this one sends the literal "1" as its second argument in place of
     * ApiParams.defaultValue.
     */
    public Observable<SheetWordBase> loadSituationItems(String bid) {
        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .loadSituationItems(bid
                        , "1");
    }

    public Observable<XmSheetBase> loadSituationById(String bid) {

        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .loadSituationById(bid
                        , ApiParams.defaultValue);
    }

    public Observable<SeekBond> seekResponseSheet(String title) {

        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .seekResponseSheet(title
                        , ApiParams.defaultValue);
    }

    public Observable<SeekHeat> seekSuggestSheet(int gender) {
        return Observable.create(emitter -> {
            // Same asset pattern as attachSelf: gender 0 reads the "man" suggestions file, and any
            // other value reads the "wom" file.
            SeekHeat heat = JsonInAsset.jsonInAsset(gender == 0 ? "seeksuggestman.json" : "seeksuggestwom.json", SeekHeat.class);
            emitter.onNext(heat);
            emitter.onComplete();
        });

    }

    public Observable<LocalDowner> attachWords() {
        // Subscription logic lives in emitWordServer.
        return Observable.create(XmFar::emitWordServer);
    }

    public Observable<MinClassicBase> attachMinClassic() {
        return Observable.create(XmFar::emitMinClassic);
    }

    /**
     * A direct pass-through to the proxy; the only thing it adds is ApiParams.defaultValue as the
     * last argument.
     */
    public Observable<GoryBase> attachGroys(int gender, String indexid
            , String tablename
            , String translate
            , int offset
            , int limit) {

        return internetBase("https://api.example").create(XmPorxyOfNet.class)
                .attachGroys(gender
                        , indexid
                        , tablename
                        , translate
                        , offset
                        , limit
                        , ApiParams.defaultValue);
    }
}

package ads;

import com.tp.adx.sdk.bean.InnerAdMediaInfo;

public interface AdPlayer {

    void loadAd(InnerAdMediaInfo m, Object o);

    void playAd(InnerAdMediaInfo m);

    /**
     * Declares no methods; it only types the objects passed to addCallback.
     */
    interface Callback {

    }

    void addCallback(Callback lp);

    void pauseAd(InnerAdMediaInfo m);

    void stopAd(InnerAdMediaInfo m);

    void release();

}

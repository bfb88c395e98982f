/*
 * Contract for loading, playing, pausing, stopping and releasing ad media described by
 * InnerAdMediaInfo, plus registering callbacks.
 */
package ads;

import com.tp.adx.sdk.bean.InnerAdMediaInfo;

public interface AdPlayer {

    void loadAd(InnerAdMediaInfo mediaInfo, Object o);

    void playAd(InnerAdMediaInfo mediaInfo);

    interface Callback {

    }

    void addCallback(Callback callback);

    void pauseAd(InnerAdMediaInfo mediaInfo);

    void stopAd(InnerAdMediaInfo mediaInfo);

    void release();

}

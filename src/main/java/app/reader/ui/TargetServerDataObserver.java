/*
 * Copies the server list from each emitted LocalDowner into the target's serverInfos. Unlike
 * AudioServerDataObserver, it updates no entries or adapter. A non-LocalDowner fails the cast, and
 * errors are ignored.
 */
package app.reader.ui;

import com.sollenor.nicebook.normalkit.XmObs;
import com.sollenor.nicebook.wordservice.serverword.LocalDowner;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import java.util.List;

/**
 * 目标服务器数据观察者
 *
 */
public final class TargetServerDataObserver extends XmObs {

    public final XmSetTarget target;

    public TargetServerDataObserver(XmSetTarget target) {
        super();
        this.target = target;
    }

    @Override
    public final void onNext(Object o) {
        LocalDowner downer = (LocalDowner) o;
        List<ServerInfo> infos = downer.xmServerDatas;
        target.serverInfos = infos;
    }

    @Override
    public final void onError(Throwable e) {
    }
}

/*
 * Receives a LocalDowner, stores its server list on the AudioBaseView, marks each entry's checked
 * and downloaded state, then rebinds the view's audio adapter to the updated list. onNext requires
 * a LocalDowner and fails the cast on anything else. Errors are ignored and leave the previous
 * list in place.
 */
package app.reader.ui;

import com.sollenor.nicebook.adapters.AudioAdapter;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.XmObs;
import com.sollenor.nicebook.wordservice.serverword.LocalDowner;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.xmcustom.AudioBaseView;

import java.io.File;
import java.util.List;

/**
 * 语音服务器数据观察者
 *
 */
public final class AudioServerDataObserver extends XmObs {
    public final AudioBaseView audioView;

    public AudioServerDataObserver(AudioBaseView audioView) {
        super();
        this.audioView = audioView;
    }

    @Override
    public final void onNext(Object o) {
        LocalDowner downer = (LocalDowner) o;
        List<ServerInfo> infos = downer.xmServerDatas;
        AudioBaseView view = audioView;
        view.serverInfos = infos;

        int i;
        boolean checked;
        for(i = 0; i < view.serverInfos.size(); ++i) {
            ServerInfo info = view.serverInfos.get(i);
            // info and checkedInfo are the same element, so every update in this loop lands on one
            // entry.
            ServerInfo checkedInfo = view.serverInfos.get(i);
            // Only the entry whose index equals getReadName() is checked. For example, a value of
            // 2 checks the third entry, and a value outside the list checks none.
            if (i == SheetReadArgu.getInstance().getReadName()) {
                checked = true;
            } else {
                checked = false;
            }

            checkedInfo.isChecked = checked;
            StringBuilder path = new StringBuilder();
            path.append(AudioFile.AUDIO_FILES);
            path.append(info.xmServerDataDesc);
            // Plain concatenation, with no separator inserted between AudioFile.AUDIO_FILES and
            // xmServerDataDesc.
            info.desPath = path.toString();
            // Reflects whether the file exists at the time of this call.
            info.isDownload = new File(info.desPath).exists();
        }

        view.audioListView.setAdapter(view.audioAdapter);
        AudioAdapter adapter = view.audioAdapter;
        adapter.items = view.serverInfos;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable e) {
    }
}

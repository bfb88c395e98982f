package wordtask;

import com.sollenor.nicebook.wordservice.XmWordService;
import com.sollenor.nicebook.wordservice.serverword.WordBean;
import com.sollenor.nicebook.wordservice.serverword.WordServer;
import com.sollenor.nicebook.wordservice.serverword.XmWord;

import app.ui.actions.ActionRunnable;

/**
 * One offline-download task of XmWordService: it enters the service's task list when made, shows
 * its progress in the service's notification, and on its end leaves the list and lets the service
 * go on with the next task (or stop).
 */
public class WordTask extends XmWord {

    private final XmWordService service;
    private final WordServer record;

    public WordTask(XmWordService service, int id, WordServer wordServer, WordServer record) {
        super(id, wordServer);
        this.service = service;
        this.record = record;
        // The task is registered under id when it is built; a later task with the same id replaces
        // this one in the map.
        service.wordHashMap.put(id, this);
    }

    @Override
    public void wordOnGoing(WordBean wordBean) {
        // Progress goes to the notification, while the WordServer overload below broadcasts
        // XMWORD_ONGO with record instead.
        service.updateNotification(wordBean, loadWordServer());
    }

    @Override
    public void wordOnGoing(WordServer wordServer) {
        service.sendWordBroadcast("XMWORD_ONGO", record);
    }

    /**
     * The chapters to save are known: the service starts the next task that is not running.
     */
    @Override
    public void seeWordServer(WordServer wordServer) {
        // Posting to the main handler runs the next-task step on that thread, not on the caller's.
        service.mainHandler.post(new ActionRunnable(service, 4));
    }

    @Override
    public void quitWordServer(WordServer wordServer) {
        endTask();
    }

    @Override
    public void wordWrong(WordServer wordServer) {
        endTask();
    }

    private void endTask() {
        synchronized (service) {
            // Only the task still registered under its id may end. A replaced or already ended
            // task returns here, so a second quit or error sends no second broadcast.
            if (service.wordHashMap.get(getWordIden()) != this) return;
            service.wordHashMap.remove(getWordIden());
        }
        // The broadcast and the next-task post happen outside the lock.
        service.sendWordBroadcast("XMWORD_ENDING", record);
        service.mainHandler.post(new ActionRunnable(service, 4));
    }
}

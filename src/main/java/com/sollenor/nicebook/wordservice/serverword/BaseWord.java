/*
 * Contract for a chapter-saving job: its id and state queries, starting and stopping a save, and
 * the progress, error, show and quit notifications that XmWord leaves to subclasses.
 */
package com.sollenor.nicebook.wordservice.serverword;

import io.reactivex.Scheduler;

public interface BaseWord {
    public int getWordIden();
    WordServer loadWordServer();
    boolean wordLocaled();
    boolean noWordLeft();

    void saveWordServer(Scheduler scheduler);
    void wordOk();

    void wordOnGoing(WordBean wordBean);
    void wordOnGoing(WordServer wordServer);
    void wordWrong(WordServer wordServer);

    void seeWordServer(WordServer wordServer);
    void quitWordServer(WordServer wordServer);
}

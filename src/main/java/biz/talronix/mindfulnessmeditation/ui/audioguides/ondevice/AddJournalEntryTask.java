/*
 * Wraps one journal insert as a Runnable so it can be handed to the database executor rather than
 * block the caller. Observers of the DAO's getAll then receive the new entry.
 */
package biz.talronix.mindfulnessmeditation.ui.audioguides.ondevice;

import biz.talronix.mindfulnessmeditation.data.JournalDao;
import biz.talronix.mindfulnessmeditation.data.JournalEntry;

/**
 * Inserts a journal entry; runs on MeditationDatabase.executor.
 */
public class AddJournalEntryTask implements Runnable {

    public final JournalDao dao;

    public final JournalEntry entry;

    public AddJournalEntryTask(JournalDao dao, JournalEntry entry) {
        this.dao = dao;
        this.entry = entry;
    }

    @Override
    public void run() {
        dao.insert(entry);
    }
}

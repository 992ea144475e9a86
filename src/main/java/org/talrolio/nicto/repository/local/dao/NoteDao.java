/*
 * A Room DAO over the Notes table: reads return LiveData that is refreshed when the tables change,
 * and writes return nothing.
 */
package org.talrolio.nicto.repository.local.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.talrolio.nicto.repository.local.entity.NoteEntity;
import org.talrolio.nicto.repository.local.entity.NoteInfoEntity;

/**
 * 1:1 message notes, one row per message, keyed by the partner's uid.
 */
public interface NoteDao {

    /**
     * The notes with one partner, oldest first.
     */
    LiveData<List<NoteEntity>> getNoteList(int uid);

    /**
     * One row per partner: the latest note, the partner's user row, the unread count and whether
     * the partner is followed. Newest conversation first.
     */
    LiveData<List<NoteInfoEntity>> getNoteInfoList();

    /**
     * Counts notes across all partners whose read flag equals the argument.
     */
    LiveData<Integer> getCount(boolean read);

    void insertNote(NoteEntity note);

    void removeNoteList(int uid);

    /**
     * Updates every note with that partner, not a single one.
     */
    void setReadState(boolean isRead, int uid);

    void setReadStateAll(boolean isRead);

    void clearAll();
}

package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.repository.local.entity.NoteEntity;

final class NoteItemMapper implements Function<List<NoteEntity>, LiveData<List<MessageItem>>> {
    public static final NoteItemMapper INSTANCE = new NoteItemMapper();

    // Item type 1 is a date header placed before the first note and whenever the calendar day
    // (year, month and day of month) changes; item type 0 carries a note.
    @Override
    public LiveData<List<MessageItem>> apply(List<NoteEntity> data) {
        MutableLiveData<List<MessageItem>> liveData = new MutableLiveData<>();
        List<ChatMessage> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (NoteEntity noteEntity : data) {
            list.add(noteEntity.toNoteItem());
        }
        // An empty input gives an empty list with no date header.
        List<MessageItem> noteItemList = new ArrayList<>(0);

        // -1 means no note has been seen yet. dayOfMonth holds the key from dayKey, which is never
        // -1, so it cannot match a real day.
        int dayOfMonth = -1;
        for (ChatMessage chatMsg : list) {
            if (dayOfMonth == -1) {
                dayOfMonth = dayKey(chatMsg);
                noteItemList.add(new MessageItem(1, null, chatMsg.getCreateAt().toDate()));
            }

            // For the first note, dayOfMonth was just set from that note, so no second header is
            // added. Example: notes on the 4th, 4th and 5th give header, note, note, header, note.
            if (dayOfMonth != dayKey(chatMsg)) {
                noteItemList.add(new MessageItem(1, null, chatMsg.getCreateAt().toDate()));
            }

            noteItemList.add(new MessageItem(0, chatMsg, null));
            dayOfMonth = dayKey(chatMsg);
        }

        liveData.setValue(noteItemList);
        return liveData;
    }

    private static int dayKey(ChatMessage chatMsg) {
        return chatMsg.getCreateAt().year().get() * 10000
                + chatMsg.getCreateAt().monthOfYear().get() * 100
                + chatMsg.getCreateAt().dayOfMonth().get();
    }
}

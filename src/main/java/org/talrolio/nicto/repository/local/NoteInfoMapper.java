/*
 * Converts NoteInfoEntity rows to Conversation objects in the same order and returns them in a new
 * MutableLiveData whose value is already set. Transformations.switchMap in
 * LocalRepository.getNoteInfoList then forwards that list to observers.
 */
package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.talrolio.nicto.model.Conversation;
import org.talrolio.nicto.repository.local.entity.NoteInfoEntity;

final class NoteInfoMapper implements Function<List<NoteInfoEntity>, LiveData<List<Conversation>>> {
    public static final NoteInfoMapper INSTANCE = new NoteInfoMapper();

    @Override
    public LiveData<List<Conversation>> apply(List<NoteInfoEntity> data) {
        MutableLiveData<List<Conversation>> liveData = new MutableLiveData<>();
        List<Conversation> conversationList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (NoteInfoEntity noteInfo : data) {
            conversationList.add(noteInfo.toNoteInfo());
        }
        // setValue may only be called on the main thread, and switchMap calls this mapper there.
        liveData.setValue(conversationList);
        return liveData;
    }
}

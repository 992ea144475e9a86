/*
 * Stores received chat text and users in the local repository. Each saveTextMessage call builds a
 * fresh model ChatMessage with kind 0 for text, the given uid and the read and sent flags, then
 * hands it to LocalRepository.saveNote; the overload taking a date string also sets the creation
 * time from AppUtils.convertDateTime. saveUser wraps a user in a UserEntity for the same
 * repository.
 */
package org.talrolio.nicto.service.fcm;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import org.talrolio.nicto.util.AppUtils;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.LocalRepository;
import org.talrolio.nicto.repository.local.entity.UserEntity;

public final class MessageRepository {
    private final Context appContext;
    private final LocalRepository mainLocalDataSource;
    public MessageRepository(Context context, LocalRepository localRepository) {
        Intrinsics.checkParameterIsNotNull(context, "appContext");
        Intrinsics.checkParameterIsNotNull(localRepository, "mainLocalDataSource");
        this.appContext = context;
        this.mainLocalDataSource = localRepository;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final LocalRepository getMainLocalDataSource() {
        return this.mainLocalDataSource;
    }

    /**
     * Leaves the note's creation time unset, unlike the overload below that converts createDate
     * and stores it.
     */
    public final void saveTextMessage(int uid, String content, boolean isRead, boolean isSent) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        ChatMessage note = new ChatMessage();
        note.setUID(uid);
        note.setMsg(content);
        note.setKind(0);
        note.setIsRead(isRead);
        note.setIsSent(isSent);
        this.mainLocalDataSource.saveNote(note);
    }

    public final void saveTextMessage(int uid, String content, boolean isRead, boolean isSent, String createDate) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(createDate, "createDate");
        ChatMessage note = new ChatMessage();
        note.setUID(uid);
        note.setMsg(content);
        note.setKind(0);
        note.setIsRead(isRead);
        note.setIsSent(isSent);
        note.setCreateAt(AppUtils.Companion.convertDateTime(createDate));
        this.mainLocalDataSource.saveNote(note);
    }

    /**
     * A null user is ignored silently, so callers may pass a possibly absent user without checking
     * it first.
     */
    public final void saveUser(User user) {
        if (user == null) {
            return;
        }
        this.mainLocalDataSource.saveUser(new UserEntity(user));
    }

}

/*
 * Process-wide repository that holds a remote and a local data source and forwards user, block,
 * following and recent operations to the local one. getInstance builds the instance on its first
 * call with double-checked locking and returns that same object afterwards; destroyInstance clears
 * it so the next call builds a fresh one. Model Users are turned into UserEntity or BlockEntity
 * before storage, and the remote source is only handed out through its getter.
 */
package org.talrolio.nicto.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.LocalRepository;
import org.talrolio.nicto.repository.local.entity.BlockEntity;
import org.talrolio.nicto.repository.local.entity.UserEntity;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;

public final class MainRepository {
    /**
     * Shared slot read and written by Companion; null until the first getInstance call and again
     * after destroyInstance.
     */
    private static MainRepository instance;
    public static final Companion Companion = new Companion(null);
    private final LocalRepository localDataSource;
    private final MainRemoteDataSource remoteDataSource;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void destroyInstance() {
            MainRepository.instance = null;
        }

        /**
         * The arguments matter only on the call that creates the instance; later calls return the
         * existing repository and ignore them, though both must still be non-null. The second read
         * inside the lock stops two threads that both saw null from each building an instance.
         */
        public final MainRepository getInstance(MainRemoteDataSource mainRemoteDataSource, LocalRepository mainLocalDataSource) {
            Intrinsics.checkParameterIsNotNull(mainRemoteDataSource, "mainRemoteDataSource");
            Intrinsics.checkParameterIsNotNull(mainLocalDataSource, "mainLocalDataSource");
            MainRepository mainRepository = MainRepository.instance;
            if (mainRepository == null) {
                synchronized (MainRepository.class) {
                    mainRepository = MainRepository.instance;
                    if (mainRepository == null) {
                        MainRepository mainRepository2 = new MainRepository(mainRemoteDataSource, mainLocalDataSource);
                        MainRepository.instance = mainRepository2;
                        mainRepository = mainRepository2;
                    }
                }
            }
            return mainRepository;
        }
    }

    public static final void destroyInstance() {
        Companion.destroyInstance();
    }

    public static final MainRepository getInstance(MainRemoteDataSource mainRemoteDataSource, LocalRepository mainLocalDataSource) {
        return Companion.getInstance(mainRemoteDataSource, mainLocalDataSource);
    }

    /**
     * Saves the user record before the block record, both built from the same User, so the blocked
     * user's profile is stored alongside the block.
     */
    public final void addBlockToLocal(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        UserEntity userEntity = new UserEntity(user);
        BlockEntity blockEntity = new BlockEntity(user);
        this.localDataSource.saveUser(userEntity);
        this.localDataSource.saveBlock(blockEntity);
    }

    public final LocalRepository getMainLocalDataSource() {
        return this.localDataSource;
    }

    public final MainRemoteDataSource getMainRemoteDataSource() {
        return this.remoteDataSource;
    }

    /**
     * Reads from local storage only and returns observable LiveData rather than a loaded value.
     */
    public final LiveData<User> getUser(int targetUserId) {
        return this.localDataSource.getUser(targetUserId);
    }

    public final void removeAllBlockFromLocal() {
        this.localDataSource.removeAllBlock();
    }

    public final void removeAllFollowing() {
        this.localDataSource.removeAllFollowing();
    }

    public final void removeAllRecent() {
        this.localDataSource.removeAllRecent();
    }

    /**
     * Removes by uid alone, so any User carrying the same uid removes the block.
     */
    public final void removeBlockFromLocal(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.localDataSource.removeBlock(user.getUid());
    }

    public final void saveUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.localDataSource.saveUser(new UserEntity(user));
    }

    /**
     * Converts each item to a UserEntity, then saves the whole list in one call; an empty input
     * passes an empty list through.
     */
    public final void saveUserList(List<? extends User> userList) {
        Intrinsics.checkParameterIsNotNull(userList, "userList");
        ArrayList userEntityList = new ArrayList();
        for (User item : userList) {
            userEntityList.add(new UserEntity(item));
        }
        this.localDataSource.saveUserList(userEntityList);
    }

    /**
     * Public, so callers can also build instances outside the shared one that getInstance keeps.
     */
    public MainRepository(MainRemoteDataSource mainRemoteDataSource, LocalRepository mainLocalDataSource) {
        Intrinsics.checkParameterIsNotNull(mainRemoteDataSource, "mainRemoteDataSource");
        Intrinsics.checkParameterIsNotNull(mainLocalDataSource, "mainLocalDataSource");
        this.remoteDataSource = mainRemoteDataSource;
        this.localDataSource = mainLocalDataSource;
    }
}

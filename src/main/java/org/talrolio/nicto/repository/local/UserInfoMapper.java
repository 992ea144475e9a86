package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.entity.UserEntity;

final class UserInfoMapper implements Function<UserEntity, User> {
    public static final UserInfoMapper INSTANCE = new UserInfoMapper();

    /**
     * Called by Transformations.map on the main thread for each emitted user row; no row gives null.
     */
    @Override
    public User apply(UserEntity userEntity) {
        return userEntity == null ? null : userEntity.toUserInfo();
    }
}

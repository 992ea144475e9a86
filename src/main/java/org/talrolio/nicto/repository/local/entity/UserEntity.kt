/*
 * Maps between the User model and a stored user row in both directions. Online is an Int on User
 * but a Boolean here, so that field is converted each way.
 */
package org.talrolio.nicto.repository.local.entity

import org.talrolio.nicto.nation.NumberUtilsKt.getEMPTY
import org.talrolio.nicto.model.User

/**
 * Nickname, Photo and Nation default to getEMPTY(), the coordinates default to 0.0 and Online
 * defaults to false.
 */
data class UserEntity(var UID: Int,
                      var Nickname: String = getEMPTY(),
                      val Photo: String = getEMPTY(),
                      val Avatar: Int,
                      val Sex: Int,
                      val Latitude: Double = 0.0,
                      val Longitude: Double = 0.0,
                      val Nation: String = getEMPTY(),
                      val Online: Boolean = false) {
    /**
     * Builds a row from a User. Only online == 1 becomes true, so any other value, such as 2, is
     * stored as false.
     */
    constructor(info: User) : this(UID = info.uid,
            Nickname = info.nickname,
            Photo = info.profileImage,
            Avatar = info.profileAvatar,
            Sex = info.sex,
            Longitude = info.longitude,
            Latitude = info.latitude,
            Nation = info.nation,
            Online = info.online == 1)

    /**
     * Rebuilds a User field by field. Online maps back to 1 or 0, so a User whose online was 2
     * comes back from a round trip with 0.
     */
    fun toUserInfo(): User {
        return User().apply {
            uid = this@UserEntity.UID
            nickname = this@UserEntity.Nickname
            sex = this@UserEntity.Sex
            profileImage = this@UserEntity.Photo
            profileAvatar = this@UserEntity.Avatar
            latitude = this@UserEntity.Latitude
            longitude = this@UserEntity.Longitude
            nation = this@UserEntity.Nation
            online = if (this@UserEntity.Online) 1 else 0
        }
    }
}

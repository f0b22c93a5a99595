/*
 * Maps between the flat UserEntity row and the nested User and TnnProfile model. fromDatabase
 * rebuilds the profile object from the row. toDatabase flattens it, adding a sync state, timestamp
 * and own-profile flag supplied by the caller.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database.model

import rw.afrikastream.afrikastream.bisonabiso.data.models.TnnProfile
import rw.afrikastream.afrikastream.bisonabiso.data.models.User

object UserConverter{
    fun fromDatabase(user: UserEntity): User{
        val tnnUser = TnnProfile(user.userId,user.autoRenewal,user.mobileNumber,user.fullname,user.nickname,
            user.photo,user.photoThumb,user.bio,user.birthDate,
            user.gender,user.info,user.tnnViews,user.tnnLikes,user.address)
       // The entity has no columns for the null argument or the three trailing zeros, so those
       // values are lost in a round trip through the database.
       return User( user.userId, user.is_followed, user.created_at, user.updated_at, tnnUser,null, user.likesCnt, user.viewsCnt, user.commentCnt,0,0,0)
    }

    fun toDatabase(user: User, syncState: SyncState, lastUpdate: Long, myProfile:Boolean): UserEntity{

        val tnnUser: TnnProfile? = user.tnnUser;
        // A null userId becomes 0. A missing profile yields a blank mobile number and zero views
        // and likes, while the other profile fields stay null.
        return UserEntity(user.userId ?: 0, user.is_followed, user.created_at, user.updated_at ,user.likesCnt, user.viewsCnt , user.commentCnt, tnnUser?.autoRenewal, tnnUser?.mobile_number ?: "", tnnUser?.fullname, tnnUser?.nickName, tnnUser?.photo, tnnUser?.photoThumb, tnnUser?.profile_bio, tnnUser?.date_of_birth, tnnUser?.gender, tnnUser?.info, tnnUser?.views ?: 0,tnnUser?.likes ?: 0, tnnUser?.address,myProfile,syncState, lastUpdate)
    }
}

package cn.torrivex.photo_frame.viewmodel

import cn.torrivex.photo_frame.data.User

class UserInfoListSetter(private val model: UserViewModel) {
    suspend operator fun invoke(userInfoList: List<User>) {
        if (userInfoList.isNotEmpty()) {
            // Each user is posted in turn; the last one remains the current value
            for (info in userInfoList) {
                model._userInfo.value = info
            }
        } else {
            // An empty list clears the user info to null instead of keeping the previous user.
            model._userInfo.value = null
        }
    }
}

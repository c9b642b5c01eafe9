/*
 * Robolectric unit tests of data rules with no UI involved. They check how
 * BaseRepository.preProcessData treats response codes, and how PhotoFrameRepository locks frames
 * by login and membership. Users is an in-memory UserDao whose rows are the stored users. Each
 * test sets the login state through the users it passes in.
 */
package cn.torrivex.photo_frame

import cn.torrivex.photo_frame.base.repository.BaseRepository
import cn.torrivex.photo_frame.data.User
import cn.torrivex.photo_frame.data.db.UserDao
import cn.torrivex.photo_frame.data.repository.PhotoFrameRepository
import cn.torrivex.photo_frame.data.response.CommonResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    /**
     * No rows means logged out. One row means logged in with that user.
     */
    private class Users(vararg users: User) : UserDao {
        val rows = users.toMutableList()
        override suspend fun insertUser(user: User) { rows.add(user) }
        override fun getUser(): List<User> = rows
        override suspend fun clearUser() = rows.clear()
    }

    /**
     * Only the vip value varies between calls, and the other fields are fixed.
     */
    private fun user(vip: Boolean) = User(1, "13800138000", "u", "default", "t", vip, false, "")

    @Test
    fun preProcessDataPassesSuccessAndTurnsFailureIntoTheServerMessage() {
        val repository = BaseRepository(Users())
        val ok = CommonResponse(200, "成功", "x")
        // A 200 response is returned as the same instance.
        assertSame(ok, repository.preProcessData(ok))
        // Any other code throws an Exception whose message is the server's text.
        val error = assertThrows(Exception::class.java) { repository.preProcessData(CommonResponse(400, "验证码错误", null)) }
        assertEquals("验证码错误", error.message)
    }

    @Test
    fun framesAreLockedForLoggedOutAndNonMembersOnly() = runBlocking {
        // The members-only frame ids, identical whether logged out or logged in without
        // membership.
        val locked = listOf(2, 3, 4, 5, 7, 8, 9, 10, 11, 14, 19)
        for (dao in listOf(Users(), Users(user(false)))) {
            val frames = PhotoFrameRepository(dao).getPhotoFrameList(3).first()
            assertEquals(locked, frames.filter { it.vip == 1 }.map { it.id })
            // Passing 3 makes frame id 3 the only one marked checked.
            assertEquals(listOf(3), frames.filter { it.isCheck == 1 }.map { it.id })
        }
        val frames = PhotoFrameRepository(Users(user(true))).getPhotoFrameList(0).first()
        // For a member, no frame is marked vip.
        assertTrue(frames.none { it.vip == 1 })
    }
}

package app.remote

import api.service.Outcome
import app.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        UserRepository.users = arrayListOf()
    }

    @Test
    fun anAddedUserComesBackInTheContractsUserList() {
        var added: Outcome? = null
        val user = User(-1, "Bea", "Baker", "Bea", session.contract.id, "bea@shop.test", "USER_REGISTER", listOf(SignedIn.SITE))
        UserRepository.addUser(user) { added = it }
        SignedIn.await { added != null }
        assertEquals(Outcome.SUCCESS, added)

        var fetched: Outcome? = null
        UserRepository.fetchUsers { fetched = it }
        SignedIn.await { fetched != null }
        assertEquals(Outcome.SUCCESS, fetched)
        val bea = UserRepository.findUser(user.id)!!
        assertEquals("bea@shop.test", bea.email)
        assertEquals("USER_REGISTER", bea.userRole)
        assertEquals(listOf(SignedIn.EMAIL, "bea@shop.test"), UserRepository.users.map { it.email })
    }
}

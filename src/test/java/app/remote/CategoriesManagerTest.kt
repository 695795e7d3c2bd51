package app.remote

import api.service.Outcome
import app.model.Category
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        CategoriesManager.categories = ArrayList()
    }

    private fun run(call: ((Outcome) -> Unit) -> Unit) {
        var outcome: Outcome? = null
        call { outcome = it }
        SignedIn.await { outcome != null }
        assertEquals(Outcome.SUCCESS, outcome)
    }

    @Test
    fun anAddedCategoryComesBackFromTheServerAndStandsInTheLocalDatabase() {
        session.contract.category("Drinks", "#FF0000")
        run { CategoriesManager.fetchCategories(it) }
        run { CategoriesManager.addCategory(Category(0, "Snacks", null, "#00FF00", "CUSTOM", emptyList()), it) }
        val added = CategoriesManager.categories.last()
        assertEquals("Snacks", session.contract.categories[added.id]!!.get("name").asString)
        assertEquals(2, added.sequence)

        CategoriesManager.categories = ArrayList()
        run { CategoriesManager.fetchCategories(it) }
        assertEquals(listOf("Drinks", "Snacks"), CategoriesManager.sortedCategories.map { it.name })
        val stored = SignedIn.stored({ it.primaryDao.items }) { it.size == 2 }
        assertEquals(added.id, stored.single { it.name == "Snacks" }.id)
    }
}

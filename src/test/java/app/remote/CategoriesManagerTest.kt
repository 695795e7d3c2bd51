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

    @Test
    fun anAddedCategoryIsHeldByTheServerUnderTheIdItGave() {
        session.contract.category("Drinks", "#FF0000")
        CategoriesManager.categories = mutableListOf(Category(1, "Drinks", 1, "#FF0000", "CUSTOM", emptyList()))
        var outcome: Outcome? = null
        CategoriesManager.addCategory(Category(0, "Snacks", null, "#00FF00", "CUSTOM", emptyList())) { outcome = it }
        SignedIn.await { outcome != null }

        assertEquals(Outcome.SUCCESS, outcome)
        val added = CategoriesManager.categories.last()
        assertEquals("Snacks", session.contract.categories[added.id]!!.get("name").asString)
        assertEquals(2, added.sequence)
        assertEquals(listOf("Drinks", "Snacks"), CategoriesManager.sortedCategories.map { it.name })
    }
}

/*
 * Fetches the category list from the places service by sending a GET request for /v1/categories
 * and passing the response through validateMap to take its categories, all returned as a Single.
 */
package app.category.data

import app.map.data.repository.CategoryRepository
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.Category
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoryRepositoryImpl @Inject constructor(
    private val service: PlacesService
) : CategoryRepository {
    /**
     * No caching happens in this class, so each call to getAll builds and sends a fresh request.
     */
    override fun getAll(): Single<List<Category>> {
        return service.getCategories(
            CicRequest(
                "GET",
                "/v1/categories"
            )
        )
            .validateMap { it.categories }
    }
}

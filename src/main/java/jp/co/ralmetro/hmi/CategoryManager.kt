/*
 * Loads all categories from a CategoryRepository on an IO thread and delivers them on the main
 * thread to EventManager.notifyCategoryGetFinished. The single shared instance comes from
 * getInstance, and setRepository must be called before getAll, or the lateinit access throws. A
 * failed load is reported as an empty list, so listeners get one notification per request either
 * way. The subscription is kept so disposeGetAllCategory can cancel it.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.Category
import app.map.data.repository.CategoryRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.event.EventManager

class CategoryManager {

    companion object {
        private var instance: CategoryManager = CategoryManager()

        fun getInstance(): CategoryManager {
            return instance
        }
        /**
         * Lives in the companion and is reassigned on every getAll call.
         */
        private var disposable: Disposable? = null
    }

    private lateinit var mCategoryRepository: CategoryRepository

    fun setRepository(categoryRepository: CategoryRepository) {
        mCategoryRepository = categoryRepository
    }

    fun disposeGetAllCategory() {
        disposable?.dispose()
    }

    fun getAll() {
        disposable =
            mCategoryRepository.getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<Category>>() {
                    override fun onSuccess(categoryList: List<Category>) {
                        EventManager.getInstance().notifyCategoryGetFinished(categoryList)
                    }

                    override fun onError(e: Throwable) {
                        EventManager.getInstance().notifyCategoryGetFinished(ArrayList<Category>())
                    }
                })
    }

}

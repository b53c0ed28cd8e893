/*
 * Declares a source that delivers every category as one Single list.
 */
package app.map.data.repository;

import com.linecorp.clovaauto.common.data.Category;

import io.reactivex.Single;

import java.util.List;

public interface CategoryRepository {

  Single<List<Category>> getAll();
}

package app.category.data;

import com.linecorp.clovaauto.common.data.Category;

import io.reactivex.Single;

import java.util.List;

public interface CategoryService {

  /**
   * Returns the whole category list; no filter or paging argument.
   */
  Single<List<Category>> getAll();
}

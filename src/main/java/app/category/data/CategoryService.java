package app.category.data;

import com.linecorp.clovaauto.common.data.Category;

import e.c.w;

import java.util.List;

public interface CategoryService {

  /**
   * Returns the whole category list; no filter or paging argument.
   */
  w<List<Category>> getAll();
}

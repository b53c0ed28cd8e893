package app.category.data;

import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;

import e.c.w;

import java.util.List;

public interface HistoryService {

  w<List<History>> getAll();

  e.c.b_2 clear();

  /**
   * Like clear, but only removes entries of one history type.
   */
  e.c.b_2 clearBy(HistoryType type);

  e.c.b_2 delete(HistoryType type, long baseTime);
}

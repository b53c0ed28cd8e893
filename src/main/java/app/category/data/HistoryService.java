/*
 * Declares reactive history operations: reading every entry as one Single list, and clearing all
 * entries, entries of one type, or entries of a type tied to a base time as Completables.
 */
package app.category.data;

import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface HistoryService {

  Single<List<History>> getAll();

  Completable clear();

  Completable clearBy(HistoryType type);

  Completable delete(HistoryType type, long baseTime);
}

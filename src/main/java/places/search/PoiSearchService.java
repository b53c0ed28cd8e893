/*
 * Declares a keyword search that returns the matching points of interest as one Single list.
 */
package places.search;

import com.linecorp.clovaauto.common.data.PointOfInterest;

import io.reactivex.Single;

import java.util.List;

public interface PoiSearchService {

  Single<List<PointOfInterest>> search(String keyword);
}

package places.search;

import com.linecorp.clovaauto.common.data.PointOfInterest;

import e.c.w;

import java.util.List;

/**
 * Keyword search for points of interest, returned as a list.
 */
public interface PoiSearchService {

  w<List<PointOfInterest>> search(String keyword);
}

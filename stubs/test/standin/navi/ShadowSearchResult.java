// Stand-in for the native navigation engine: SearchResult holds one found place per handle (Robolectric shadow).
package standin.navi;

import jp.co.ralmetro.navi.PointOfInterest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.SearchResult$CppProxy", isInAndroidSdk = false)
public class ShadowSearchResult {

    @Implementation
    protected PointOfInterest native_getPointOfInterest(long ref) {
        return NaviEngine.get().searchResults.get(ref);
    }

    @Implementation
    protected void native_setPointOfInterest(long ref, PointOfInterest poi) {
        if (poi == null) {
            NaviEngine.get().searchResults.remove(ref);
        } else {
            NaviEngine.get().searchResults.put(ref, poi);
        }
    }
}

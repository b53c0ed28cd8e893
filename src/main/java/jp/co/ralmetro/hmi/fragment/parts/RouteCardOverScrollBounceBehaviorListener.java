package jp.co.ralmetro.hmi.fragment.parts;

import kotlin.Metadata;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0007",
        d2 = {"Ljp/co/ralmetro/hmi/fragment/parts/RouteCardOverScrollBounceBehaviorListener;", "", "onOverScrollStopped", "", "onOverScrolled", "dx", "", "hmi2_realRelease"},
        k = 1,
        mv = {1, 1, 16}
)
public interface RouteCardOverScrollBounceBehaviorListener {
    void onOverScrollStopped();

    void onOverScrolled(float dx);
}

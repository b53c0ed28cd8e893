package jp.co.ralmetro.hmi.data.extraction;

import com.linecorp.clovaauto.common.data.Extraction;

import io.reactivex.Single;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   k = 1,
   mv = {1, 1, 16},
   d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&¨\u0006\u0007"},
   d2 = {"Ljp/co/ralmetro/hmi/data/extraction/ExtractionRepository;", "", "extract", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/common/data/Extraction;", "url", "", "hmi2_realRelease"}
)
public interface ExtractionRepository {
   Single<Extraction> extract(String url);
}

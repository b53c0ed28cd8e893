package ai.pelvenia.cic.clientlib.api.keyworddetector;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public enum PelveniaKeyword {
    HEY_PELVENIA("hey_pelvenia"),
    ANNYEONG_NAVER("annyeong_naver"),
    PELVENIA("pelvenia"),
    NEE_PELVENIA("nee_pelvenia"),
    SELIYA("seliya"),
    JESIKA("jesika"),
    JJANGGUYA("jjangguya"),
    PINOKIO("pinokio");

    /**
     * Every constant needs an entry here, because getKeywordName returns the mapped value. A
     * missing entry would yield null despite NonNull.
     */
    private static Map<PelveniaKeyword, String> keywordMap = new HashMap<>();

    static {
        keywordMap.put(PelveniaKeyword.HEY_PELVENIA, "hey_pelvenia");
        keywordMap.put(PelveniaKeyword.ANNYEONG_NAVER, "annyeong_naver");
        keywordMap.put(PelveniaKeyword.PELVENIA, "pelvenia");
        // The mapped name here is "nee pelvenia" with a space, while the constructor value is
        // "nee_pelvenia".
        keywordMap.put(PelveniaKeyword.NEE_PELVENIA, "nee pelvenia");
        keywordMap.put(PelveniaKeyword.SELIYA, "seliya");
        keywordMap.put(PelveniaKeyword.JESIKA, "jesika");
        keywordMap.put(PelveniaKeyword.JJANGGUYA, "jjangguya");
        keywordMap.put(PelveniaKeyword.PINOKIO, "pinokio");
    }

    @NonNull private final String keyword;

    PelveniaKeyword(@NonNull final String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    public static PelveniaKeyword findByValue(@NonNull final String keyword) {
        for(PelveniaKeyword toCheck: PelveniaKeyword.values()) {
            // Matches the constant name ignoring case, not the keyword field, so "hey_pelvenia" and
            // "HEY_PELVENIA" both give HEY_PELVENIA.
            if(toCheck.toString().equalsIgnoreCase(keyword)) {
                return toCheck;
            }
        }
        // Unknown or empty input falls back to HEY_PELVENIA; the result is never null.
        return HEY_PELVENIA;
    }

    @NonNull
    public static PelveniaKeyword getDefault() {
        return HEY_PELVENIA;
    }

    @NonNull
    public String getKeywordName() {
        return keywordMap.get(findByValue(keyword));
    }
}

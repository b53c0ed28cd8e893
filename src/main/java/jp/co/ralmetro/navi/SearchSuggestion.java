/*
 * Holds one suggestion as an ordered list of text pieces. The list is stored and returned by
 * reference with no copy, so changes made through the getter also change this object.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

/**
 * structure type for suggest point search
 */
public final class SearchSuggestion {
    final ArrayList<SubStringSearchSuggestion> mMSuggestedText;

    public SearchSuggestion(
            ArrayList<SubStringSearchSuggestion> mMSuggestedText) {
        this.mMSuggestedText = mMSuggestedText;
    }

    public final ArrayList<SubStringSearchSuggestion> getMSuggestedText() {
        return mMSuggestedText;
    }

    @Override
    public final String toString() {
        return "SearchSuggestion{" +
                "mMSuggestedText=" + mMSuggestedText +
        "}";
    }
}

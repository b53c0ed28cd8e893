/*
 * One piece of a search suggestion's text, plus a flag saying whether that piece is highlighted. A
 * SearchSuggestion keeps an ordered list of these pieces.
 */
package jp.co.ralmetro.navi;

/**
 * structure type for search suggest.
 */
public final class SubStringSearchSuggestion {
    final String mMSubText;

    /**
     * Only a flag; how highlighting is shown is left to the code that displays the text.
     */
    final boolean mMIsHighlighted;

    public SubStringSearchSuggestion(
            String mMSubText,
            boolean mMIsHighlighted) {
        this.mMSubText = mMSubText;
        this.mMIsHighlighted = mMIsHighlighted;
    }

    public final boolean getMIsHighlighted() {
        return mMIsHighlighted;
    }

    public final String getMSubText() {
        return mMSubText;
    }

    @Override
    public final String toString() {
        return "SubStringSearchSuggestion{" +
                "mMSubText=" + mMSubText + "," +
                "mMIsHighlighted=" + mMIsHighlighted +
        "}";
    }
}

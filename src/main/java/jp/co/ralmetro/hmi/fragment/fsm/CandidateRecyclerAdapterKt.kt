/*
 * Splits a suggestion string into a SearchSuggestion made of pieces, marking each occurrence of
 * the search word as highlighted and the text around it as plain.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import jp.co.ralmetro.navi.SearchSuggestion
import jp.co.ralmetro.navi.SubStringSearchSuggestion

fun generateHighlitingText(suggest: String, hilightingWord: String): SearchSuggestion {
    val sugList = arrayListOf<SubStringSearchSuggestion>()
    // When the word does not occur, the whole string becomes a single plain piece.
    if(!suggest.contains(hilightingWord)){
        sugList.add(SubStringSearchSuggestion(suggest, false))
    }else {
        //ハイライトするワードで文字列を分解する。
        //分解された文字列の間にハイライトするワードをハイライト有りで挟む
        val separatedText = suggest.split(hilightingWord)
        val subStringSearchSuggestions = arrayListOf<SubStringSearchSuggestion>()
        // The word is inserted before every piece except the first. For example, "abcab" with "ab"
        // splits into "", "c", "" and yields "", "ab" highlighted, "c", "ab" highlighted, "", so
        // empty pieces are kept.
        separatedText.forEachIndexed { index, part ->
            if (index > 0) {
                subStringSearchSuggestions.add(SubStringSearchSuggestion(hilightingWord, true))
            }
            subStringSearchSuggestions.add(SubStringSearchSuggestion(part, false))
        }
        sugList.addAll(subStringSearchSuggestions)
    }
    return SearchSuggestion(sugList)
}

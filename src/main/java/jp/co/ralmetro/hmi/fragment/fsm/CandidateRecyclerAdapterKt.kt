package jp.co.ralmetro.hmi.fragment.fsm

import jp.co.ralmetro.navi.SearchSuggestion
import jp.co.ralmetro.navi.SubStringSearchSuggestion

/**
 * Splits suggest into parts and flags exact matches of hilightingWord. "abcab" with "ab" gives "",
 * "ab"(on), "c", "ab"(on), "".
 */
fun generateHighlitingText(suggest: String, hilightingWord: String): SearchSuggestion {
    val sugList = arrayListOf<SubStringSearchSuggestion>()
    if(!suggest.contains(hilightingWord)){
        // No match yields a single unhighlighted part holding the whole text.
        sugList.add(SubStringSearchSuggestion(suggest, false))
    }else {
        //ハイライトするワードの前後にカンマを追加して文字列を分解する。
        //分解された文字列の内容に応じてハイライトの可否を決定
        val separatedText = suggest.replace(hilightingWord, "," + hilightingWord + ",")
        val subStringSearchSuggestions = separatedText.split(",").map {
            if (it == hilightingWord) {
                SubStringSearchSuggestion(it, true)
            } else {
                SubStringSearchSuggestion(it, false)
            }
        }
        sugList.addAll(subStringSearchSuggestions)
    }
    return SearchSuggestion(sugList)
}

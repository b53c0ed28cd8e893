package jp.co.ralmetro.hmi.fragment.parts

/** The kinds of spot item the search tabs offer. */
enum class SearchPOICategory {
    HOME,
    OFFICE
}

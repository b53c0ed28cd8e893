/*
 * Five view kinds for home list rows, from weather to empty.
 */
package com.linecorp.clovaauto.app.home.recyclerview;

public enum HomeViewType {
    WEATHER,
    GUIDE,
    CARD,
    FOOTER,
    EMPTY
}

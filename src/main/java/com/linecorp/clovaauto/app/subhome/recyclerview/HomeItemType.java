/*
 * Five item kinds whose declaration order fixes their ordinal values.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview;

public enum HomeItemType {
    HEADER,
    TITLE,
    DESTINATION,
    FUNCTION,
    EMPTY
}

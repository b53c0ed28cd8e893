/*
 * Callback contract that reports which calendar entry was chosen as an integer index.
 */
package com.linecorp.clovaauto.app.settings.pims;

public interface OnCalendarSelectedListener {
    void onIndexSelected(int index);
}

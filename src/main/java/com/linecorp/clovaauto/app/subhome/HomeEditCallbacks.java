/*
 * Callback contract that lets a caller show or hide the home edit dialog.
 */
package com.linecorp.clovaauto.app.subhome;

public interface HomeEditCallbacks {
    void showEditDialog();

    void hideEditDialog();
}

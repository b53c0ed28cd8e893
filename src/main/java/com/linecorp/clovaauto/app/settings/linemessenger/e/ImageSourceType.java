/*
 * Four image source states: none, gallery, camera, and a separate done state.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.e;

public enum ImageSourceType {

    NONE,
    GALLERY,
    CAMERA,
    DONE

}

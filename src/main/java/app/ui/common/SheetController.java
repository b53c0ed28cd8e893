/*
 * Lets callers show, dismiss, expand or collapse a container and display a Fragment in it.
 */
package app.ui.common;

import androidx.fragment.app.Fragment;

public interface SheetController {
    void show();
    void dismiss();
    void expand();
    void collapse();
    void showFragment(Fragment fragment);
}

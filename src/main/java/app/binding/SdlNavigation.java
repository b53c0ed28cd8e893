/*
 * Builds the directions for the action_back_from_sdl navigation action, which carries no arguments
 * beyond its action id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.linecorp.clovaauto.R;

public class SdlNavigation {

    @NonNull
    public static NavDirections backFromSdlDirections() {
        return new ActionOnlyNavDirections(R.id.action_back_from_sdl);
    }
}

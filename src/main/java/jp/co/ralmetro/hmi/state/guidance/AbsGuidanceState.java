/*
 * Base class for the guidance states, which passes every maneuver change to each fragment that
 * EventManager lists, in list order.
 */
package jp.co.ralmetro.hmi.state.guidance;

import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.navi.Maneuver;

public abstract class AbsGuidanceState extends AbsState {

    //
    // Get event
    //

    @Override
    public void onManeuverChanged(Maneuver maneuver) {
        getStateName();
        for (AbsFragment fragment : EventManager.getInstance().getEventListener()) {
            fragment.onManeuverChanged(maneuver);
        }
        getStateName();
    }


}

/*
 * Function state held while navigation is starting up. When initialization finishes, it passes the
 * result to every registered fragment, asks for voice guidance to be off and moves to a
 * MapInitializingState that will hand over to an IdleState. When ending navigation finishes, it
 * resets both the function state and the guidance state.
 */
package jp.co.ralmetro.hmi.state.function;

import androidx.fragment.app.FragmentManager;

import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.hmi.state.guidance.NotGuidanceStartedState;
import jp.co.ralmetro.navi.ApplicationInfo;

public class InitializingState extends AbsState{
    public static final String TAG = InitializingState.class.getSimpleName();
    private FragmentManager mFragmentManager;

    public InitializingState(FragmentManager fragmentManager){
        mFragmentManager = fragmentManager;
    }



    @Override
    public String getStateName() {
        return TAG;
    }

    @Override
    public void requestSetVoiceGuidance(boolean onoff) {
        // Applied directly through NaviStatusManager with EventManager's current application info
        // rather than being held for later.
        NaviStatusManager.INSTANCE.setVoiceGuidance(EventManager.getInstance().getApplicationInfo(), onoff);
    }

    @Override
    public void onInitNaviFinished(int requestId, int resultCode, ApplicationInfo applicationInfo) {
        for(AbsFragment fragment : EventManager.getInstance().getEventListener()){
            fragment.onInitNaviFinished(requestId, resultCode, applicationInfo);

        }
        // Voice guidance is switched off before the function state changes, so this request is
        // issued while this state is still current.
        EventManager.getInstance().requestSetVoiceGuidance(false);
        // A null profile makes the map state fall back to the profile saved in Settings or to its
        // fixed defaults.
        EventManager.getInstance().setFunctionState(new MapInitializingState(EventManager.getInstance(), new IdleState(),null));

    }

    @Override
    public void onDeleteMapFinished(int requestId, int resultCode) {

    }

    @Override
    public void requestEndNavi(ApplicationInfo appInfo) {

    }

    @Override
    public void onEndNaviFinished(int requestId, int resultCode) {
        EventManager.getInstance().setFunctionState(new NotInitializeState());
        EventManager.getInstance().setGuidanceState(new NotGuidanceStartedState());
    }
}

/*
 * Function state set once navigation has ended; it overrides only its name.
 */
package jp.co.ralmetro.hmi.state.function;

import jp.co.ralmetro.hmi.state.AbsState;

public class NotInitializeState extends AbsState {
    public static final String TAG = NotInitializeState.class.getSimpleName();

    @Override
    public String getStateName() {
        return TAG;
    }
}

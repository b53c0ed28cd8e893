/*
 * Abstract base for fragments in this package; it adds only a class-name TAG to AbsFragment.
 */
package jp.co.ralmetro.hmi.fragment.fsm;

import jp.co.ralmetro.hmi.fragment.AbsFragment;

public abstract class FsmFragment extends AbsFragment {

    // TAG
    public static final String TAG = FsmFragment.class.getName();

    public FsmFragment() {
        super();
    }

}

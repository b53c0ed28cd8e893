/*
 * Abstract base for fragments in this package; it adds only a class-name TAG to AbsFragment.
 */
package jp.co.ralmetro.hmi.fragment.mim;

import jp.co.ralmetro.hmi.fragment.AbsFragment;

public abstract class MimFragment extends AbsFragment {

    // TAG
    public static final String TAG = MimFragment.class.getName();

    public MimFragment() {
        super();
    }
}

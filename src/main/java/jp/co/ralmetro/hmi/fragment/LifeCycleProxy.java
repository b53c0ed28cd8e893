/*
 * Fans fragment lifecycle events out to a tree of child proxies. Each hook walks the registered
 * children in the order they were added and calls the same hook on each one, which in turn
 * forwards to its own children. A subclass that overrides a hook must call super, or that event
 * stops reaching the children below it. The owning fragment is stored only so that subclasses can
 * read it through getFragment.
 */
package jp.co.ralmetro.hmi.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class LifeCycleProxy {

    /**
     * Never read by the forwarding hooks; it reaches subclasses only through getFragment().
     */
    private final AbsFragment mFragment;

    /**
     * Duplicates are allowed, so a proxy added twice receives every event twice. Notification
     * order is insertion order.
     */
    private final ArrayList<LifeCycleProxy> mProxy = new ArrayList<>();

    public LifeCycleProxy(@NonNull AbsFragment fragment) {
        mFragment = fragment;
    }

    /**
     * A null argument is ignored, so no hook ever meets a null child.
     */
    public void add(LifeCycleProxy proxy) {
        if (proxy != null) {
            mProxy.add(proxy);
        }
    }

    public void clear() {
        mProxy.clear();
    }

    protected AbsFragment getFragment() {
        return mFragment;
    }

    protected void onAttach(Context context) {
        // The same pattern holds in every hook: this is an ArrayList for-each, so calling add,
        // remove or clear on this proxy from inside a child's hook throws
        // ConcurrentModificationException.
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onAttach(context);
        }
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onConfigurationChanged(newConfig);
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onCreate(savedInstanceState);
        }
    }

    protected void onDestroy() {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onDestroy();
        }
    }

    protected void onFragmentBack(@Nullable Bundle data) {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onFragmentBack(data);
        }
    }

    protected void onFragmentReStart(@Nullable Bundle data) {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onFragmentReStart(data);
        }
    }

    protected void onFragmentStart(@Nullable Bundle data) {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onFragmentStart(data);
        }
    }

    protected void onPause() {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onPause();
        }
    }

    protected void onPreScreenChange(@NonNull String nextFragment) {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onPreScreenChange(nextFragment);
        }
    }

    protected void onResume() {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onResume();
        }
    }

    protected void onStart() {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onStart();
        }
    }

    protected void onStop() {
        for (LifeCycleProxy proxy : mProxy) {
            proxy.onStop();
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a proxy added twice stays
     * registered once. A null argument is ignored.
     */
    public void remove(LifeCycleProxy proxy) {
        if (proxy != null) {
            mProxy.remove(proxy);
        }
    }
}

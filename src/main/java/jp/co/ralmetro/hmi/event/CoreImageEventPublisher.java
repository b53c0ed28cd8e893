/*
 * Fans out day/night mode changes from a single process-wide instance to registered listeners. The
 * publisher is itself a DayNightModeListener: each change it receives is stored as the latest
 * mode, then delivered on the main thread to every listener still alive. Listeners are held
 * through weak references, so dead entries are pruned during both registration and delivery. All
 * list access happens while holding the mListeners lock. A newly added listener is told the latest
 * mode at once; that mode is day until the first change arrives.
 */
package jp.co.ralmetro.hmi.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.ralmetro.navi.DayNightMode;

public class CoreImageEventPublisher implements EventManager.DayNightModeListener
{
    private static final String TAG = CoreImageEventPublisher.class.getName();
    /**
     * Weak references, so registering does not keep a listener reachable. An entry whose referent
     * was collected returns null from get() and is removed on the next pass. Guarded by
     * synchronizing on this list.
     */
    private final List<WeakReference<EventManager.DayNightModeListener>> mListeners = new ArrayList<>();
    /**
     * Eagerly created singleton; its private constructor binds a Handler to the main looper.
     */
    private static final CoreImageEventPublisher ourInstance = new CoreImageEventPublisher();
    /**
     * Replayed to every new listener in addListener and re-read when a queued dispatch runs;
     * onDayNightModeChanged writes it without taking the lock.
     */
    private DayNightMode mLatestDayNightMode = DayNightMode.DAYNIGHTMODE_DAY;
    private Handler mainHandler;

    private CoreImageEventPublisher()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static CoreImageEventPublisher getInstance()
    {
        return ourInstance;
    }

    // Removes from the highest index down so earlier indices stay valid
    private void lockedRemoveListener(@NonNull List<Integer> indexToGarbageCollect)
    {
        // Example: pruning indices [1, 3] sorts them to [3, 1]. Removing 1 first would shift the
        // old index 3 down to 2 and delete the wrong entry. The caller must already hold the
        // mListeners lock.
        Collections.sort(indexToGarbageCollect, Collections.reverseOrder());
        for (Integer id : indexToGarbageCollect)
        {
            String summary = "lockedRemoveListener:remove:" + id;
            // intValue() selects List.remove(int), which removes by position; passing the Integer
            // itself would call remove(Object) and search for an equal element instead.
            mListeners.remove(id.intValue());
        }
    }

    /**
     * Registers a listener and immediately pushes the latest mode to it. The push happens on the
     * calling thread with the lock held, even if the listener was already registered.
     */
    public void addListener(@NonNull final EventManager.DayNightModeListener dayNightModeListener)
    {
        synchronized (mListeners)
        {
            String message = "addListener mode:" + mLatestDayNightMode + " listener:" + dayNightModeListener.hashCode()
                    + " size:" + mListeners.size();
            boolean alreadyRegistered = false;
            List<Integer> indexToGarbageCollect = new ArrayList<>();
            for (WeakReference<EventManager.DayNightModeListener> dayNightModeListenerWeakReference : mListeners)
            {
                // The duplicate check uses the listener's equals. After a match the loop still
                // continues, so stale entries later in the list are collected too.
                if (dayNightModeListener.equals(dayNightModeListenerWeakReference.get()))
                {
                    alreadyRegistered = true;
                    continue;
                }
                else if (dayNightModeListenerWeakReference.get() == null)
                {
                    // WeakReference does not override equals, so indexOf finds the position of
                    // this exact reference object.
                    indexToGarbageCollect.add(mListeners.indexOf(dayNightModeListenerWeakReference));
                }
            }
            if (!alreadyRegistered)
            {
                mListeners.add(new WeakReference<>(dayNightModeListener));
            }
            dayNightModeListener.onDayNightModeChanged(mLatestDayNightMode);
            if (!indexToGarbageCollect.isEmpty())
            {
                lockedRemoveListener(indexToGarbageCollect);
            }
        }
    }

    /**
     * Stores the new mode, then queues delivery on the main looper, returning before any listener
     * is called.
     */
    @Override
    public void onDayNightModeChanged(final DayNightMode dayNightMode)
    {
        String summary = "onDayNightModeChanged mode:" + dayNightMode;
        this.mLatestDayNightMode = dayNightMode;
        // Even with a zero delay, the runnable goes through the main queue. It reads
        // mLatestDayNightMode when it runs, not the captured argument. So if day and then night
        // arrive back to back, both queued runs deliver night.
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (mListeners)
                {
                    List<Integer> indexToGarbageCollect = new ArrayList<Integer>();
                    for (WeakReference<EventManager.DayNightModeListener> dayNightModeListenerWeakReference : mListeners)
                    {
                        EventManager.DayNightModeListener listener = dayNightModeListenerWeakReference.get();
                        if (listener == null)
                        {
                            indexToGarbageCollect.add(mListeners.indexOf(dayNightModeListenerWeakReference));
                            continue;
                        }
                        // Called on the main thread while the mListeners lock is held.
                        listener.onDayNightModeChanged(mLatestDayNightMode);
                    }
                    if (!indexToGarbageCollect.isEmpty())
                    {
                        lockedRemoveListener(indexToGarbageCollect);
                    }
                }
            }
        }, 0);
    }
}

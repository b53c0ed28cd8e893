/*
 * A FrameLayout that shows a click for a short tap and a long click after a three-second hold,
 * using its own touch listener. setOnLongClickListener stores the listener and installs that touch
 * listener. ACTION_DOWN posts mDelayEvent on mHandler. If the runnable fires before the finger
 * lifts, it sets mIsProcessedLongClick so the later ACTION_UP skips performClick. The touch
 * listener exists only after setOnLongClickListener has been called.
 */
package jp.co.ralmetro.hmi.common.parts;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class LongClickFrameLayout extends FrameLayout
{
	/**
	 * The hold time in milliseconds (3000), used as the postDelayed delay.
	 */
	private static final long LONGPRESS_EVENT_TIME = 3 * 1000;
	private Handler mHandler;

	private boolean mIsProcessedLongClick;
	private OnLongClickListener mOnLongClickListener;

	/**
	 * Runs on mHandler once the hold time passes. The flag is set before the listener call, so a
	 * following ACTION_UP does not also perform a click.
	 */
	private final Runnable mDelayEvent = new Runnable()
	{
		public void run()
		{
			mIsProcessedLongClick = true;
			if (mOnLongClickListener != null)
			{
				mOnLongClickListener.onLongClick(LongClickFrameLayout.this);
			}
		}
	};

	/**
	 * Resets the pressed state, drops the pending long press and clears the flag, so the next
	 * gesture starts fresh.
	 */
	private void cancelClick()
	{
		setPressed(false);
		mHandler.removeCallbacks(mDelayEvent);
		// ロングぴっくの場合を考慮
		mIsProcessedLongClick = false;
	}

	/**
	 * Shifts the view's drawing rect to screen coordinates so it can be compared with MotionEvent
	 * raw coordinates.
	 */
	private boolean inViewBounds(final View touchView, final int x, final int y)
	{
		int[] location = new int[2];
		Rect rect = new Rect();
		touchView.getDrawingRect(rect);
		touchView.getLocationOnScreen(location);
		rect.offset(location[0], location[1]);
		return (rect.contains(x, y));
	}

	private void setLongPressEvent()
	{
		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, final MotionEvent event)
			{
				int action = event.getAction();
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();

				if (action == MotionEvent.ACTION_DOWN)
				{
					setPressed(true);
					mIsProcessedLongClick = false;
					// Restarts the timer for each new press, since the flag was cleared just
					// above.
					mHandler.postDelayed(mDelayEvent, LONGPRESS_EVENT_TIME);
				}
				else if (MotionEvent.ACTION_UP == action && inViewBounds(v, x, y))
				{
					setPressed(false);

					if (mIsProcessedLongClick == false)
					{
						mHandler.removeCallbacks(mDelayEvent);
						performClick();
					}

					mIsProcessedLongClick = false;

				}
				else if (MotionEvent.ACTION_CANCEL == action)
				{
					cancelClick();

				}
				else if (MotionEvent.ACTION_MOVE == action && !inViewBounds(v, x, y))
				{

					setPressed(false);
					mHandler.removeCallbacks(mDelayEvent);
				}

				// Every event is consumed, so the view's default click handling never runs. Clicks
				// happen only through the explicit performClick call.
				return true;
			}
		});
	}

	@Override
	public void setOnLongClickListener(final OnLongClickListener l)
	{
		mOnLongClickListener = l;
		this.setLongPressEvent();
	}

	public LongClickFrameLayout(final Context context)
	{
		super(context);
		// The no-argument Handler posts to the looper of the thread that builds the view.
		mHandler = new Handler();
	}

	public LongClickFrameLayout(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		mHandler = new Handler();
	}

	public LongClickFrameLayout(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		mHandler = new Handler();
	}
}

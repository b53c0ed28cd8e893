/*
 * Turns raw Android touch events into map gestures, using a state machine held in mTouchState.
 * notifyMapTouchEvent copies each event and sends it by action to actionDown, actionMove or
 * actionUp. These handlers read and rewrite shared state: the down position of each pointer in
 * mDownPointList, the previous scroll event, and the base values for the double-tap drag. They
 * then call MapController for touch codes, zoom and rotate-and-zoom, and call the registered
 * MapTouchEventListener callbacks. Delayed Handler runnables decide long press, single tap and the
 * short pause after a pinch, and each one acts only if the state is still the one it was posted
 * for. readyForTouch must supply the MapInfo before touches arrive, because every MapController
 * call here passes it.
 */
package jp.co.ralmetro.navi.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RotateAndZoomOperationType;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.ZoomKind;

/**
 * Androidのタッチ操作を扱うクラス.<br>
 * Androidで画面に触れたタッチ点の通知を受け取り、タッチ状態に応じて地図を操作し、
 * 各種リスナーに通知する.<br>
 *
 */
public class TouchControllerForAndroid {

    /**
     * ピンチ＋チルト＋ツイスト後、残った指での移動を許可するまでの待ち時間(ms).
     */
    private static final int SCROLL_SKIP_TIME = 100;

    /**
     * 移動量を考慮しない閾値.
     */
    private static final int MOVE_IGNORE_THRESHOLD = 10;

    /**
     * ダブルタップ判定する領域の大きさ.(pixel座標)<br>
     * 最初のタップの座標を中心にして、この値の実寸（px）分±した四角形の中に、2回目のタップの座標が入っていれば、
     * ダブルタップと判別する.
     */
    private static final int DOUBLE_TAP_AREA = 300;

    /**
     * ロググループ.
     */
    public static final String TAG = TouchControllerForAndroid.class.getName();

    /**
     * タッチ座標通知リスナー.
     */
    public interface MapTouchEventListener {

        /**
         * 地図のスクロールを通知する.<br>
         *
         * @param from               スクロールの始点
         * @param to                 スクロールの終点
         * @param xDifference        スクロール距離（X軸成分）
         * @param yDifference        スクロール距離（Y軸成分）
         */
        void onScroll(MotionEvent from, MotionEvent to, float xDifference, float yDifference);

        /**
         * 地図上の要素を選択したことを通知する.<br>
         *
         * @param element 要素
         */
        void onSelectElementsOnMap(SelectedMapElement element);

        /**
         * 地図上のある点がタッチされたことを通知する.<br>
         *
         * @param point タッチ点の緯度経度座標
         */
        void onTouchedPointSelected(GeoCoordinates point);

        /**
         * メモリーポイントが選択されたことを通知する.<br>
         *
         * @param poi メモリーポイント
         */
        void onMemorisedPoiSelected(PointOfInterest poi);
    }

    /**
     * インスタンス.
     */
    static TouchControllerForAndroid sInstance;

    /**
     * タッチ座標通知リスナー.
     */
    private List<MapTouchEventListener> mListeners = new ArrayList<TouchControllerForAndroid.MapTouchEventListener>();

    /**
     * コンストラクタ.
     */
    private TouchControllerForAndroid() {
    }

    /**
     * インスタンスの取得.
     *
     * @return インスタンス
     */
    public static synchronized TouchControllerForAndroid getInstance() {
        // The single instance is created on first use. The method is synchronized on the class, so
        // callers that race on the first call all get the same object.
        if (sInstance == null) {
            sInstance = new TouchControllerForAndroid();
        }
        return sInstance;
    }

    /**
     * マップタッチイベントリスナー追加.
     *
     * @param listener リスナー
     */
    public void addListener(final MapTouchEventListener listener) {
        Log.traceIn(TAG, "addListener");
        if (mListeners != null) {
            // A listener that is already present, by equals, is not added again, so each callback
            // reaches each listener once.
            if (mListeners.indexOf(listener) < 0) {
                mListeners.add(listener);
            }
        }
        Log.traceOut(TAG, "addListener");
    }

    /**
     * MapTouchEventの通知を行う.<br>
     * タッチ状態に応じてMapControllerに通知.
     *
     * @param motionEvent MapTouchEvent
     * @return 常にtrue
     */
    public boolean notifyMapTouchEvent(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "notifyMapTouchEvent motionEvent:"+ motionEvent.getActionMasked());

        boolean result = false;
        // The event is copied, and the copy is what gets stored in mPrevScrollEvent and captured
        // by the delayed runnables. Later reads therefore see this event's values rather than an
        // object the caller may reuse.
        MotionEvent v = android.view.MotionEvent.obtain(motionEvent);

        // getActionMasked strips the pointer index, so POINTER_DOWN and POINTER_UP for any finger
        // reach the same handlers as the first finger. Other actions, such as CANCEL, fall to
        // default and leave every field as it was.
        switch (v.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                actionDown(v);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                actionMove(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                actionUp(v);
                break;
            }
            default:
        }
        // The result is true for every action, including ignored ones, so the caller keeps
        // receiving the rest of the gesture.
        result = true;
        Log.traceOut(TAG, "notifyMapTouchEvent");

        return result;
    }

    /**
     * タッチモード初期設定.
     *
     * @param context Activityのコンテキスト
     * @param mapInfo 地図情報
     */
    public void readyForTouch(final Context context, final MapInfo mapInfo) {
        // Only the map info is kept. It is the first argument to every MapController call in this
        // class, so this must run before the first touch.
        mMapInfo = mapInfo;
    }

    /**
     * マップタッチイベントリスナー削除.
     *
     * @param listener リスナー
     */
    public void removeListener(final MapTouchEventListener listener) {
        Log.traceIn(TAG, "removeListener");
        if (mListeners != null) {
            // The listener is removed only when equals finds it, so removing an unknown listener
            // does nothing.
            if (-1 != mListeners.indexOf(listener)) {
                mListeners.remove(listener);
            }
        }
        Log.traceOut(TAG, "removeListener");
    }

    /**
     * コントローラの状態.
     */
    enum TouchState {
        /** 1つも画面上でタッチされていない状態 */
        IDLE,
        /** 画面を1点タッチした直後の状態 */
        SINGLE_DOWN,
        /** 画面を2点タッチし、まだ移動していない状態 */
        MULTI_DOWN,
        /** ダブルタップの2回目のタッチが置かれた状態 */
        DOUBLE_DOWN,
        /** シングルダウン状態から指が移動してない状態で指が離され、DoubleTap判定されるまでの待機状態. */
        WAITING_SINGLE_TAP_JUDGEMENT,

        /** 1つでもタッチされていて、移動している状態. */
        SCROLL,
        /** ダブルタップ後の指の上下移動で地図を操作している状態. */
        DOUBLE_LONG_PRESS,
        /** ピンチ操作＋チルト＋ツイストを行っている状態. */
        PINCH_TILT_TWIST,
        /** ロングプレス後もタッチされている状態. */
        SINGLE_DOWN_AFTER_LONG_PRESS,
        /** マルチタッチ後に1点がまだタッチされている状態. */
        SINGLE_DOWN_AFTER_MULTI_DOWN,
        /** ピンチ＋チルト＋ツイストが終わったが､まだ他の指が離されていない状態. */
        AFTER_PINCH_TILT_TWIST
    }

    /**
     * 指の状態.
     */
    private TouchState mTouchState = TouchState.IDLE;

    /**
     * マップデータ.
     */
    private MapInfo mMapInfo;

    /**
     * ロングプレス待ち時間用ハンドラ.
     */
    private final Handler mLongPressHandler = new Handler();
    /**
     * ロングプレス待ち時間用実行部分.
     */
    private Runnable mLongPressRunnable;

    /**
     * シングルタップ待ち時間用ハンドラ.
     */
    private final Handler mSingleTapHandler = new Handler();
    /**
     * シングルタップ待ち時間用実行部分.
     */
    private Runnable mSingleTapRunnable;

    /**
     * マルチタッチ後の他に指がまだ離されている状態から、1点で移動許可にするまでの時間用ハンドラ.
     */
    private final Handler mAfterPinchTiltTwistHandler = new Handler();
    /**
     * マルチタッチ後の他に指がまだ離されている状態から、1点で移動許可にするまでの時間用実行部分.
     */
    private Runnable mAfterPinchTiltTwistRunnable;

    /**
     * 前回のスクロールイベント.
     */
    private MotionEvent mPrevScrollEvent;

    /**
     * 指の数を覚えるため、指が置かれた座標を覚えておく為のリスト.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, PixelCoordinates> mDownPointList = new HashMap<Integer, PixelCoordinates>();

    /**
     * ダブルダウン動作で指を下した場所.
     */
    private PixelCoordinates mDoubleTapCoords;

    /**
     * mBaseYCoordinateの基準となる地図の中心座標.
     */
    private PixelCoordinates mCenterPixel;

    /**
     * ダブルダウン動作の際のY座標の基準値.
     */
    private float mBaseYCoordinate;

    /**
     * アクションダウン処理.
     *
     * @param motionEvent MotionEvent
     */
    private void actionDown(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "actionDown motionEvent:" + motionEvent.getAction() + " mTouchState:" + mTouchState.toString() + " PointerCount:" + motionEvent.getPointerCount());
        // actionMove, actionUp and each delayed runnable also enter a block on mTouchState before
        // they read or change it.
        synchronized (mTouchState) {
            // A pointer count of 1 means the first finger came down, and a count of 2 means a
            // second finger joined. A third or later finger matches neither branch and changes
            // nothing.
            if (motionEvent.getPointerCount() == 1) {
                // 1つ目の点のダウン.
                switch (mTouchState) {
                    case IDLE:
                        // MapController receives touch code 0 and then code 1 at the down point,
                        // and then idleDown starts the wait for a long press.
                        MapController.getInstance().onTouch(mMapInfo, 0, (int) motionEvent.getX(), (int) motionEvent.getY());
                        MapController.getInstance().onTouch(mMapInfo, 1, (int) motionEvent.getX(), (int) motionEvent.getY());
                        idleDown(motionEvent);
                        break;
                    case WAITING_SINGLE_TAP_JUDGEMENT:
                        MapController.getInstance().onTouch(mMapInfo, 0, (int) motionEvent.getX(), (int) motionEvent.getY());
                        MapController.getInstance().onTouch(mMapInfo, 1, (int) motionEvent.getX(), (int) motionEvent.getY());
                        // The pending single-tap report is cancelled, so a quick second tap is
                        // never also reported as a single tap on the first.
                        mSingleTapHandler.removeCallbacks(mSingleTapRunnable);
                        // When the second tap lands inside the square around the first tap, the
                        // gesture becomes a double down. Its point is kept in mDoubleTapCoords as
                        // the origin for the vertical drag measured in DOUBLE_LONG_PRESS.
                        if (isDoubleTapArea(motionEvent)) {
                            mTouchState = TouchState.DOUBLE_DOWN;
                            mDoubleTapCoords = new PixelCoordinates(motionEvent.getX(), motionEvent.getY());
                            saveDownPoints(motionEvent);
                        } else {
                            // ダブルタップ可能な領域じゃない場合は普通にシングルダウン.
                            idleDown(motionEvent);
                        }
                        break;
                    default:
                }
            } else if (motionEvent.getPointerCount() == 2) {
                // 2つ目の点のダウン.
                switch (mTouchState) {
                    // In these states no timer is pending, so the second finger only refreshes the
                    // saved positions of both fingers, which become the baseline for the move
                    // threshold.
                    case IDLE:
                    case DOUBLE_DOWN:
                    case SINGLE_DOWN_AFTER_MULTI_DOWN:
                    case SINGLE_DOWN_AFTER_LONG_PRESS:
                        saveDownPoints(motionEvent);
                        mTouchState = TouchState.MULTI_DOWN;
                        break;
                    case WAITING_SINGLE_TAP_JUDGEMENT:
                        // The single-tap timer is cancelled because a two-finger gesture replaces
                        // the earlier tap.
                        mSingleTapHandler.removeCallbacks(mSingleTapRunnable);
                        saveDownPoints(motionEvent);
                        mTouchState = TouchState.MULTI_DOWN;
                        break;
                    case AFTER_PINCH_TILT_TWIST:
                        // The pending switch to SINGLE_DOWN_AFTER_MULTI_DOWN is cancelled, so the
                        // new two-finger gesture starts cleanly from MULTI_DOWN.
                        mAfterPinchTiltTwistHandler.removeCallbacks(mAfterPinchTiltTwistRunnable);
                        saveDownPoints(motionEvent);
                        mTouchState = TouchState.MULTI_DOWN;
                        break;
                    case SINGLE_DOWN:
                        // 1点目のタッチ中に2点目が置かれたとき
                        saveDownPoints(motionEvent);
                        // The long-press timer is removed, so it cannot fire while two fingers are
                        // down.
                        mLongPressHandler.removeCallbacks(mLongPressRunnable);
                        mTouchState = TouchState.MULTI_DOWN;
                        break;
                    case SCROLL:
                        // 1点目が移動中に2点目が置かれたとき
                        MapController.getInstance().onTouch(mMapInfo, 1, (int) motionEvent.getX(), (int) motionEvent.getY());
                        saveDownPoints(motionEvent);
                        mTouchState = TouchState.MULTI_DOWN;
                        mPrevScrollEvent = null;
                        break;
                    case DOUBLE_LONG_PRESS:
                        // ダブルロングプレス中に2点目が置かれたとき.
                        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
                            int id = motionEvent.getPointerId(i);
                            PixelCoordinates coord = mDownPointList.get(id);
                            if (coord != null) {
                                endDoubleLongPress(new PixelCoordinates(motionEvent.getX(i), motionEvent.getY(i)));
                                break;
                            }
                        }
                        saveDownPoints(motionEvent);
                        mTouchState = TouchState.MULTI_DOWN;
                        break;
                    default:
                }
            }
        }
        Log.traceOut(TAG, "actionDown");
    }

    /**
     * アクションムーブ処理.
     *
     * @param motionEvent MotionEvent
     */
    private void actionMove(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "actionMove motionEvent:" + motionEvent.getAction() + " mTouchState:" + mTouchState.toString() + " PointerCount:" + motionEvent.getPointerCount());
        synchronized (mTouchState) {
            switch (mTouchState) {
                case IDLE:
                    // 指が触れていない時にactionMoveは起こらない.
                    break;

                case SINGLE_DOWN:
                    // While the move stays within the threshold the long-press timer keeps
                    // running. Once it is exceeded, the gesture becomes a scroll measured from the
                    // down event stored by idleDown. Example: down at (100,200) and a move to
                    // (115,200) gives 15 > 10, so onScroll gets xDifference 15 and yDifference 0.
                    if (isMoveMoreThanThreshold(motionEvent)) {
                        mLongPressHandler.removeCallbacks(mLongPressRunnable);
                        mTouchState = TouchState.SCROLL;
                        MapController.getInstance().onTouch(mMapInfo, 0, (int) motionEvent.getX(), (int) motionEvent.getY());
                        for (MapTouchEventListener listener : mListeners) {
                            listener.onScroll(mPrevScrollEvent, motionEvent, motionEvent.getX()
                                    - mPrevScrollEvent.getX(), motionEvent.getY()
                                    - mPrevScrollEvent.getY());
                        }
                        // The next move is measured against this event, so every onScroll carries
                        // the change since the previous event, not the total since the down.
                        mPrevScrollEvent = motionEvent;
                    }
                    break;
                case SCROLL:
                    // Each scroll move sends touch code 2 at the new position, and listeners get
                    // the change from the previous event.
                    MapController.getInstance().onTouch(mMapInfo, 2, (int) motionEvent.getX(), (int) motionEvent.getY());
                    for (MapTouchEventListener listener : mListeners) {
                        listener.onScroll(mPrevScrollEvent, motionEvent, motionEvent.getX() - mPrevScrollEvent.getX(), motionEvent.getY()
                                - mPrevScrollEvent.getY());
                    }
                    mPrevScrollEvent = motionEvent;

                    break;
                case DOUBLE_DOWN:
                    if (isMoveMoreThanThreshold(motionEvent)) {
                        // Two points placed on the map's vertical center line stand in for
                        // fingers. Half the center Y is the base, so the points sit a base above
                        // and below the center. Example: center (540,960) gives base 480 and
                        // points (540,480) and (540,1440), which are sent as BEGIN.
                        mCenterPixel = MapController.getInstance()
                                .getCenterPixelCoords(mMapInfo);
                        mBaseYCoordinate = mCenterPixel.getY() / 2;
                        // ダブルダウン後の上下移動による操作を始めるモードへ移行.
                        ArrayList<PixelCoordinates> list = new ArrayList<PixelCoordinates>();
                        list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()
                                - mBaseYCoordinate));
                        list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()
                                + mBaseYCoordinate));
                        MapController.getInstance().rotateAndZoom(mMapInfo, list,
                                RotateAndZoomOperationType.BEGIN);
                        mTouchState = TouchState.DOUBLE_LONG_PRESS;
                    }
                    break;
                case MULTI_DOWN:
                    if (isMoveMoreThanThreshold(motionEvent)) {
                        // ピンチ操作を始めるモードへ移行.
                        mTouchState = TouchState.PINCH_TILT_TWIST;
                        // The pinch starts only after a finger passes the threshold, and it starts
                        // from the current pointer positions ordered by pointer id.
                        MapController.getInstance().rotateAndZoom(mMapInfo, extractCoodinates(motionEvent), RotateAndZoomOperationType.BEGIN);
                    }
                    break;
                case DOUBLE_LONG_PRESS:
                    float y = (mDoubleTapCoords.getY() - motionEvent.getY());
                    ArrayList<PixelCoordinates> list = new ArrayList<PixelCoordinates>();

                    // Moves where y/2 falls outside ±base send no update, so the map keeps the
                    // last state inside the range until endDoubleLongPress clamps it.
                    if (-mBaseYCoordinate <= (y / 2) && (y / 2) <= mBaseYCoordinate) {
                        list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()
                                - mBaseYCoordinate + (y / 2)));
                        list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()
                                + mBaseYCoordinate - (y / 2)));
                        MapController.getInstance().rotateAndZoom(mMapInfo, list,
                                RotateAndZoomOperationType.UPDATE);
                    }
                    break;
                case PINCH_TILT_TWIST:
                    // Every move in a pinch passes all current pointer positions, in pointer-id
                    // order, as UPDATE.
                    MapController.getInstance().rotateAndZoom(mMapInfo, extractCoodinates(motionEvent),
                            RotateAndZoomOperationType.UPDATE);
                    break;

                case SINGLE_DOWN_AFTER_LONG_PRESS:
                case SINGLE_DOWN_AFTER_MULTI_DOWN:
                    // This state is reached after a long press or after a two-finger gesture with
                    // one finger left. mPrevScrollEvent may still hold two pointers, so
                    // findPointerIndex locates the remaining finger by id and falls back to index
                    // 0 when that id is absent.
                    if (isMoveMoreThanThreshold(motionEvent)) {
                        mTouchState = TouchState.SCROLL;
                        MapController.getInstance().onTouch(mMapInfo, 0, (int) motionEvent.getX(), (int) motionEvent.getY());
                        int prevIndex = mPrevScrollEvent.findPointerIndex(motionEvent.getPointerId(0));
                        if (prevIndex < 0) {
                            prevIndex = 0;
                        }
                        for (MapTouchEventListener listener : mListeners) {
                            listener.onScroll(mPrevScrollEvent, motionEvent, motionEvent.getX()
                                    - mPrevScrollEvent.getX(prevIndex), motionEvent.getY()
                                    - mPrevScrollEvent.getY(prevIndex));
                        }
                        mPrevScrollEvent = motionEvent;
                    }
                    break;
                // Moves are ignored until the delayed runnable ends this state, so the finger left
                // after a pinch cannot jerk the map during SCROLL_SKIP_TIME.
                case AFTER_PINCH_TILT_TWIST:
                default:
            }
        }
        Log.traceOut(TAG, "actionMove");
    }

    /**
     * アクションアップ処理.
     *
     * @param motionEvent MotionEvent
     */
    private void actionUp(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "actionUp motionEvent:" + motionEvent.getAction() + " mTouchState:" + mTouchState.toString() + " PointerCount:" + motionEvent.getPointerCount());
        synchronized (mTouchState) {
            // A count of 1 means the last finger lifted. A count of 2 means one of two fingers
            // lifted, and the event still includes the lifting pointer.
            if (motionEvent.getPointerCount() == 1) {
                switch (mTouchState) {
                    case SINGLE_DOWN:
                        // ダブルタップでなければ、一定時間後にシングルタップと判定する.
                        mTouchState = TouchState.WAITING_SINGLE_TAP_JUDGEMENT;
                        mPrevScrollEvent = null;
                        mLongPressHandler.removeCallbacks(mLongPressRunnable);
                        // The runnable captures this up event and looks up the lifting pointer's
                        // saved down position in mDownPointList, so element selection uses where
                        // the finger went down rather than where it lifted.
                        mSingleTapRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.traceIn(TAG, "mSingleTapRunnable#run");
                                synchronized (mTouchState) {
                                    // Nothing is reported if a second tap or a new finger has
                                    // changed the state before the timeout.
                                    if (mTouchState == TouchState.WAITING_SINGLE_TAP_JUDGEMENT) {
                                        int id = motionEvent.getPointerId(motionEvent
                                                .getActionIndex());
                                        ArrayList<SelectedMapElement> elementList = MapController
                                                .getInstance().selectElementsOnMap(
                                                        mMapInfo,
                                                        new PixelCoordinates(mDownPointList.get(id).getX(), mDownPointList
                                                                .get(id).getY()));
                                        // An empty result reaches each listener as a single null.
                                        // Otherwise each listener receives each element in list
                                        // order.
                                        if (elementList.isEmpty()) {
                                            for (MapTouchEventListener listener : mListeners) {
                                                listener.onSelectElementsOnMap(null);
                                            }
                                        } else {
                                            for (MapTouchEventListener listener : mListeners) {
                                                for (SelectedMapElement element : elementList) {
                                                    listener.onSelectElementsOnMap(element);
                                                }
                                            }
                                        }
                                        mTouchState = TouchState.IDLE;
                                    }
                                }
                                Log.traceOut(TAG, "mSingleTapRunnable#run");
                            }
                        };
                        // The wait uses the platform double-tap timeout. A second down within that
                        // time removes this runnable at the WAITING_SINGLE_TAP_JUDGEMENT branch of
                        // actionDown.
                        mSingleTapHandler.postDelayed(mSingleTapRunnable, ViewConfiguration.getDoubleTapTimeout());
                        break;

                    case DOUBLE_DOWN:
                        // A second tap that lifts without passing the move threshold zooms in by
                        // one step.
                        MapController.getInstance().zoomMap(mMapInfo, ZoomKind.ZOOM_IN);
                        mTouchState = TouchState.IDLE;
                        mPrevScrollEvent = null;
                        break;
                    case SCROLL:
                        // The end of a scroll sends touch code 1 at the lift position.
                        MapController.getInstance().onTouch(mMapInfo, 1, (int) motionEvent.getX(), (int) motionEvent.getY());
                        mTouchState = TouchState.IDLE;
                        mPrevScrollEvent = null;
                        break;
                    case DOUBLE_LONG_PRESS:
                        // The lift point is passed to endDoubleLongPress, which clamps
                        // out-of-range drags before sending END.
                        endDoubleLongPress(new PixelCoordinates(motionEvent.getX(), motionEvent.getY()));
                        mTouchState = TouchState.IDLE;
                        break;
                    case PINCH_TILT_TWIST:
                        // The pinch ends with the last pointer positions, and the state returns
                        // directly to idle.
                        MapController.getInstance().rotateAndZoom(mMapInfo, extractCoodinates(motionEvent),
                                RotateAndZoomOperationType.END);
                        mTouchState = TouchState.IDLE;
                        mPrevScrollEvent = null;
                        break;
                    case MULTI_DOWN:
                        // 2点タップ後、指が全て離されたときはズームアウト.
                        MapController.getInstance().zoomMap(mMapInfo, ZoomKind.ZOOM_OUT);
                        // The state and scroll event are reset, so the next down starts a fresh
                        // gesture.
                        mTouchState = TouchState.IDLE;
                        mPrevScrollEvent = null;
                        break;
                    case SINGLE_DOWN_AFTER_MULTI_DOWN:
                    // Both states already finished their map operation, so lifting the last finger
                    // only resets the state.
                    case SINGLE_DOWN_AFTER_LONG_PRESS:
                        mTouchState = TouchState.IDLE;
                        mPrevScrollEvent = null;
                        break;
                    case AFTER_PINCH_TILT_TWIST:
                        // 他の指が全て離されたときはidleに戻す。
                        mAfterPinchTiltTwistHandler.removeCallbacks(mAfterPinchTiltTwistRunnable);
                        mTouchState = TouchState.IDLE;
                        mPrevScrollEvent = null;
                        break;
                    default:
                }
            } else if (motionEvent.getPointerCount() == 2) {
                switch (mTouchState) {
                    case PINCH_TILT_TWIST:
                        // ピンチ操作を終わらせて、後処理に移行.
                        MapController.getInstance().rotateAndZoom(mMapInfo,
                                extractCoodinates(motionEvent), RotateAndZoomOperationType.END);
                        // This state ignores moves from the finger still down, so the ending pinch
                        // does not turn into a scroll at once.
                        mTouchState = TouchState.AFTER_PINCH_TILT_TWIST;
                        mAfterPinchTiltTwistRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.traceIn(TAG, "mAfterPinchTiltTwistRunnable#run");
                                synchronized (mTouchState) {
                                    if (mTouchState == TouchState.AFTER_PINCH_TILT_TWIST) {
                                        // 一定時間後、残った指で移動できるSINGLE_DOWN_AFTER_MULTI_DOWNへ移行
                                        mTouchState = TouchState.SINGLE_DOWN_AFTER_MULTI_DOWN;
                                    }
                                }
                                Log.traceOut(TAG, "mAfterPinchTiltTwistRunnable#run");
                            }
                        };
                        // After SCROLL_SKIP_TIME ms the remaining finger may scroll, unless a new
                        // down or the last up has already changed the state.
                        mAfterPinchTiltTwistHandler.postDelayed(mAfterPinchTiltTwistRunnable, SCROLL_SKIP_TIME);
                        // Both positions are saved and then the lifting pointer is removed,
                        // leaving only the remaining finger's position as the threshold baseline.
                        saveDownPoints(motionEvent);
                        mDownPointList.remove(motionEvent.getPointerId(motionEvent.getActionIndex()));
                        // This two-pointer event becomes the reference for the first scroll delta,
                        // and actionMove finds the remaining finger in it by pointer id.
                        mPrevScrollEvent = motionEvent;

                        break;
                    case MULTI_DOWN:
                        // When two fingers touch and one lifts without moving, the map zooms out
                        // at once. The later lift of the last finger, in
                        // SINGLE_DOWN_AFTER_MULTI_DOWN, only resets the state, so the zoom-out
                        // happens once.
                        MapController.getInstance().zoomMap(mMapInfo, ZoomKind.ZOOM_OUT);
                        mTouchState = TouchState.SINGLE_DOWN_AFTER_MULTI_DOWN;
                        saveDownPoints(motionEvent);
                        mDownPointList.remove(motionEvent.getPointerId(motionEvent.getActionIndex()));
                        mPrevScrollEvent = motionEvent;
                    default:
                }
            }
        }
        Log.traceOut(TAG, "actionUp");
    }

    /**
     * ダブルロングプレスの終了処理.
     *
     * @param coord 2点ロングプレス座標
     */
    private void endDoubleLongPress(PixelCoordinates coord) {
        Log.traceIn(TAG, "endDoubleLongPress");
        // This uses the same mapping as the DOUBLE_LONG_PRESS move, but it clamps instead of
        // skipping. Example with center Y 960 and base 480: 1200 px down gives y/2 = -600 < -480,
        // so the points become Y 0 and 1920. A move up past 960 px puts both points at the center.
        float y = (mDoubleTapCoords.getY() - coord.getY());
        ArrayList<PixelCoordinates> list = new ArrayList<PixelCoordinates>();

        if (-mBaseYCoordinate <= (y / 2) && (y / 2) <= mBaseYCoordinate) {
            // 基準値の範囲に収まっている場合.
            list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()
                    - mBaseYCoordinate + (y / 2)));
            list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()
                    + mBaseYCoordinate - (y / 2)));
        } else if (-mBaseYCoordinate > (y / 2)) {
            // 上側の画面範囲を超えた場合.
            list.add(new PixelCoordinates(mCenterPixel.getX(), 0));
            list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY() * 2));
        } else if (mBaseYCoordinate < (y / 2)) {
            // 下側の画面範囲を超えた場合.
            list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()));
            list.add(new PixelCoordinates(mCenterPixel.getX(), mCenterPixel.getY()));
        }
        // END is always sent with the two points chosen above, so MapController ends the operation
        // begun by BEGIN even after a drag out of range.
        MapController.getInstance().rotateAndZoom(mMapInfo, list, RotateAndZoomOperationType.END);
        Log.traceOut(TAG, "endDoubleLongPress");
    }

    /**
     * 指の座標を抽出する.<br>
     * android限定(イベントから座標を抽出する)<br>
     *
     * @param motionEvent Android 地図上のイベントオブジェクトMotionEvent
     * @return 抽出した座標リスト
     */
    private ArrayList<PixelCoordinates> extractCoodinates(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "extractCoodinates");
        // タッチしているポインタとその番号を取得
        TreeMap<Integer, Integer> nIdToIndex = new TreeMap<Integer, Integer>();
        // ポインタを取得している分だけ回す
        for (int i = 0, t = motionEvent.getPointerCount(); i < t; i++) {
            // ポインタのIDを取得
            int id = motionEvent.getPointerId(i);
            // ID順にインデックスが並ぶ
            nIdToIndex.put(id, i);
        }
        // The TreeMap is keyed by pointer id, so its values, which are pointer indices, come out
        // in id order. Example: index 0 with id 3 and index 1 with id 1 gives the point at index 1
        // first. This keeps each finger in the same list slot across events even when indices
        // shift.
        ArrayList<PixelCoordinates> list = new ArrayList<PixelCoordinates>();
        for (Integer id : nIdToIndex.values()) {
            list.add(new PixelCoordinates(motionEvent.getX(id), motionEvent.getY(id)));
        }
        Log.traceOut(TAG, "extractCoodinates");
        return list;
    }

    /**
     * ロングタップ待ちを開始し、ロングタップタイマーのセット.
     *
     * @param motionEvent 指を新たに下したイベント
     */
    private void idleDown(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "idleDown");
        // The saved down points become the baseline for the move threshold and for the single-tap
        // lookup.
        saveDownPoints(motionEvent);
        // ロングタップ待ち状態へ.
        mTouchState = TouchState.SINGLE_DOWN;
        // The down event becomes the reference, so the first onScroll delta is measured from where
        // the finger went down.
        mPrevScrollEvent = motionEvent;
        // スクロール中じゃなくなったら、ロングプレス判定.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.traceIn(TAG, "mLongPressRunnable#run");
                synchronized (mTouchState) {
                    // The runnable acts only if the finger is still down and has neither moved
                    // past the threshold nor been joined by another finger. The captured down
                    // point is converted to geo coordinates, and listeners hear only when
                    // getIsEnable is true. The state still moves on, so a later move scrolls and
                    // the lift only resets.
                    if (mTouchState == TouchState.SINGLE_DOWN) {
                        GeoCoordinates point = MapController.getInstance()
                                .convertPixelCoordsToGeoCoords(
                                        mMapInfo,
                                        new PixelCoordinates(motionEvent.getX(), motionEvent
                                                .getY()));
                        if (point.getIsEnable()) {
                            for (MapTouchEventListener listener : mListeners) {
                                listener.onTouchedPointSelected(point);
                            }
                        }
                        mTouchState = TouchState.SINGLE_DOWN_AFTER_LONG_PRESS;
                    }
                }
                Log.traceOut(TAG, "mLongPressRunnable#run");
            }
        };
        // The delay is the platform long-press timeout from ViewConfiguration.
        mLongPressHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
        Log.traceOut(TAG, "idleDown");
    }

    /**
     * ダブルタップ可能な領域かどうかの判定.
     *
     * @param motionEvent MotionEvent
     * @return boolean true:ダブルタップ可能な領域内 false:ダブルタップ可能な領域外
     */
    private boolean isDoubleTapArea(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "isDoubleTapArea");
        // The new down is compared with every saved point, which after a single tap is the first
        // tap's point. It fails as soon as either axis differs by more than DOUBLE_TAP_AREA.
        // Example: first (100,100) and second (350,420) differ by 320 in Y, so the result is
        // false. A difference of exactly 300 still passes, and an empty map yields true.
        for (PixelCoordinates coord : mDownPointList.values()) {
            if (motionEvent.getX() - coord.getX() > DOUBLE_TAP_AREA
                    || motionEvent.getX() - coord.getX() > DOUBLE_TAP_AREA
                    || coord.getX() - motionEvent.getX() > DOUBLE_TAP_AREA
                    || coord.getX() - motionEvent.getX() > DOUBLE_TAP_AREA
                    || motionEvent.getY() - coord.getY() > DOUBLE_TAP_AREA
                    || motionEvent.getY() - coord.getY() > DOUBLE_TAP_AREA
                    || coord.getY() - motionEvent.getY() > DOUBLE_TAP_AREA
                    || coord.getY() - motionEvent.getY() > DOUBLE_TAP_AREA) {
                Log.traceOut(TAG, "isDoubleTapArea");
                return false;
            }
        }
        Log.traceOut(TAG, "isDoubleTapArea");
        return true;
    }

    /**
     * 指の移動量の判定.
     *
     * @param motionEvent 指を動かした時のイベント.
     * @return boolean true:移動量 ＞ 閾値 false:移動量 ≦ 閾値
     */
    private boolean isMoveMoreThanThreshold(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "isMoveMoreThanThreshold");
        // The result is true when any single pointer moved more than 10 px on either axis from its
        // saved point, so the region is a square, not a circle. Pointers with no saved point are
        // skipped. Example: (100,100) to (108,111) gives a Y difference of 11, so the result is
        // true.
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            int id = motionEvent.getPointerId(i);
            PixelCoordinates coord = mDownPointList.get(id);
            if (coord != null) {
                if (motionEvent.getX(i) - coord.getX() > MOVE_IGNORE_THRESHOLD
                        || coord.getX() - motionEvent.getX(i) > MOVE_IGNORE_THRESHOLD
                        || motionEvent.getY(i) - coord.getY() > MOVE_IGNORE_THRESHOLD
                        || coord.getY() - motionEvent.getY(i) > MOVE_IGNORE_THRESHOLD) {
                    Log.traceOut(TAG, "isMoveMoreThanThreshold");
                    return true;
                }
            }
        }
        Log.traceOut(TAG, "isMoveMoreThanThreshold");
        return false;
    }

    /**
     * タッチの座標をすべて格納し直す.
     *
     * @param motionEvent 格納するもの
     */
    private void saveDownPoints(final MotionEvent motionEvent) {
        Log.traceIn(TAG, "saveDownPoints");
        int count = motionEvent.getPointerCount();
        // The map is cleared first, so ids of fingers that already lifted do not linger.
        // Afterwards it holds exactly the pointers in this event.
        mDownPointList.clear();
        for (int i = 0; i < count; i++) {
            int id = motionEvent.getPointerId(i);
            mDownPointList.put(id, new PixelCoordinates(motionEvent.getX(i), motionEvent.getY(i)));
        }
        Log.traceOut(TAG, "saveDownPoints");
    }

}

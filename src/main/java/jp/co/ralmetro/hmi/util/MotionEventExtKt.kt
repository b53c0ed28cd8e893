/*
 * Repairs a touch event against the previous one so that the pointer count stays consistent
 * through a gesture. When a previous event is given, three cases are rebuilt with
 * MotionEvent.obtain. The first is a pointer-down that carries only the new finger. The second is
 * a move that suddenly lists fewer fingers, unless the previous event was a pointer-up. The third
 * is a pointer-up that carries one finger while the previous event had several. Each rebuild
 * copies the previous event's pointers, merges in the current ones and recomputes the action with
 * a pointer index shifted into the action bits.
 */
package jp.co.ralmetro.hmi.util

import android.view.MotionEvent

fun MotionEvent.convertToSdlMotionEvent(prevMotionEvent: MotionEvent?) : MotionEvent {
    // The result defaults to the receiver, so a null prevMotionEvent or an event that matches no
    // case comes back as the same object, not a newly obtained copy.
    var convertedMotionEvent = this

    if (prevMotionEvent != null) {
        // Times, meta and button state, precision, device, edge flags, source and flags of every
        // rebuilt event come from the current event; only the pointers and the action change.
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN && pointerCount == 1) {
            // 2D平面に2本目の指を追加で置くイベントを送ってくるときがある
            // 直前のイベントの指の数
            val prevPointerCount = prevMotionEvent.pointerCount
            // 送信するイベントの指の数
            val newPointerCount = prevPointerCount + 1
            // 指情報
            val properties = arrayOfNulls<MotionEvent.PointerProperties>(newPointerCount)
            // 指座標
            val coords = arrayOfNulls<MotionEvent.PointerCoords>(newPointerCount)

            // HMIから、直前送ったイベントの指情報と指座標を取得
            for (i in 0 until prevPointerCount) {
                // Each slot gets its own new PointerProperties and PointerCoords, because the
                // getters fill the object passed in and obtain takes one object per pointer.
                val pp = MotionEvent.PointerProperties()
                val pc = MotionEvent.PointerCoords()
                prevMotionEvent.getPointerProperties(i, pp)
                prevMotionEvent.getPointerCoords(i, pc)
                properties[i] = pp
                coords[i] = pc
            }

            // 最新の指情報と指座標を取得
            val pp = MotionEvent.PointerProperties()
            val pc = MotionEvent.PointerCoords()
            getPointerProperties(0, pp)
            getPointerCoords(0, pc)
            // The new finger is appended after all the previous ones, so its index equals
            // prevPointerCount.
            properties[prevPointerCount] = pp
            coords[prevPointerCount] = pc

            // イベントアクションを構築
            val pointIndex = prevPointerCount
            // For example, with 2 previous pointers the new one sits at index 2, so the action is
            // ACTION_POINTER_DOWN (5) + (2 shl 8) = 0x205.
            val action = MotionEvent.ACTION_POINTER_DOWN + (pointIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

            // 送信するイベントを構築して返す
            convertedMotionEvent = MotionEvent.obtain(downTime, eventTime, action, newPointerCount, properties,
                coords, metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags)

        } else if (actionMasked == MotionEvent.ACTION_MOVE && pointerCount < prevMotionEvent.pointerCount && prevMotionEvent.actionMasked != MotionEvent.ACTION_POINTER_UP) {
            // 2D平面で2本以上の指を動かすイベントを送るときに、
            // 急に指が1本になって他の指の移動イベントを送ってこないときがある
            // 直前のイベントの指の数
            val prevPointerCount = prevMotionEvent.pointerCount
            // 送信するイベントの指の数：直前のイベントの指と合わせる
            val newPointerCount = prevPointerCount
            // 指情報
            val properties = arrayOfNulls<MotionEvent.PointerProperties>(newPointerCount)
            // 指座標
            val coords = arrayOfNulls<MotionEvent.PointerCoords>(newPointerCount)

            // HMIから、直前送ったイベントの指情報と指座標を取得
            for (i in 0 until prevPointerCount) {
                // Starting from the previous event's pointers lets fingers missing from this move
                // keep their last known coordinates.
                val pp = MotionEvent.PointerProperties()
                val pc = MotionEvent.PointerCoords()
                prevMotionEvent.getPointerProperties(i, pp)
                prevMotionEvent.getPointerCoords(i, pc)
                properties[i] = pp
                coords[i] = pc
            }

            // 直前のイベントの指1からn分のイベントは送られているのでそれ以外の最新の指情報をセット
            for (i in 0 until pointerCount) {
                // Each current pointer replaces the previous slot that has the same pointer ID,
                // and a current pointer whose ID is not in the previous event is dropped. For
                // example, with previous IDs [0,1,2] and current ID 1, slot 1 gets the new
                // coordinates while slots 0 and 2 keep their old ones.
                val pp = MotionEvent.PointerProperties()
                val pc = MotionEvent.PointerCoords()
                getPointerProperties(i, pp)
                getPointerCoords(i, pc)

                // 直前のイベントで設定したものに同じIDのものがあったら最新の指情報で上書き
                for (j in 0 until prevPointerCount) {
                    // The non-null assertion holds because the copy loop above filled every slot
                    // up to prevPointerCount.
                    val ppu = properties[j]!!
                    if (ppu.id == pp.id) {
                        properties[j] = pp
                        coords[j] = pc
                        break
                    }
                }
            }

            // イベントアクションを構築
            val pointIndex = getPointerId(0)
            val action = MotionEvent.ACTION_MOVE + (pointIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

            // 送信するイベントを構築して返す
            convertedMotionEvent = MotionEvent.obtain(downTime, eventTime, action, newPointerCount, properties,
                coords, metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags)

        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP && pointerCount == 1 && prevMotionEvent.pointerCount > 1) {
            // 2D平面で2本以上の指を離すイベントを送るときに、急に1本のアクションになるときがある
            // 直前のイベントの指の数
            val prevPointerCount = prevMotionEvent.pointerCount
            // 送信するイベントの指の数：直前のイベントの指と合わせる
            val newPointerCount = prevPointerCount
            // 指情報
            val properties = arrayOfNulls<MotionEvent.PointerProperties>(newPointerCount)
            // 指座標
            val coords = arrayOfNulls<MotionEvent.PointerCoords>(newPointerCount)

            // HMIから、直前送ったイベントの指情報と指座標を取得
            for (i in 0 until prevPointerCount) {
                // All previous pointers are kept with their previous coordinates, and the lifted
                // one is the previous index of the current pointer's ID. For example, previous IDs
                // [0,1] and current ID 1 give index 1, so the action is ACTION_POINTER_UP (6) + (1
                // shl 8) = 0x106.
                val pp = MotionEvent.PointerProperties()
                val pc = MotionEvent.PointerCoords()
                prevMotionEvent.getPointerProperties(i, pp)
                prevMotionEvent.getPointerCoords(i, pc)
                properties[i] = pp
                coords[i] = pc
            }

            // イベントアクションを構築
            val pointIndex = prevMotionEvent.findPointerIndex(getPointerId(0))
            // The pointer marked as lifted is the previous event's index of this event's single pointer.
            val action = MotionEvent.ACTION_POINTER_UP + (pointIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

            // 送信するイベントを構築して返す
            convertedMotionEvent = MotionEvent.obtain(downTime, eventTime, action, newPointerCount, properties,
                coords, metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags)
        }
    }

    return convertedMotionEvent
}

package app.map.bridge

import jp.co.ralmetro.navi.MapCarData

/**
 * Meets the car data callback type but forwards no data to listeners.
 */
object EmptyMapCarHandler : (MapCarData?) -> Unit {
    // The car data is ignored; only an empty value is emitted.
    fun emitEmptyMapCar(data: MapCarData?) {
        dataSubject(infoHolder).onNext(Optional(null))
    }

    override fun invoke(data: MapCarData?) {
        emitEmptyMapCar(data)
    }
}

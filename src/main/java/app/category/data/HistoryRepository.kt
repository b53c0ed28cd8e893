package app.category.data

import com.linecorp.clovaauto.app.data.settings.HistoryRepositoryImpl
import com.linecorp.clovaauto.common.data.poi.PlacesService

/** The history repository under the name the head-unit screens are wired with. */
class HistoryRepository(service: PlacesService) : HistoryRepositoryImpl(service)

package jp.co.ralmetro.hmi;

import android.app.Application;

import app.map.data.repository.CategoryRepository;
import app.category.data.HistoryService;
import app.category.data.UserLocationRepository;
import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository;
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository;
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository;
import jp.co.ralmetro.hmi.data.suggestion.SuggestionRepository;
import places.search.PoiSearchService;

/**
 * Member injection of BaseMapFragment: each method writes one field, the last one runs the
 * injected initialiser.
 */
public final class BaseMapFragment_MembersInjector {
  private BaseMapFragment_MembersInjector() {
  }

  public static void injectNaviSettingsRepository(BaseMapFragment instance,
      NaviSettingsRepository naviSettingsRepository) {
    instance.naviSettingsRepository = naviSettingsRepository;
  }

  public static void injectGeoAddressRepository(BaseMapFragment instance,
      GeoAddressRepository geoAddressRepository) {
    instance.geoAddressRepository = geoAddressRepository;
  }

  public static void injectPoiRepository(BaseMapFragment instance, PoiSearchService poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectSuggestionRepository(BaseMapFragment instance,
      SuggestionRepository suggestionRepository) {
    instance.suggestionRepository = suggestionRepository;
  }

  public static void injectHistoryRepository(BaseMapFragment instance, HistoryService historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectUserLocationRepository(BaseMapFragment instance,
      UserLocationRepository userLocationRepository) {
    instance.userLocationRepository = userLocationRepository;
  }

  public static void injectCategoryRepository(BaseMapFragment instance, CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectInitQuerySuggestionManager(BaseMapFragment instance, Application application,
      ExtractionRepository extractionRepository, NaviSettingsRepository naviSettingsRepository) {
    instance.initQuerySuggestionManager(application, extractionRepository, naviSettingsRepository);
  }
}

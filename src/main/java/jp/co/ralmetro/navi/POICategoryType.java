/*
 * Lists the POI categories as enum constants, ending with MOTORWAY_EXIT and ALL_CATEGORIES.
 */
package jp.co.ralmetro.navi;

/**
 *  POI Categories
 *
 *  This enum defines the categories available
 *  for the SDK Navi poi.
 */
public enum POICategoryType {
    /**
     * Ordinals follow declaration order: UNKNOWN is 0, AIRPORT 1, USER_CONTACT 34 and
     * ALL_CATEGORIES 36, so inserting or moving a constant shifts every later ordinal.
     */
    UNKNOWN,
    AIRPORT,
    SPORTING,
    FERRY_TERMINAL,
    ENTERTAINMENT,
    HOTEL_MOTEL,
    RESTAURANT,
    CAFE,
    PARKING,
    FUEL_STATION,
    SERVICE_AREA,
    CAR_REPAIR_SHOP,
    CAR_DEALER,
    CAR_RENTAL_AGENCY,
    MEDICAL,
    SHOPPING,
    BUSINESS_AREA,
    LANDMARK,
    FLASH_RADAR,
    POI_TRUCK,
    SANCTUARY,
    TOLLBOOTH,
    KIOSK,
    WATER_CLOSET,
    BANK_AND_FINANCIAL,
    TRAVEL,
    TOURIST,
    PUBLIC_BUILDING,
    RAILWAY_STATION,
    DESTINATION_FLAG,
    FAVORITE,
    FAVORITE_HOME,
    FAVORITE_ADDRESSBOOK,
    USER_IMPORT,
    USER_CONTACT,
    /**
     *  高速出口
     */
    MOTORWAY_EXIT,
    /**
     *  すべてのカテゴリ
     */
    ALL_CATEGORIES,
}

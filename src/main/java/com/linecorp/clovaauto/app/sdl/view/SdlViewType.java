/*
 * Pairs each Sdl view type with the SdlTrackingServiceLog popup name reported for it. The pairing
 * is fixed per constant when the constant is constructed and is read back through
 * getPopupNameType.
 */
package com.linecorp.clovaauto.app.sdl.view;

import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog;

public enum SdlViewType {
   /**
    * Five of the nine constants share NONE: DURING_GUIDANCE, STARTED_GUIDANCE, SEARCH_RESULT, MAP
    * and SCROLL_MAP. A popup name alone therefore cannot identify a single view type.
    */
   OPEN_ACTION_PANEL(SdlTrackingServiceLog.PopupNameType.SETTINGS),
   DURING_GUIDANCE(SdlTrackingServiceLog.PopupNameType.NONE),
   STARTED_GUIDANCE(SdlTrackingServiceLog.PopupNameType.NONE),
   OPEN_GO_TO_HERE(SdlTrackingServiceLog.PopupNameType.SELECT_PLACE),
   SEARCH_RESULT(SdlTrackingServiceLog.PopupNameType.NONE),
   ROUTE_SELECTION(SdlTrackingServiceLog.PopupNameType.SELECT_ROUTE),
   MAP(SdlTrackingServiceLog.PopupNameType.NONE),
   SCROLL_MAP(SdlTrackingServiceLog.PopupNameType.NONE),
   HIGHWAY_LIST(SdlTrackingServiceLog.PopupNameType.TURN_LIST);

   private final SdlTrackingServiceLog.PopupNameType popupNameType;

   private SdlViewType(SdlTrackingServiceLog.PopupNameType popupNameType) {
      this.popupNameType = popupNameType;
   }

   public final SdlTrackingServiceLog.PopupNameType getPopupNameType() {
      return this.popupNameType;
   }
}

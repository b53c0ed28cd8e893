package com.linecorp.clovaauto.app.sdl.view;

import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 16},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0018\u0002\n\u0002\b\r\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\fj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000f\u00a8\u0006\u0010"},
   d2 = {"Lcom/linecorp/clovaauto/app/sdl/view/SdlViewType;", "", "popupNameType", "Lcom/linecorp/clovaauto/app/sdl/SdlTrackingServiceLog$PopupNameType;", "(Ljava/lang/String;ILcom/linecorp/clovaauto/app/sdl/SdlTrackingServiceLog$PopupNameType;)V", "getPopupNameType", "()Lcom/linecorp/clovaauto/app/sdl/SdlTrackingServiceLog$PopupNameType;", "OPEN_ACTION_PANEL", "DURING_GUIDANCE", "STARTED_GUIDANCE", "OPEN_GO_TO_HERE", "SEARCH_RESULT", "ROUTE_SELECTION", "MAP", "SCROLL_MAP", "HIGHWAY_LIST", "app_realRelease"}
)
public enum SdlViewType {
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

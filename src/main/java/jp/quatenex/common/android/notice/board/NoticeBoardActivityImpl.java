/*
 * Builds a notice-board screen in code on behalf of a host Activity and drives the WebView inside
 * it. The static start methods launch the configured board activity with extras. The host then
 * calls onCreate, which reads those extras, resolves boardInfo, builds a vertical layout (a header
 * bar plus a frame holding a WebView and a hidden error view), and loads a URL assembled from the
 * category, config values and a query string. The host must forward lifecycle events,
 * onActivityResult, Back presses and its WebViewClient callbacks to the matching methods here.
 * setWebViewClient must be called before onCreate, because the client is installed only when the
 * WebView is created.
 */
package jp.quatenex.common.android.notice.board;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.common.android.notice.LineNoticeConfig;
import jp.quatenex.common.android.notice.api.ApiHelper;
import jp.quatenex.common.android.notice.board.model.BoardInfo;
import jp.quatenex.common.android.notice.commons.LogObject;
import jp.quatenex.common.android.notice.model.CSFormData;
import jp.quatenex.common.android.notice.model.LanSchmePair;
import jp.quatenex.common.android.notice.notification.view.WebViewErrorView;
import jp.quatenex.common.android.notice.res.NoticeImages;
import jp.quatenex.common.android.notice.util.DeviceParameterInjectionUtils;
import jp.quatenex.common.android.notice.util.DeviceUtil;
import jp.quatenex.common.android.notice.util.LanLinkUtil;
import jp.quatenex.common.android.notice.util.NoticeCookieManager;
import jp.quatenex.common.android.notice.util.UiUtils;
import jp.quatenex.common.android.notice.util.VersionUtil;

public class NoticeBoardActivityImpl {
  /**
   * Intent extra keys that the start methods write and onCreate and initBoardInfo read back.
   */
  public static final String  EXTRA_CATEGORY     = "category";
  public static final String  EXTRA_DOCUMENT_ID  = "documentId";
  public static final String  EXTRA_TIMESTAMP    = "timestamp";
  public static final String  EXTRA_OPEN_TYPE    = "openType";
  public static final String  EXTRA_CONTENT_ID   = "contentId";
  /**
   * OPEN_TYPE_BOARD opens the list view and is the default when the extra is absent.
   * OPEN_TYPE_CONTENT opens a single document.
   */
  public static final int     OPEN_TYPE_BOARD    = 0;
  public static final int     OPEN_TYPE_CONTENT  = 1;
  protected Activity          activity;
  private LogObject           log                = new LogObject("LAN-Board");
  protected WebView           webView;
  protected WebViewErrorView  errorLayout;
  protected LinearLayout      rootView;
  /**
   * Installed only when a WebView is created in setWebview, so a later setWebViewClient does not
   * reach an existing WebView.
   */
  protected WebViewClient     webViewClient;
  /**
   * Resolved from the category in onCreate unless initBoardInfo already set it. addHeader reads
   * it, so it must not be null when the views are built.
   */
  protected BoardInfo         boardInfo;

  public NoticeBoardActivityImpl(Activity parent) {
    activity = parent;
  }

  /**
   * The timestamp goes into the query only when it is non-zero. FLAG_ACTIVITY_NEW_TASK allows a
   * non-activity context to start the screen.
   */
  public static void startActivityWithBoard(Context context, String category, long timestamp) {
    Intent intent = new Intent(LineNoticeConfig.getContext(), BoardConfig.getBoardActivity());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_BOARD);
    intent.putExtra(EXTRA_CATEGORY, category);
    intent.putExtra(EXTRA_TIMESTAMP, timestamp);
    context.startActivity(intent);
  }

  /**
   * Content mode addressed by documentId, with no timestamp.
   */
  public static void startActivityWithContent(Context context, String category, String documentId) {
    Intent intent = new Intent(LineNoticeConfig.getContext(), BoardConfig.getBoardActivity());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_CONTENT);
    intent.putExtra(EXTRA_CATEGORY, category);
    intent.putExtra(EXTRA_DOCUMENT_ID, documentId);
    context.startActivity(intent);
  }

  /**
   * Also content mode, but the id is stored under contentId, which onCreate prefers for non-help
   * categories. For example, documentId "42" with timestamp 0 adds "&contentId=42" and no
   * timestamp.
   */
  public static void startActivityWithContentExpand(Context context, String category, String documentId, long timestamp) {
    Intent intent = new Intent(LineNoticeConfig.getContext(), BoardConfig.getBoardActivity());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_CONTENT);
    intent.putExtra(EXTRA_CATEGORY, category);
    intent.putExtra(EXTRA_CONTENT_ID, documentId);
    intent.putExtra(EXTRA_TIMESTAMP, timestamp);
    context.startActivity(intent);
  }

  /**
   * Builds the view tree only while rootView is null; later calls reuse it and just set it as the
   * content view again.
   */
  private void initView() {
    if (rootView == null) {
      makeRootView();
      addHeader(rootView);
      addContentview(rootView);
    }
    activity.setContentView(rootView);
  }

  /**
   * Header를 추가한다.
   */
  public void addHeader(LinearLayout rootView) {
    // headerResId 0 means no header resource was configured.
    String headerTitle = this.boardInfo.headerTitle;
    int headerResId = this.boardInfo.headerResId;
    Drawable headerBackground = null;
    // resource from xml
    if (headerResId != 0) {
      try {
        headerBackground = activity.getResources().getDrawable(headerResId);
      } catch (Resources.NotFoundException e) {
        // A missing resource falls through to the bundled image below.
        headerBackground = null;
      }
    }
    // resource by LAN Module
    if (headerBackground == null) {
      headerBackground = NoticeImages.getDrawable(activity, "images/img_topbar_bg.9.png");
    }
    // The header is 42.67dp tall, converted to pixels, and spans the full width.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dp2Px(activity, 42.67));
    RelativeLayout headerLayout = new RelativeLayout(activity);
    headerLayout.setBackgroundDrawable(headerBackground);
    RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    TextView headerTextView = new TextView(activity);
    headerTextView.setText(headerTitle);
    // The float overload of setTextSize interprets the value as sp.
    headerTextView.setTextSize(18.67f);
    headerTextView.setTextColor(Color.parseColor("#ffffff"));
    headerTextView.setTypeface(null, Typeface.BOLD);
    // Draws a 1px-radius shadow offset 1px downward, behind the white bold title.
    headerTextView.setShadowLayer(1, 0, 1, Color.parseColor("#181E2A"));
    headerLayout.addView(headerTextView, titleLayoutParams);
    rootView.addView(headerLayout, lp);
  }


  /**
   * rootView 를 생성한다.
   * 
   * @return
   */
  public LinearLayout makeRootView() {
    // Replaces the field as well as returning the new layout, so later add calls and initView use
    // this instance.
    rootView = new LinearLayout(activity);
    rootView.setOrientation(LinearLayout.VERTICAL);
    return rootView;
  }

  /**
   * contentView 를 생성한다.
   */
  private void addContentview(LinearLayout rootView) {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    FrameLayout contentView = new FrameLayout(activity);
    // The WebView is added first and the error view second, so the error view sits on top in the
    // FrameLayout when shown.
    this.addWebView(contentView);
    this.addErrorView(contentView);
    rootView.addView(contentView, layoutParams);
  }

  private void addErrorView(FrameLayout parentLayout) {
    // Starts hidden. Its reload button calls onReload, and webViewOnReceivedError makes it
    // visible.
    errorLayout = new WebViewErrorView(activity);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    parentLayout.addView(errorLayout, layoutParams);
    errorLayout.setReloadOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onReload();
      }
    });
    errorLayout.setVisibility(View.GONE);
  }

  private void addWebView(FrameLayout parentLayout) {
    // Each call creates a fresh WebView and overwrites the field; setWebview must run before the
    // view is attached so its settings and clients are in place.
    webView = new WebView(activity);
    setWebview();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    parentLayout.addView(webView, layoutParams);
  }

  /**
   * Hides the error overlay right away; if the reload fails, webViewOnReceivedError shows it
   * again.
   */
  private void onReload() {
    webView.reload();
    errorLayout.setVisibility(View.GONE);
  }

  private void setWebview() {
    // JavaScript is enabled, and the chrome client handles alert() calls and file choosers.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new AlertWebChromeClient());
    // Uses whatever webViewClient holds at this moment, which is null if setWebViewClient was
    // never called.
    webView.setWebViewClient(webViewClient);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
  }

  /**
   * The two request codes let onActivityResult tell the single-Uri callback apart from the
   * Lollipop-and-later Uri[] callback.
   */
  private static final int    FILE_CHOOSER_REQUEST_CODE = 1;
  private static final int    FILE_CHOOSER_REQUEST_CODE_EXT = 100;

  /**
   * Pending chooser callbacks, held until the host forwards the matching onActivityResult.
   */
  private ValueCallback<Uri> mUploadMessage;
  private ValueCallback<Uri[]> mUploadMessageExt;

  public class AlertWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      // The dialog is attached to the host's parent activity. Without a usable parent, returning
      // false leaves the alert to the WebView's default handling.
      Activity activity = NoticeBoardActivityImpl.this.activity.getParent();
      if (activity == null || activity.isFinishing() || activity.isRestricted()) {
        return false;
      }
      try {
        // OK confirms the JsResult and cancelling it cancels the result, so the page's alert call
        // returns either way.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            result.confirm();
          }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
          public void onCancel(DialogInterface dialog) {
            result.cancel();
          }
        }).setCancelable(true).create().show();
      } catch (Exception e) {
      }
      return true;
    }

    /**
     * These overloads chain downward, filling in null for acceptType and capture; capture is not
     * used.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
      openFileChooser(uploadMsg, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
      openFileChooser(uploadMsg, acceptType, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
      mUploadMessage = uploadMsg;
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      if(TextUtils.isEmpty(acceptType)){
        i.setType("*/*");
      } else {
        i.setType(acceptType);
      }
      Activity activity = NoticeBoardActivityImpl.this.activity;
      if (activity != null){
        activity.startActivityForResult( Intent.createChooser( i, null ), FILE_CHOOSER_REQUEST_CODE );
      }
    }

    //For Android 5.0+
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
      log.debug("onShowFileChooser ");
      // Below Lollipop, returning false tells the WebView the chooser was not handled.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
      mUploadMessageExt = filePathCallback;
      Activity activity = NoticeBoardActivityImpl.this.activity;
      if (activity != null){
        // Returning true below means the result will come back later through onActivityResult with
        // FILE_CHOOSER_REQUEST_CODE_EXT.
        activity.startActivityForResult( fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE_EXT);
      }
      return true;
    }
  }

  /**
   * url 을 읽어들인다.
   */
  public void onCreate(Bundle savedInstanceState) {
    // Steps run in order: orientation, extras, boardInfo, cookie manager, views (the header needs
    // boardInfo), and only then the URL load. The intent must carry extras and a category, because
    // both are dereferenced without a null check.
    setOrientation();
    Bundle extra = activity.getIntent().getExtras();
    int openType = extra.getInt(EXTRA_OPEN_TYPE, OPEN_TYPE_BOARD);
    String category = extra.getString(EXTRA_CATEGORY);
    String documentId = extra.getString(EXTRA_DOCUMENT_ID);
    // 0 stands for no timestamp; the query builders skip the parameter when it is 0.
    long timestamp = extra.getLong(EXTRA_TIMESTAMP, 0);
    String contentId = extra.getString(EXTRA_CONTENT_ID);
    if (boardInfo == null) {
      boardInfo = BoardManager.getBoardInfo(category);
    }
    String url = "";
    NoticeCookieManager.createCookieSyncManager(activity);
    initView();

    // Chooses the base URL by category: "help" depends on boardInfo.pcView, "terms" on documentId,
    // and any other category on the category itself.
    if (category.equals("help")) {
      url = ApiHelper.getBoardWebHelpUrl(boardInfo.pcView);
    } else if (category.equals("terms")) {
      url = ApiHelper.getBoardWebTermsUrl(documentId);
    } else {
      url = ApiHelper.getBoardWebUrl(category);
    }
    // Trace for a board open with timestamp 0: the common part
    // "?lang=..&country=..&platformVer=..&appVer=..&device=..&userHash=..", then
    // "&size=N&newTerm=M", then any configured extras.
    StringBuilder queryString = getCommonQueryString();
    if (openType == OPEN_TYPE_BOARD) {
      setBoardQueryString(queryString, timestamp);
    } else {
      // In content mode, help sends documentId as contentId; other categories use the contentId
      // extra when non-empty, otherwise documentId.
      if (category.equals("help")) {
        setHelpContentQueryString(queryString, documentId);
      } else if ((contentId != null) && (contentId.length() > 0)) {
        setBoardContentExpandQueryString(queryString, contentId, timestamp);
      } else {
        setBoardContentQueryString(queryString, documentId);
      }
    }
    setExtraQueryString(queryString);
    // The query string is appended to the base URL exactly as built.
    String urlWithParam = url + queryString.toString();
    webView.loadUrl(urlWithParam);
  }

  /**
   * The host must forward its onActivityResult here. The legacy path delivers null when the user
   * cancels or no intent comes back, then clears the callback.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if(requestCode == FILE_CHOOSER_REQUEST_CODE) {
      if(mUploadMessage == null) return;
      Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
      mUploadMessage.onReceiveValue(result);
      mUploadMessage = null;
    } else if(requestCode == FILE_CHOOSER_REQUEST_CODE_EXT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if(mUploadMessageExt == null) return;
      // parseResult turns the result code and intent into the Uri array for the Lollipop-and-later
      // callback.
      Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
      mUploadMessageExt.onReceiveValue(results);
    }
  }

  private void setOrientation() {
    int orientation = BoardConfig.getOrientation();
    // Only the fixed landscape and portrait values are applied; any other configured value leaves
    // the activity's orientation unchanged.
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      activity.setRequestedOrientation(orientation);
    }
  }

  /**
   * 모든 url 에 붙는 common query string 을 구한다
   * 
   * @return
   */
  private StringBuilder getCommonQueryString() {
    StringBuilder queryString = new StringBuilder();
    // Starts with "?", so every later parameter is joined with "&".
    queryString.append("?");
    queryString.append(getParamString("lang", LineNoticeConfig.getLanguage()));
    queryString.append("&");
    queryString.append(getParamString("country", LineNoticeConfig.getCountry()));
    queryString.append("&");
    // Both version strings go through VersionUtil.getNormalizedVersion with 3 as the second
    // argument.
    queryString.append(getParamString("platformVer", VersionUtil.getNormalizedVersion(DeviceUtil.getPlatformVer(), 3)));
    queryString.append("&");
    queryString.append(getParamString("appVer", VersionUtil.getNormalizedVersion(DeviceUtil.getAppVer(), 3)));
    queryString.append("&");
    queryString.append(getParamString("device", DeviceUtil.getDevice()));
    queryString.append("&");
    queryString.append(getParamString("userHash", ApiHelper.makeUserHash()));
    // isNewly is sent only when true; it is simply absent otherwise.
    if (LineNoticeConfig.isNewly()) {
      queryString.append("&");
      queryString.append(getParamString("isNewly", "true"));
    }
    return queryString;
  }

  private String getParamString(String key, String value) {
    // Joins the key and value as key=value; a null value appears as the text "null".
    return new StringBuilder(key).append("=").append(value).toString();
  }

  /**
   * 공지게시판 content list 화면때 보내줘야하는 query string 생성
   * 
   * @param queryString
   */
  private void setBoardQueryString(StringBuilder queryString, long timestamp) {
    queryString.append("&");
    // The "" + prefix converts the int settings to text.
    queryString.append(getParamString("size", "" + boardInfo.listSize));
    queryString.append("&");
    queryString.append(getParamString("newTerm", "" + boardInfo.newMarkTerm));
    if (timestamp != 0) {
      queryString.append("&");
      queryString.append(getParamString("timestamp", "" + timestamp));
    }
  }

  /**
   * 공지게시판 contents 화면때 보내줘야하는 query string 생성
   * 
   * @param queryString
   * @param documentId
   */
  private void setBoardContentQueryString(StringBuilder queryString, String documentId) {
    queryString.append("&");
    // If the documentId extra is missing, this adds "documentId=null".
    queryString.append(getParamString("documentId", "" + documentId));
  }

  private void setBoardContentExpandQueryString(StringBuilder queryString, String contentId, long timestamp) {
    queryString.append("&");
    queryString.append(getParamString("contentId", contentId));
    if (timestamp != 0) {
      queryString.append("&");
      queryString.append(getParamString("timestamp", "" + timestamp));
    }
  }

  /**
   * help 게시판 contents 화면때 보내줘야하는 query string 생성
   * 
   * @param queryString
   * @param documentId
   */
  private void setHelpContentQueryString(StringBuilder queryString, String documentId) {
    queryString.append("&");
    // Help content sends its documentId under the key contentId, so a missing id becomes
    // "contentId=null".
    queryString.append(getParamString("contentId", "" + documentId));
  }

  private void setExtraQueryString(StringBuilder queryString) {
    Map<String, String> extras = LineNoticeConfig.getExtras();
    if (extras != null) {
      // Extras are appended in the map's iteration order, each prefixed with "&".
      for (String key : extras.keySet()) {
        queryString.append("&");
        queryString.append(getParamString(key, extras.get(key)));
      }
    }
  }

  public void onResume() {
    // resumeTimers affects every WebView in the process, not only this one.
    NoticeCookieManager.startCookieSync();
    webView.resumeTimers();
  }

  public void onPause() {
    // Only cookie syncing stops on pause; WebView timers are left running.
    NoticeCookieManager.stopCookieSync();
  }

  public void onStop() {
    // Clears the notice cookies each time the screen stops.
    NoticeCookieManager.clearNoticeCookie();
  }

  public void onDestroy() {
    // After this, webView is null, so any later call that uses it throws. Clearing rootView makes
    // the next initView rebuild the layout.
    webView.destroy();
    webView = null;
    rootView = null;
    log.debug("onDestroy");
  }

  public boolean onBackPressed() {
    // Returns true when Back was used for WebView history, hiding any error overlay first; false
    // tells the host to handle Back itself.
    if (webView.canGoBack()) {
      errorLayout.setVisibility(View.GONE);
      webView.goBack();
      return true;
    }
    return false;
  }

  /**
   * return boardInfo
   * 
   * @return
   */
  public BoardInfo initBoardInfo() {
    // Lets the host resolve boardInfo before onCreate, which then keeps it instead of looking it
    // up again.
    Bundle extra = activity.getIntent().getExtras();
    String category = extra.getString(EXTRA_CATEGORY);
    boardInfo = BoardManager.getBoardInfo(category);
    return boardInfo;
  }

  /**
   * contentView 를 다시 생성한다. contentView 에 BoardInfo 설정 변경시 사용
   */
  public void makeContentView() {
    // Adds another content frame to the existing rootView and repoints webView and errorLayout to
    // the new views; rootView must already exist.
    addContentview(rootView);
  }

  public void setWebViewClient(WebViewClient webViewClient) {
    this.webViewClient = webViewClient;

  }

  /**
   * Called from the host's WebViewClient when a page finishes loading.
   */
  public void webViewOnPageFinished(WebView view, String url) {
    log.debug("onPageFinished : " + url);
    applyCS20Form(view, url);
  }

  /**
   * 2.0 cs 폼일때 유저정보 입력해줌.
   */
  private void applyCS20Form(WebView view, String url) {
    log.debug("try to applyCS20Form " + url);
    // Injects data only when CS 2.0 is enabled and the URL is a CS form. Missing form data is
    // replaced with empty strings, so injection still runs.
    if (LineNoticeConfig.isCs20Enable() && DeviceParameterInjectionUtils.isCsFormUrl(url)) {
      CSFormData csFormData = LineNoticeConfig.getCsFormData();
      if (csFormData == null) {
        csFormData = new CSFormData("", "", "", "", "");
      }
      log.debug("applyCS20Form csFormData " + csFormData);
      DeviceParameterInjectionUtils.injectDeviceParameterToCsForm(view, csFormData.mid, csFormData.phoneNumber, csFormData.email, csFormData.userHash, csFormData.udid);
    }
  }

  /**
   * Returning false keeps the URL in the WebView; true means it was handled elsewhere. HTTPS stays
   * in the WebView unless it points to a PDF. Plain HTTP opens in the external browser, market
   * links open in the current task, and any unrecognised scheme goes to the app.
   */
  public boolean webViewShouldOverrideUrlLoading(WebView view, String url) {
    log.debug("shouldOverrideUrlLoading : " + url);
    if(LanLinkUtil.isHttpsWebLink(Uri.parse(url))){
      if (LanLinkUtil.isPdfFileLink(Uri.parse(url))) {
        LanLinkUtil.sendToBrowser(view.getContext(), url);
        return true;
      }
      return false;
    }
    if (LanLinkUtil.isHttpWebLink(Uri.parse(url))) {
      LanLinkUtil.sendToBrowser(view.getContext(), url);
      return true;
    }
    if (LanLinkUtil.isMarketLink(Uri.parse(url))) {
      LanLinkUtil.sendToBrowserInCurrentTask(view.getContext(), url);
      return true;
    }
    if (LanLinkUtil.isLanLink(Uri.parse(url))) {
      LanSchmePair lanSchmePair = LanLinkUtil.getLanSchemePair(url);
      if (lanSchmePair == null) {
        log.debug("LanSchmePair null url:" + url);
        // A custom-scheme link that cannot be parsed is consumed without any action.
        return true;
      }
      // The host part selects the action: open the browser, set a cookie and load the query, close
      // the screen, or pass the full scheme to the app.
      if (LanLinkUtil.isLanHostBrowser(lanSchmePair.host)) {
        LanLinkUtil.sendToBrowser(view.getContext(), lanSchmePair.query);
      } else if (LanLinkUtil.isLanHostLanUserInfo(lanSchmePair.host)) {
        LanLinkUtil.setCookieNLoadUrl(view, lanSchmePair.query);
      } else if (LanLinkUtil.isLanHostClose(lanSchmePair.host)) {
        activity.finish();
      } else {
        LanLinkUtil.sendLinkToApp(lanSchmePair.getFullScheme());
      }
      return true;
    }
    LanLinkUtil.sendLinkToApp(url);
    return true;
  }

  /**
   * pageStart
   * 
   * @param view
   * @param url
   * @param favicon
   * @return void
   ****************************************************************/
  public void webViewOnPageStarted(WebView view, String url, Bitmap favicon) {
    // Only logs the start of a page load.
    log.debug("onPageStarted : " + url);
  }

  /**
   * error handling
   * 
   * @param view
   * @param errorCode
   * @param description
   * @param failingUrl
   * @return void
   ****************************************************************/
  public void webViewOnReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    log.debug("onReceivedError : " + errorCode + " " + description + " url:" + failingUrl);
    // Any load error shows the error overlay on top of the WebView until the user reloads or goes
    // back.
    errorLayout.setVisibility(View.VISIBLE);
  }
}

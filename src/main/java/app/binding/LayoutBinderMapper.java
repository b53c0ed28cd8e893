/*
 * Maps the app's 48 data-binding layouts to the binding classes that wrap their inflated views. A
 * layout resource id is first turned into a small local code through layoutCodes. A switch on that
 * code then checks the root view's tag and constructs the matching binding. getLayoutId runs the
 * other way, from a tag string back to a resource id through LayoutTagMap. convertBrIdToString
 * reads variable names from a fixed id table, and collectDependencies hands back two further
 * mappers. All lookup state sits in private static tables that are filled in static initializers
 * and only read afterwards.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.SubHomeEditBindingImpl;
import app.databinding.GroupListBindingImpl;
import app.databinding.MusicSettingsBindingImpl;
import app.databinding.HomeEditDestinationBinding;
import app.databinding.LineFaGuideBinding;
import app.databinding.NaviSettingBinding;
import app.databinding.PimsCalendarBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.LineFaPresetBindingImpl;
import app.databinding.PlayerPanelBinding;
import app.databinding.CalendarListBinding;
import app.databinding.HomeItemBindingImpl;
import app.databinding.LineMessengerSettingsBindingImpl;
import app.databinding.ProfileSettingBindingImpl;
import app.databinding.ClipboardSearchBindingImpl;
import app.databinding.HomeSearchBindingImpl;
import app.databinding.LineFaTermsBindingImpl;
import app.databinding.RadikoListBindingImpl;
import app.databinding.PelveniaSettingBinding;
import app.databinding.CommandFragmentBinding;
import app.databinding.HomeCardBinding;
import app.databinding.OnboardingBindingImpl;
import app.databinding.TutorialButtonBinding;
import app.databinding.CommandListItemBinding;
import app.databinding.WeatherCardBinding;
import app.databinding.SettingMainBindingImpl;
import app.databinding.TutorialBindingImpl;
import app.databinding.CommandVerticalBinding;
import app.databinding.LoadingLauncherBindingImpl;
import app.databinding.SettingItemBindingImpl;
import app.databinding.TutorialHeaderBindingImpl;
import app.databinding.HomeCardBindingImpl;
import app.databinding.LicensesBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.TutorialPageBindingImpl;
import app.databinding.HomeEditBindingImpl;
import app.databinding.LineAccountBinding;
import app.databinding.SettingSwitchBinding;
import app.databinding.HomeEditCardBindingImpl;
import app.databinding.LineFaAutoReplyBindingImpl;
import app.databinding.SettingTitleBindingImpl;
import app.databinding.HomeEditDestBindingImpl;
import app.databinding.FaCropBindingImpl;
import app.databinding.MusicPanelBindingImpl;
import app.databinding.HomeEditEmptyBindingImpl;
import app.databinding.LineFaDetailBindingImpl;
import app.databinding.MusicSubListBindingImpl;
import app.databinding.AppInfoBinding;

import com.linecorp.clovaauto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every lookup reads the static tables, so separate instances
 * behave identically. Adding a layout means touching four places that must agree: a new LAYOUT_
 * code, a layoutCodes entry, a switch case with its tag literal, and a LayoutTagMap entry. Missing
 * any one of these makes the layout either unreachable or rejected.
 */
public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Local codes run densely from 1 upward and none is 0. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats only positive codes as known, so a layout given code 0
   * could never be bound.
   */
  private static final int LAYOUT_APPINFOFRAGMENT = 1;

  private static final int LAYOUT_CALENDARFRAGMENT = 2;

  private static final int LAYOUT_CALENDARPROVIDERLISTFRAGMENT = 3;

  private static final int LAYOUT_CLIPBOARDSEARCHSETTINGFRAGMENT = 4;

  private static final int LAYOUT_CLOVASETTINGFRAGMENT = 5;

  private static final int LAYOUT_COMMANDFRAGMENT = 6;

  private static final int LAYOUT_COMMANDLISTITEM = 7;

  private static final int LAYOUT_COMMANDVERTICALITEM = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTHOMEEDIT = 10;

  private static final int LAYOUT_HOMEEDITITEMCARD = 11;

  private static final int LAYOUT_HOMEEDITITEMDEST = 12;

  private static final int LAYOUT_HOMEEDITITEMEMPTY = 13;

  private static final int LAYOUT_HOMEEDITITEMHEADER = 14;

  private static final int LAYOUT_HOMEEDITITEMTITLE = 15;

  private static final int LAYOUT_HOMELISTITEMEMPTYCARD = 16;

  private static final int LAYOUT_HOMELISTITEMFOOTER = 17;

  private static final int LAYOUT_HOMELISTITEMGUIDE = 18;

  private static final int LAYOUT_HOMELISTITEMNORMALCARD = 19;

  private static final int LAYOUT_HOMELISTITEMWEATHER = 20;

  private static final int LAYOUT_LAUNCHERFRAGMENT = 21;

  private static final int LAYOUT_LICENSESFRAGMENT = 22;

  private static final int LAYOUT_LINEFAACCOUNTFRAGMENT = 23;

  private static final int LAYOUT_LINEFAAUTOREPLYFRAGMENT = 24;

  private static final int LAYOUT_LINEFACROPFRAGMENT = 25;

  private static final int LAYOUT_LINEFADETAILFRAGMENT = 26;

  private static final int LAYOUT_LINEFAGROUPLISTFRAGMENT = 27;

  private static final int LAYOUT_LINEFAGUIDEFRAGMENT = 28;

  private static final int LAYOUT_LINEFAPRESETFRAGMENT = 29;

  private static final int LAYOUT_LINEFAPUSHSETTINGFRAGMENT = 30;

  private static final int LAYOUT_LINEFATERMSFRAGMENT = 31;

  private static final int LAYOUT_LOGINFRAGMENT = 32;

  private static final int LAYOUT_MAINSETTINGFRAGMENT = 33;

  private static final int LAYOUT_MAINSETTINGLISTITEMBASIC = 34;

  private static final int LAYOUT_MAINSETTINGLISTITEMDIVIDER = 35;

  private static final int LAYOUT_MAINSETTINGLISTITEMSWITCH = 36;

  private static final int LAYOUT_MAINSETTINGLISTITEMTITLE = 37;

  private static final int LAYOUT_MUSICPANELLISTFRAGMENT = 38;

  private static final int LAYOUT_MUSICSUBLISTFRAGMENT = 39;

  private static final int LAYOUT_MUSICTICKETFRAGMENT = 40;

  private static final int LAYOUT_NAVIGATIONSETTINGFRAGMENT = 41;

  private static final int LAYOUT_PLAYERFRAGMENT = 42;

  private static final int LAYOUT_PROFILESETTINGFRAGMENT = 43;

  private static final int LAYOUT_RADIKOLISTFRAGMENT = 44;

  private static final int LAYOUT_TUTORIALBOTTOMITEM = 45;

  private static final int LAYOUT_TUTORIALFRAGMENT = 46;

  private static final int LAYOUT_TUTORIALHEADERITEM = 47;

  /**
   * The highest code is 48, equal to the number of layouts and to the initial capacities of
   * layoutCodes and LayoutTagMap.layoutTags. A newly added layout would take 49.
   */
  private static final int LAYOUT_TUTORIALITEM = 48;

  /**
   * Keyed by layout resource id and valued by the local codes above. This lets getDataBinder
   * branch on the fixed codes 1 to 48 rather than on resource id values.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(48);

  static {
    // Runs once when the class initializes, and entry order does not matter. Each resource id
    // appears once, so no put here replaces another. If two ids were ever equal, the later put
    // would silently overwrite the earlier code.
    layoutCodes.put(R.layout.app_info_fragment, LAYOUT_APPINFOFRAGMENT);
    layoutCodes.put(R.layout.calendar_fragment, LAYOUT_CALENDARFRAGMENT);
    layoutCodes.put(R.layout.calendar_provider_list_fragment, LAYOUT_CALENDARPROVIDERLISTFRAGMENT);
    layoutCodes.put(R.layout.clipboard_search_setting_fragment, LAYOUT_CLIPBOARDSEARCHSETTINGFRAGMENT);
    // pelvenia_setting_fragment is given code 5 under the constant LAYOUT_CLOVASETTINGFRAGMENT,
    // whose name does not match the layout. Trace this layout by the value 5 or by its tag
    // literal, not by the constant's name.
    layoutCodes.put(R.layout.pelvenia_setting_fragment, LAYOUT_CLOVASETTINGFRAGMENT);
    layoutCodes.put(R.layout.command_fragment, LAYOUT_COMMANDFRAGMENT);
    layoutCodes.put(R.layout.command_list_item, LAYOUT_COMMANDLISTITEM);
    layoutCodes.put(R.layout.command_vertical_item, LAYOUT_COMMANDVERTICALITEM);
    layoutCodes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutCodes.put(R.layout.fragment_home_edit, LAYOUT_FRAGMENTHOMEEDIT);
    layoutCodes.put(R.layout.home_edit_item_card, LAYOUT_HOMEEDITITEMCARD);
    layoutCodes.put(R.layout.home_edit_item_dest, LAYOUT_HOMEEDITITEMDEST);
    layoutCodes.put(R.layout.home_edit_item_empty, LAYOUT_HOMEEDITITEMEMPTY);
    layoutCodes.put(R.layout.home_edit_item_header, LAYOUT_HOMEEDITITEMHEADER);
    layoutCodes.put(R.layout.home_edit_item_title, LAYOUT_HOMEEDITITEMTITLE);
    layoutCodes.put(R.layout.home_list_item_empty_card, LAYOUT_HOMELISTITEMEMPTYCARD);
    layoutCodes.put(R.layout.home_list_item_footer, LAYOUT_HOMELISTITEMFOOTER);
    layoutCodes.put(R.layout.home_list_item_guide, LAYOUT_HOMELISTITEMGUIDE);
    layoutCodes.put(R.layout.home_list_item_normal_card, LAYOUT_HOMELISTITEMNORMALCARD);
    layoutCodes.put(R.layout.home_list_item_weather, LAYOUT_HOMELISTITEMWEATHER);
    layoutCodes.put(R.layout.launcher_fragment, LAYOUT_LAUNCHERFRAGMENT);
    layoutCodes.put(R.layout.licenses_fragment, LAYOUT_LICENSESFRAGMENT);
    layoutCodes.put(R.layout.line_fa_account_fragment, LAYOUT_LINEFAACCOUNTFRAGMENT);
    layoutCodes.put(R.layout.line_fa_auto_reply_fragment, LAYOUT_LINEFAAUTOREPLYFRAGMENT);
    layoutCodes.put(R.layout.line_fa_crop_fragment, LAYOUT_LINEFACROPFRAGMENT);
    layoutCodes.put(R.layout.line_fa_detail_fragment, LAYOUT_LINEFADETAILFRAGMENT);
    layoutCodes.put(R.layout.line_fa_group_list_fragment, LAYOUT_LINEFAGROUPLISTFRAGMENT);
    layoutCodes.put(R.layout.line_fa_guide_fragment, LAYOUT_LINEFAGUIDEFRAGMENT);
    layoutCodes.put(R.layout.line_fa_preset_fragment, LAYOUT_LINEFAPRESETFRAGMENT);
    layoutCodes.put(R.layout.line_fa_push_setting_fragment, LAYOUT_LINEFAPUSHSETTINGFRAGMENT);
    layoutCodes.put(R.layout.line_fa_terms_fragment, LAYOUT_LINEFATERMSFRAGMENT);
    layoutCodes.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    layoutCodes.put(R.layout.main_setting_fragment, LAYOUT_MAINSETTINGFRAGMENT);
    layoutCodes.put(R.layout.main_setting_list_item_basic, LAYOUT_MAINSETTINGLISTITEMBASIC);
    layoutCodes.put(R.layout.main_setting_list_item_divider, LAYOUT_MAINSETTINGLISTITEMDIVIDER);
    layoutCodes.put(R.layout.main_setting_list_item_switch, LAYOUT_MAINSETTINGLISTITEMSWITCH);
    layoutCodes.put(R.layout.main_setting_list_item_title, LAYOUT_MAINSETTINGLISTITEMTITLE);
    layoutCodes.put(R.layout.music_panel_list_fragment, LAYOUT_MUSICPANELLISTFRAGMENT);
    layoutCodes.put(R.layout.music_sub_list_fragment, LAYOUT_MUSICSUBLISTFRAGMENT);
    layoutCodes.put(R.layout.music_ticket_fragment, LAYOUT_MUSICTICKETFRAGMENT);
    layoutCodes.put(R.layout.navigation_setting_fragment, LAYOUT_NAVIGATIONSETTINGFRAGMENT);
    layoutCodes.put(R.layout.player_fragment, LAYOUT_PLAYERFRAGMENT);
    layoutCodes.put(R.layout.profile_setting_fragment, LAYOUT_PROFILESETTINGFRAGMENT);
    layoutCodes.put(R.layout.radiko_list_fragment, LAYOUT_RADIKOLISTFRAGMENT);
    layoutCodes.put(R.layout.tutorial_bottom_item, LAYOUT_TUTORIALBOTTOMITEM);
    layoutCodes.put(R.layout.tutorial_fragment, LAYOUT_TUTORIALFRAGMENT);
    layoutCodes.put(R.layout.tutorial_header_item, LAYOUT_TUTORIALHEADERITEM);
    layoutCodes.put(R.layout.tutorial_item, LAYOUT_TUTORIALITEM);
  }

  /**
   * Returns the binding for a view inflated from layoutId, or null when this mapper has no entry
   * for that id. The result is chosen in two steps: the resource id picks a case through
   * layoutCodes, and the view's tag must then equal that case's literal. For a known layout, view
   * must be non-null because getTag is called on it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // A miss yields 0. For example, a resource id absent from layoutCodes gives 0, skips the whole
    // block and reaches the final return null without the view being read. R.layout.tutorial_item
    // instead gives 48.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of layouts
      // this mapper does not know may be untagged.
      final Object tag = view.getTag();
      // For a known layout, a root view with no tag is a hard failure with RuntimeException rather
      // than a null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape. It compares the tag with the literal "layout/<name>_0" for
      // its layout, constructs the binding from the component and view on a match, and otherwise
      // throws IllegalArgumentException naming the layout and the received tag. Because equals is
      // called on the literal, a tag of any type, including a non-String, is simply a mismatch
      // rather than an error of its own.
      switch(localizedLayoutId) {
        case  LAYOUT_APPINFOFRAGMENT: {
          // Worked example: layoutId R.layout.app_info_fragment maps to code 1. A root tag of
          // "layout/app_info_fragment_0" returns a new AppInfoBinding, while a tag such as
          // "layout/app_info_fragment_1" falls through to the throw below.
          if ("layout/app_info_fragment_0".equals(tag)) {
            return new AppInfoBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARFRAGMENT: {
          if ("layout/calendar_fragment_0".equals(tag)) {
            // Binding class names need not follow the layout names. calendar_fragment builds
            // PimsCalendarBindingImpl and calendar_provider_list_fragment builds
            // CalendarListBinding, so within this mapper only this switch decides which class
            // serves a layout.
            return new PimsCalendarBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARPROVIDERLISTFRAGMENT: {
          if ("layout/calendar_provider_list_fragment_0".equals(tag)) {
            return new CalendarListBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_provider_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIPBOARDSEARCHSETTINGFRAGMENT: {
          if ("layout/clipboard_search_setting_fragment_0".equals(tag)) {
            return new ClipboardSearchBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for clipboard_search_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOVASETTINGFRAGMENT: {
          if ("layout/pelvenia_setting_fragment_0".equals(tag)) {
            return new PelveniaSettingBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pelvenia_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMANDFRAGMENT: {
          if ("layout/command_fragment_0".equals(tag)) {
            return new CommandFragmentBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for command_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMANDLISTITEM: {
          if ("layout/command_list_item_0".equals(tag)) {
            return new CommandListItemBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for command_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMANDVERTICALITEM: {
          if ("layout/command_vertical_item_0".equals(tag)) {
            return new CommandVerticalBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for command_vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            // fragment_home builds HomeCardBindingImpl, whereas home_list_item_normal_card further
            // down builds HomeCardBinding. The two similar class names belong to different layouts
            // and are not interchangeable.
            return new HomeCardBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEEDIT: {
          if ("layout/fragment_home_edit_0".equals(tag)) {
            return new HomeEditBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEDITITEMCARD: {
          if ("layout/home_edit_item_card_0".equals(tag)) {
            return new HomeEditCardBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_edit_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEDITITEMDEST: {
          if ("layout/home_edit_item_dest_0".equals(tag)) {
            // home_edit_item_dest builds HomeEditDestBindingImpl, while home_edit_item_title below
            // builds HomeEditDestinationBinding. Despite their near-identical names, these classes
            // serve different layouts.
            return new HomeEditDestBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_edit_item_dest is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEDITITEMEMPTY: {
          if ("layout/home_edit_item_empty_0".equals(tag)) {
            return new HomeEditEmptyBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_edit_item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEDITITEMHEADER: {
          if ("layout/home_edit_item_header_0".equals(tag)) {
            // The class built here gives no hint of home_edit_item_header. When the tag check
            // fails, the exception message names the layout, which is the quickest way to find
            // this case.
            return new SubHomeEditBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_edit_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEDITITEMTITLE: {
          if ("layout/home_edit_item_title_0".equals(tag)) {
            return new HomeEditDestinationBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_edit_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEMEMPTYCARD: {
          if ("layout/home_list_item_empty_card_0".equals(tag)) {
            // home_list_item_empty_card builds CardItemBindingImpl, and the guide item below
            // builds HomeSearchBindingImpl. Both class names point away from their layouts, so
            // match on the tag literal when editing these cases.
            return new CardItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item_empty_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEMFOOTER: {
          if ("layout/home_list_item_footer_0".equals(tag)) {
            return new HomeItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEMGUIDE: {
          if ("layout/home_list_item_guide_0".equals(tag)) {
            return new HomeSearchBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEMNORMALCARD: {
          if ("layout/home_list_item_normal_card_0".equals(tag)) {
            return new HomeCardBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item_normal_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEMWEATHER: {
          if ("layout/home_list_item_weather_0".equals(tag)) {
            return new WeatherCardBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHERFRAGMENT: {
          if ("layout/launcher_fragment_0".equals(tag)) {
            return new LoadingLauncherBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for launcher_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LICENSESFRAGMENT: {
          if ("layout/licenses_fragment_0".equals(tag)) {
            return new LicensesBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for licenses_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFAACCOUNTFRAGMENT: {
          if ("layout/line_fa_account_fragment_0".equals(tag)) {
            return new LineAccountBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFAAUTOREPLYFRAGMENT: {
          if ("layout/line_fa_auto_reply_fragment_0".equals(tag)) {
            return new LineFaAutoReplyBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_auto_reply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFACROPFRAGMENT: {
          if ("layout/line_fa_crop_fragment_0".equals(tag)) {
            // line_fa_crop_fragment builds FaCropBindingImpl, and line_fa_group_list_fragment
            // builds GroupListBindingImpl. Both class names drop the line_fa part of their layout
            // names.
            return new FaCropBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_crop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFADETAILFRAGMENT: {
          if ("layout/line_fa_detail_fragment_0".equals(tag)) {
            return new LineFaDetailBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFAGROUPLISTFRAGMENT: {
          if ("layout/line_fa_group_list_fragment_0".equals(tag)) {
            return new GroupListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_group_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFAGUIDEFRAGMENT: {
          if ("layout/line_fa_guide_fragment_0".equals(tag)) {
            return new LineFaGuideBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_guide_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFAPRESETFRAGMENT: {
          if ("layout/line_fa_preset_fragment_0".equals(tag)) {
            return new LineFaPresetBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_preset_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFAPUSHSETTINGFRAGMENT: {
          if ("layout/line_fa_push_setting_fragment_0".equals(tag)) {
            // line_fa_push_setting_fragment builds LineMessengerSettingsBindingImpl, a class named
            // apart from its layout.
            return new LineMessengerSettingsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_push_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEFATERMSFRAGMENT: {
          if ("layout/line_fa_terms_fragment_0".equals(tag)) {
            return new LineFaTermsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_fa_terms_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            // login_fragment builds OnboardingBindingImpl, so a search for a login binding class
            // will not find it.
            return new OnboardingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        // main_setting_fragment uses SettingMainBindingImpl and main_setting_list_item_title uses
        // SettingTitleBindingImpl.
        case  LAYOUT_MAINSETTINGFRAGMENT: {
          if ("layout/main_setting_fragment_0".equals(tag)) {
            return new SettingMainBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGLISTITEMBASIC: {
          if ("layout/main_setting_list_item_basic_0".equals(tag)) {
            return new SettingItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_list_item_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGLISTITEMDIVIDER: {
          if ("layout/main_setting_list_item_divider_0".equals(tag)) {
            // main_setting_list_item_divider builds ContainerBindingImpl, whose name says nothing
            // about dividers or settings.
            return new ContainerBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_list_item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGLISTITEMSWITCH: {
          if ("layout/main_setting_list_item_switch_0".equals(tag)) {
            return new SettingSwitchBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_list_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGLISTITEMTITLE: {
          if ("layout/main_setting_list_item_title_0".equals(tag)) {
            return new SettingTitleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_list_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICPANELLISTFRAGMENT: {
          if ("layout/music_panel_list_fragment_0".equals(tag)) {
            return new MusicPanelBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_panel_list_fragment is invalid. Received: " + tag);
        }
        // music_sub_list_fragment builds MusicSubListBindingImpl, and music_ticket_fragment builds
        // MusicSettingsBindingImpl, which is not named after its layout.
        case  LAYOUT_MUSICSUBLISTFRAGMENT: {
          if ("layout/music_sub_list_fragment_0".equals(tag)) {
            return new MusicSubListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_sub_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICTICKETFRAGMENT: {
          if ("layout/music_ticket_fragment_0".equals(tag)) {
            return new MusicSettingsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_ticket_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONSETTINGFRAGMENT: {
          if ("layout/navigation_setting_fragment_0".equals(tag)) {
            // navigation_setting_fragment builds NaviSettingBinding, and player_fragment below
            // builds PlayerPanelBinding.
            return new NaviSettingBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERFRAGMENT: {
          if ("layout/player_fragment_0".equals(tag)) {
            return new PlayerPanelBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILESETTINGFRAGMENT: {
          if ("layout/profile_setting_fragment_0".equals(tag)) {
            return new ProfileSettingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIKOLISTFRAGMENT: {
          if ("layout/radiko_list_fragment_0".equals(tag)) {
            return new RadikoListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for radiko_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALBOTTOMITEM: {
          if ("layout/tutorial_bottom_item_0".equals(tag)) {
            // tutorial_bottom_item builds TutorialButtonBinding, and tutorial_item at the end
            // builds TutorialPageBindingImpl.
            return new TutorialButtonBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_bottom_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALFRAGMENT: {
          if ("layout/tutorial_fragment_0".equals(tag)) {
            return new TutorialBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALHEADERITEM: {
          if ("layout/tutorial_header_item_0".equals(tag)) {
            return new TutorialHeaderBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALITEM: {
          if ("layout/tutorial_item_0".equals(tag)) {
            return new TutorialPageBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId. Every stored code from 1 to 48 has
    // a case, and each case either returns or throws. Null here tells the caller that this mapper
    // does not own the layout, so the caller can look for it elsewhere, such as in the mappers
    // from collectDependencies.
    return null;
  }

  /**
   * Overload for a layout whose bindings span several root views passed as an array. For a layout
   * known to layoutCodes, a missing tag throws RuntimeException. No case past that check builds a
   * binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of raising
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and the remaining roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the layout resource id that getDataBinder
   * takes. Null and unknown tags both give 0. For example, "layout/login_fragment_0" gives
   * R.layout.login_fragment, which layoutCodes then turns into code 32, while
   * "layout/login_fragment_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. Testing for null before the conditional unboxes keeps an
    // unknown tag from raising NullPointerException.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through BindingVariableNames. Ids 0 to 13 resolve,
   * for example 9 to "viewModel". Any other id, including 14 or a negative one, returns null,
   * because no default is substituted.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    String tmpVal = BindingVariableNames.variableNames.get(localizedId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult alongside this one: the base adapters DataBinderMapperImpl
   * that is imported, and a second DataBinderMapperImpl from another package. The second is
   * written with its fully qualified name because its simple name would clash with the import.
   * Each call builds a fresh list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new jp.co.ralmetro.hmi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 13 with their names, read only by convertBrIdToString. As a nested
   * holder, it is initialized only when variableNames is first accessed. The capacity of 15 is
   * just an initial size, and 14 entries are stored.
   */
  private static class BindingVariableNames {
    private static final SparseArray<String> variableNames = new SparseArray<>(15);
    static {
      variableNames.put(0, "_all");
      variableNames.put(1, "commandViewModel");
      variableNames.put(2, "navigationViewModel");
      variableNames.put(3, "viewHolder");
      variableNames.put(4, "tutorialViewModel");
      variableNames.put(5, "settingViewModel");
      variableNames.put(6, "lineMusicViewModel");
      variableNames.put(7, "homeViewModel");
      variableNames.put(8, "pelveniaViewModel");
      variableNames.put(9, "viewModel");
      variableNames.put(10, "profileViewModel");
      variableNames.put(11, "launcherViewModel");
      variableNames.put(12, "homeEditViewModel");
      variableNames.put(13, "loginViewModel");
    }
  }

  /**
   * Maps each tag literal tested in getDataBinder to its layout resource id, and is read only by
   * getLayoutId. As a nested holder, it is built only when getLayoutId first touches layoutTags.
   * Its keys must stay identical to the switch literals. A key that differs would let getLayoutId
   * return an id whose binding then fails the tag check with IllegalArgumentException.
   */
  private static class LayoutTagMap {
    private static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(48);
    static {
      layoutTags.put("layout/app_info_fragment_0", R.layout.app_info_fragment);
      layoutTags.put("layout/calendar_fragment_0", R.layout.calendar_fragment);
      layoutTags.put("layout/calendar_provider_list_fragment_0", R.layout.calendar_provider_list_fragment);
      layoutTags.put("layout/clipboard_search_setting_fragment_0", R.layout.clipboard_search_setting_fragment);
      layoutTags.put("layout/pelvenia_setting_fragment_0", R.layout.pelvenia_setting_fragment);
      layoutTags.put("layout/command_fragment_0", R.layout.command_fragment);
      layoutTags.put("layout/command_list_item_0", R.layout.command_list_item);
      layoutTags.put("layout/command_vertical_item_0", R.layout.command_vertical_item);
      layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutTags.put("layout/fragment_home_edit_0", R.layout.fragment_home_edit);
      layoutTags.put("layout/home_edit_item_card_0", R.layout.home_edit_item_card);
      layoutTags.put("layout/home_edit_item_dest_0", R.layout.home_edit_item_dest);
      layoutTags.put("layout/home_edit_item_empty_0", R.layout.home_edit_item_empty);
      layoutTags.put("layout/home_edit_item_header_0", R.layout.home_edit_item_header);
      layoutTags.put("layout/home_edit_item_title_0", R.layout.home_edit_item_title);
      layoutTags.put("layout/home_list_item_empty_card_0", R.layout.home_list_item_empty_card);
      layoutTags.put("layout/home_list_item_footer_0", R.layout.home_list_item_footer);
      layoutTags.put("layout/home_list_item_guide_0", R.layout.home_list_item_guide);
      layoutTags.put("layout/home_list_item_normal_card_0", R.layout.home_list_item_normal_card);
      layoutTags.put("layout/home_list_item_weather_0", R.layout.home_list_item_weather);
      layoutTags.put("layout/launcher_fragment_0", R.layout.launcher_fragment);
      layoutTags.put("layout/licenses_fragment_0", R.layout.licenses_fragment);
      layoutTags.put("layout/line_fa_account_fragment_0", R.layout.line_fa_account_fragment);
      layoutTags.put("layout/line_fa_auto_reply_fragment_0", R.layout.line_fa_auto_reply_fragment);
      layoutTags.put("layout/line_fa_crop_fragment_0", R.layout.line_fa_crop_fragment);
      layoutTags.put("layout/line_fa_detail_fragment_0", R.layout.line_fa_detail_fragment);
      layoutTags.put("layout/line_fa_group_list_fragment_0", R.layout.line_fa_group_list_fragment);
      layoutTags.put("layout/line_fa_guide_fragment_0", R.layout.line_fa_guide_fragment);
      layoutTags.put("layout/line_fa_preset_fragment_0", R.layout.line_fa_preset_fragment);
      layoutTags.put("layout/line_fa_push_setting_fragment_0", R.layout.line_fa_push_setting_fragment);
      layoutTags.put("layout/line_fa_terms_fragment_0", R.layout.line_fa_terms_fragment);
      layoutTags.put("layout/login_fragment_0", R.layout.login_fragment);
      layoutTags.put("layout/main_setting_fragment_0", R.layout.main_setting_fragment);
      layoutTags.put("layout/main_setting_list_item_basic_0", R.layout.main_setting_list_item_basic);
      layoutTags.put("layout/main_setting_list_item_divider_0", R.layout.main_setting_list_item_divider);
      layoutTags.put("layout/main_setting_list_item_switch_0", R.layout.main_setting_list_item_switch);
      layoutTags.put("layout/main_setting_list_item_title_0", R.layout.main_setting_list_item_title);
      layoutTags.put("layout/music_panel_list_fragment_0", R.layout.music_panel_list_fragment);
      layoutTags.put("layout/music_sub_list_fragment_0", R.layout.music_sub_list_fragment);
      layoutTags.put("layout/music_ticket_fragment_0", R.layout.music_ticket_fragment);
      layoutTags.put("layout/navigation_setting_fragment_0", R.layout.navigation_setting_fragment);
      layoutTags.put("layout/player_fragment_0", R.layout.player_fragment);
      layoutTags.put("layout/profile_setting_fragment_0", R.layout.profile_setting_fragment);
      layoutTags.put("layout/radiko_list_fragment_0", R.layout.radiko_list_fragment);
      layoutTags.put("layout/tutorial_bottom_item_0", R.layout.tutorial_bottom_item);
      layoutTags.put("layout/tutorial_fragment_0", R.layout.tutorial_fragment);
      layoutTags.put("layout/tutorial_header_item_0", R.layout.tutorial_header_item);
      layoutTags.put("layout/tutorial_item_0", R.layout.tutorial_item);
    }
  }
}

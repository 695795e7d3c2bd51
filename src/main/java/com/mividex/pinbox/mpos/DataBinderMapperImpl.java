/*
 * Maps an inflated layout's root view to a concrete ViewDataBinding for 252 layout resources. The
 * static table turns each R.layout id into a local id from 1 to 252. The single-view getDataBinder
 * switches on that local id and checks the root view's tag before it builds a binding. Local ids
 * up to 100 are resolved inline. Higher ids are routed in blocks of 50 to three helper methods,
 * and the last two ids are handled inline. A layout missing from the table yields null, while a
 * known layout with a missing or unexpected tag throws.
 */
package com.mividex.pinbox.mpos;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityNewsBinding;
import app.databinding.BottomSheetContractsBinding;
import app.databinding.FragmentHelpBinding;
import app.databinding.FragmentNewsDetailBinding;
import app.databinding.FragmentProductsListBinding;
import app.databinding.FragmentSelectRoleHelpBinding;
import app.databinding.FragmentSettingsSitesBinding;
import app.databinding.ListMsgDialogBinding;
import app.databinding.ClickableRowBinding;
import app.databinding.TextRowBinding;
import app.databinding.SingleTextBinding;
import app.databinding.AmountBarBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.SettingsMenuBinding;
import app.databinding.OptionSelectorBinding;
import app.databinding.RecyclerBinding;
import app.databinding.CurrencyFieldBinding;
import app.databinding.ProgressListBinding;
import app.databinding.RaboButtonHolderBinding;
import app.databinding.FrameHolderBinding;
import app.databinding.ProgressOutlineBinding;
import app.databinding.MenuGridBinding;
import app.databinding.LinearHolderBinding;
import app.databinding.ReceiptSettingsBinding;
import app.databinding.ReceiptStyleListBinding;
import app.databinding.TerminalDetailsBinding;
import app.databinding.KeypadBinding;
import app.databinding.DetailsCollapseBinding2;
import app.databinding.ConnectButtonBinding;
import app.databinding.InputFieldBinding;
import app.databinding.TextOnlyBinding;
import app.databinding.DetailFieldsBinding;
import app.databinding.WarningBinding;
import app.databinding.DialogBinding;
import app.databinding.ContactToolbarBinding;
import app.databinding.ReceiptDetailsBinding;
import app.databinding.FrameBinding;
import app.databinding.ActivateBinding2;
import app.databinding.ButtonOutlineBinding;
import app.databinding.EmptyLinearBinding;
import app.databinding.FrameToolbarBinding;
import app.databinding.UnitPriceKeyPadBinding;
import app.databinding.MessageToolbarBinding;
import app.databinding.RecyclerToolbarBinding;
import app.databinding.ReceiptSettingsBinding2;
import app.databinding.SwipeRefreshListBinding;
import app.databinding.ClickButtonBinding;
import app.databinding.CollapsibleOrderDetailsBinding;
import app.databinding.ContainerOptionsBinding;
import app.databinding.CurrencyAmountBinding;
import app.databinding.AmountKeypadBinding;
import app.databinding.DetailsItemsBinding;
import app.databinding.PercentageBarBinding;
import app.databinding.ProfileDetailsBinding;
import app.databinding.LedgersBinding;
import app.databinding.EmailBinding;
import app.databinding.Step3Binding;
import app.databinding.MenuBinding;
import app.databinding.PaymentBinding;
import app.databinding.ExportOptionsBinding;
import app.databinding.SettingsBinding;
import app.databinding.QrPaymentBinding;
import app.databinding.OrderDetailsBinding;
import app.databinding.PaymentCardBinding;
import app.databinding.FeedbackBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.DetailsCollapseBinding5;
import app.databinding.TitleBinding2;
import app.databinding.ChipInputBinding;
import app.databinding.RaboTextBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.CalendarBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.ExportFormBinding;
import app.databinding.CategoryTabsBinding2;
import app.databinding.UpdateTerminalBinding;
import app.databinding.DailyTotalsDetailsBinding;
import app.databinding.ShimmerPlaceholderBinding;
import app.databinding.SearchBarLayoutBinding;
import app.databinding.LanguageSelectorBinding;
import app.databinding.SingleButtonBinding;
import app.databinding.OrderDetailsBinding2;
import app.databinding.MainScreenBinding;
import app.databinding.SettingsBinding2;
import app.databinding.ActionButtonBinding;
import app.databinding.DetailsCollapseBinding7;
import app.databinding.OrderRowBinding;
import app.databinding.TextFieldBinding;
import app.databinding.RadioButtonBinding2;
import app.databinding.TitleBinding3;
import app.databinding.CategoryFormBinding;
import app.databinding.ColumnsRefreshBinding;
import app.databinding.ToolbarRecyclerBinding2;
import app.databinding.DailyTotalsFilterBinding;
import app.databinding.CheckPinBinding;
import app.databinding.ConnectWifiBinding;
import app.databinding.DailyTotalsDetailsBinding2;
import app.databinding.NotificationItemBinding;
import app.databinding.RecyclerViewBinding;
import app.databinding.LedgerListBinding;
import app.databinding.RaboButtonContainerBinding;
import app.databinding.PrinterListBinding;
import app.databinding.SearchLayoutBinding;
import app.databinding.PrinterSettingsBinding;
import app.databinding.RaboOptionBinding;
import app.databinding.KeyPadBinding2;
import app.databinding.CashRegisterBinding2;
import app.databinding.UnitInputBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.SplashUpdateBinding;
import app.databinding.SettingsBinding3;
import app.databinding.TabsBinding;
import app.databinding.PhotoPickerBinding;
import app.databinding.FrameBinding2;
import app.databinding.OnboardingBinding;
import app.databinding.ViewDetailsItemBinding;
import app.databinding.DiscountPriceBinding;
import app.databinding.PhotoActionsBinding;
import app.databinding.StartBalanceBinding;
import app.databinding.PaymentSelectorBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.CollapsingToolbarSearchBinding;
import app.databinding.ClickableTextBinding2;
import app.databinding.ButtonBinding3;
import app.databinding.ProductItemBinding;
import app.databinding.MessageBinding;
import app.databinding.TabbedListBinding;
import app.databinding.UsersListBinding;
import app.databinding.TabbedListBinding2;
import app.databinding.DiscountKeypadBinding;
import app.databinding.RefreshableListBinding3;
import app.databinding.EmailReceiptBinding;
import app.databinding.ContainerBinding2;
import app.databinding.ImageDrawableBinding;
import app.databinding.TransactionDetailsBinding;
import app.databinding.IconTitleBinding;
import app.databinding.ShareBinding;
import app.databinding.CollapsingAppBarBinding;
import app.databinding.ScrollViewBinding;
import app.databinding.SwipeRefreshBinding2;
import app.databinding.TabsViewPagerBinding;
import app.databinding.QuantityEntryBinding;
import app.databinding.KeyPadBinding3;
import app.databinding.ProductDetailBinding;
import app.databinding.SelectionRowBinding;
import app.databinding.StatsBinding;
import app.databinding.CodeEntryBinding;
import app.databinding.FeedbackBinding2;
import app.databinding.RecyclerBinding4;
import app.databinding.AboutBinding;
import app.databinding.EmailReceiptBinding2;
import app.databinding.FilterFragmentBinding;
import app.databinding.DayListBinding;
import app.databinding.FilterFooterBinding;
import app.databinding.ColoredTextBinding;
import app.databinding.SiteListBinding2;
import app.databinding.DimmableBinding;
import app.databinding.BillDetailsBinding;
import app.databinding.SimpleRecyclerBinding;
import app.databinding.ProductEditBinding;
import app.databinding.MainContainerBinding;
import app.databinding.PinCodeIndicatorBinding;
import app.databinding.ItemRowBinding;
import app.databinding.SelectableItemBinding2;
import app.databinding.SearchBarBinding2;
import app.databinding.ProductDetailBinding2;
import app.databinding.RecyclerFragmentBinding;
import app.databinding.SplitLayoutBinding;
import app.databinding.MainActivityBinding;
import app.databinding.RecyclerBinding6;
import app.databinding.ToolbarContentBinding;
import app.databinding.RaboButtonListBinding;
import app.databinding.UserDetailBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.KeypadBinding2;
import app.databinding.SimpleContainerBinding;
import app.databinding.CountCoinsBinding;
import app.databinding.EmptyContainerBinding;
import app.databinding.PaymentResultBinding;
import app.databinding.ProductSearchBinding;
import app.databinding.SettingsButtonBinding;
import app.databinding.BottomNavContainerBinding;
import app.databinding.QuantitySelectorBinding2;
import app.databinding.RevenueSummaryBinding;
import app.databinding.ArrangeableItemBinding;
import app.databinding.ReceiptSizeSelectBinding;
import app.databinding.TitleTextBinding;
import app.databinding.CardLayoutBinding;
import app.databinding.HomeScreenBinding2;
import app.databinding.ToolbarBinding4;
import app.databinding.SafeOrderBinding;
import app.databinding.HighlightRecyclerBinding;
import app.databinding.ClickableRowBinding2;
import app.databinding.ValueBinding;
import app.databinding.ContainerMainBinding;
import app.databinding.ImageTitleItemBinding;
import app.databinding.ExportSettingsBinding;
import app.databinding.CategoriesBinding;
import app.databinding.PaymentSettingsBinding;
import app.databinding.CategoryTabsBinding4;
import app.databinding.SingleLayoutBinding2;
import app.databinding.ToolbarContainerBinding;
import app.databinding.ColorLabelBinding;
import app.databinding.ButtonTextLayoutBinding;
import app.databinding.ItemCardBinding;
import app.databinding.RevenueStatsBinding2;
import app.databinding.ReportListBinding;
import app.databinding.ArrowRowBinding;
import app.databinding.CashPaymentBinding;
import app.databinding.SkimLedgerBinding;
import app.databinding.TerminalSheetBinding;
import app.databinding.HelpSectionBinding;
import app.databinding.HorizontalListBinding2;
import app.databinding.ButtonTitleBinding;
import app.databinding.DialogImageBinding;
import app.databinding.FeedbackBinding3;
import app.databinding.TokenBinding;
import app.databinding.PinAnimationBinding;
import app.databinding.TabsBinding2;
import app.databinding.EmptyListBinding;
import app.databinding.LoginBinding2;
import app.databinding.InputFieldBinding2;
import app.databinding.SettingsRowBinding;
import app.databinding.RevenueCellBinding;
import app.databinding.ChartLegendBinding;
import app.databinding.PaymentKeypadBinding;
import app.databinding.TextViewBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.PeriodSummaryBinding;
import app.databinding.TerminalDrawerBinding;
import app.databinding.StyleItemBinding;
import app.databinding.TabPagerBinding;
import app.databinding.SelectableButtonBinding;
import app.databinding.FeedbackBinding4;
import app.databinding.UserDetailsBinding;
import app.databinding.MainBinding;
import app.databinding.RoleSelectBinding;
import app.databinding.SiteDetailBinding;
import app.databinding.LoginButtonsBinding;
import app.databinding.SquaredImageBinding;
import app.databinding.OptionTitleBinding;
import app.databinding.ItemRowBinding2;
import app.databinding.ImageSwitchBinding;
import app.databinding.RevenueBinding;
import app.databinding.ChipBinding;
import app.databinding.ReferenceBinding;
import app.databinding.DiscountBinding;
import app.databinding.CategoriesBinding2;
import app.databinding.LedgerBinding;
import app.databinding.EmptyListBinding2;
import app.databinding.SettingsButtonBinding2;
import app.databinding.BarcodeScannerBinding;

/**
 * Extends the data binding library's DataBinderMapper. Its only state is the static layoutIds
 * table, which is filled once when the class loads and is read by both getDataBinder overloads
 * and, through the routing, by the three helpers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, with values that are local ids from 1 to 252. The initial
   * capacity of 252 equals the number of put calls below, one per layout. Every switch in this
   * class is written against these local ids, never against the raw R.layout values.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(252);

  static {
    // Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and
    // getDataBinder treats 0 as a layout it does not own. Numbering from 0 would make
    // activity_activate look the same as an unknown layout.
    layoutIds.put(R.layout.activity_activate, 1);
    // SparseIntArray keeps its keys sorted and looks them up by binary search, so the order of
    // these put calls has no effect on lookups; only the value paired with each key matters.
    layoutIds.put(R.layout.activity_barcode_scanner, 2);
    layoutIds.put(R.layout.activity_barcode_to_product, 3);
    layoutIds.put(R.layout.activity_check_pin, 4);
    layoutIds.put(R.layout.activity_container, 5);
    layoutIds.put(R.layout.activity_container_dialog, 6);
    layoutIds.put(R.layout.activity_container_toolbar, 7);
    layoutIds.put(R.layout.activity_home, 8);
    layoutIds.put(R.layout.activity_info, 9);
    layoutIds.put(R.layout.activity_login, 10);
    layoutIds.put(R.layout.activity_main, 11);
    layoutIds.put(R.layout.activity_news, 12);
    layoutIds.put(R.layout.activity_order_details, 13);
    layoutIds.put(R.layout.activity_orderqueue, 14);
    layoutIds.put(R.layout.activity_payment, 15);
    layoutIds.put(R.layout.activity_search, 16);
    layoutIds.put(R.layout.activity_select_contract, 17);
    layoutIds.put(R.layout.activity_select_user, 18);
    layoutIds.put(R.layout.activity_set_pin, 19);
    layoutIds.put(R.layout.activity_split, 20);
    layoutIds.put(R.layout.activity_stock_management, 21);
    layoutIds.put(R.layout.activity_tour, 22);
    layoutIds.put(R.layout.activity_whats_new, 23);
    layoutIds.put(R.layout.background_color_cell, 24);
    layoutIds.put(R.layout.bottom_sheet_contracts, 25);
    layoutIds.put(R.layout.bottom_sheet_edit_stock, 26);
    layoutIds.put(R.layout.bottom_sheet_edit_unit_price, 27);
    layoutIds.put(R.layout.bottom_sheet_export_type, 28);
    layoutIds.put(R.layout.bottom_sheet_language, 29);
    layoutIds.put(R.layout.bottom_sheet_ledgers, 30);
    layoutIds.put(R.layout.bottom_sheet_open_image, 31);
    layoutIds.put(R.layout.bottom_sheet_receipt, 32);
    layoutIds.put(R.layout.bottom_sheet_sites, 33);
    layoutIds.put(R.layout.custom_key_pad, 34);
    layoutIds.put(R.layout.custom_keypad_button, 35);
    layoutIds.put(R.layout.details_collapse, 36);
    layoutIds.put(R.layout.dialog_fragment_container, 37);
    layoutIds.put(R.layout.display_discount, 38);
    layoutIds.put(R.layout.display_unit_price, 39);
    layoutIds.put(R.layout.feature_highlight_card, 40);
    layoutIds.put(R.layout.fragment_about, 41);
    layoutIds.put(R.layout.fragment_add_category, 42);
    layoutIds.put(R.layout.fragment_app_blocker, 43);
    layoutIds.put(R.layout.fragment_best_products, 44);
    layoutIds.put(R.layout.fragment_beta_feedback, 45);
    layoutIds.put(R.layout.fragment_cash_register, 46);
    layoutIds.put(R.layout.fragment_cash_register_dialog, 47);
    layoutIds.put(R.layout.fragment_cash_view, 48);
    layoutIds.put(R.layout.fragment_checkout, 49);
    layoutIds.put(R.layout.fragment_choose_category, 50);
    // Id 51 is the first whose block arithmetic gives (51 - 1) / 50 = 1. That value is never used,
    // because getDataBinder settles every id up to 100 in its first switch.
    layoutIds.put(R.layout.fragment_choose_product, 51);
    layoutIds.put(R.layout.fragment_contact, 52);
    layoutIds.put(R.layout.fragment_contract, 53);
    layoutIds.put(R.layout.fragment_dashboard, 54);
    layoutIds.put(R.layout.fragment_dashboard_period, 55);
    layoutIds.put(R.layout.fragment_developer, 56);
    layoutIds.put(R.layout.fragment_discount, 57);
    layoutIds.put(R.layout.fragment_discount_total, 58);
    layoutIds.put(R.layout.fragment_discount_unit, 59);
    layoutIds.put(R.layout.fragment_empty_ledger, 60);
    layoutIds.put(R.layout.fragment_export, 61);
    layoutIds.put(R.layout.fragment_feedback, 62);
    layoutIds.put(R.layout.fragment_feedback_request, 63);
    layoutIds.put(R.layout.fragment_help, 64);
    layoutIds.put(R.layout.fragment_help_contact, 65);
    layoutIds.put(R.layout.fragment_help_details, 66);
    layoutIds.put(R.layout.fragment_ideal_view, 67);
    layoutIds.put(R.layout.fragment_info_demo_start, 68);
    layoutIds.put(R.layout.fragment_info_ideal, 69);
    layoutIds.put(R.layout.fragment_ledger, 70);
    layoutIds.put(R.layout.fragment_ledger_add, 71);
    layoutIds.put(R.layout.fragment_ledger_container, 72);
    layoutIds.put(R.layout.fragment_ledger_counter, 73);
    layoutIds.put(R.layout.fragment_ledger_declaration, 74);
    layoutIds.put(R.layout.fragment_ledger_details, 75);
    layoutIds.put(R.layout.fragment_ledger_edit, 76);
    layoutIds.put(R.layout.fragment_ledger_event, 77);
    layoutIds.put(R.layout.fragment_ledger_event_details, 78);
    layoutIds.put(R.layout.fragment_ledger_manage, 79);
    layoutIds.put(R.layout.fragment_ledger_period_current, 80);
    layoutIds.put(R.layout.fragment_ledger_period_details, 81);
    layoutIds.put(R.layout.fragment_ledger_period_history, 82);
    layoutIds.put(R.layout.fragment_ledger_period_history_list, 83);
    layoutIds.put(R.layout.fragment_legal, 84);
    layoutIds.put(R.layout.fragment_legal_details, 85);
    layoutIds.put(R.layout.fragment_limited_mode, 86);
    layoutIds.put(R.layout.fragment_manage_categories, 87);
    layoutIds.put(R.layout.fragment_manage_tokens, 88);
    layoutIds.put(R.layout.fragment_new_user, 89);
    layoutIds.put(R.layout.fragment_news_detail, 90);
    layoutIds.put(R.layout.fragment_news_item, 91);
    layoutIds.put(R.layout.fragment_news_list, 92);
    layoutIds.put(R.layout.fragment_order_details, 93);
    layoutIds.put(R.layout.fragment_order_group_details, 94);
    layoutIds.put(R.layout.fragment_order_queue, 95);
    layoutIds.put(R.layout.fragment_payment_method_view, 96);
    layoutIds.put(R.layout.fragment_payment_pending, 97);
    layoutIds.put(R.layout.fragment_payment_preview, 98);
    layoutIds.put(R.layout.fragment_payment_result, 99);
    // Id 100 is the last layout resolved in getDataBinder's first switch. Every id above it falls
    // through that switch to the block routing.
    layoutIds.put(R.layout.fragment_payment_settings, 100);
    // Id 101 gives (101 - 1) / 50 = 2, so it opens the block that createFragmentBinding serves
    // through id 150.
    layoutIds.put(R.layout.fragment_pin_view, 101);
    layoutIds.put(R.layout.fragment_products, 102);
    layoutIds.put(R.layout.fragment_products_list, 103);
    layoutIds.put(R.layout.fragment_receipt_details, 104);
    layoutIds.put(R.layout.fragment_receipt_settings, 105);
    layoutIds.put(R.layout.fragment_result_view, 106);
    layoutIds.put(R.layout.fragment_revenue, 107);
    layoutIds.put(R.layout.fragment_revenue_day, 108);
    layoutIds.put(R.layout.fragment_revenue_month, 109);
    layoutIds.put(R.layout.fragment_revenue_stats_comparison, 110);
    layoutIds.put(R.layout.fragment_search_help, 111);
    layoutIds.put(R.layout.fragment_search_image, 112);
    layoutIds.put(R.layout.fragment_search_products, 113);
    layoutIds.put(R.layout.fragment_search_stock, 114);
    layoutIds.put(R.layout.fragment_select_role, 115);
    layoutIds.put(R.layout.fragment_select_role_help, 116);
    layoutIds.put(R.layout.fragment_select_site, 117);
    layoutIds.put(R.layout.fragment_select_wifi, 118);
    layoutIds.put(R.layout.fragment_send_feedback, 119);
    layoutIds.put(R.layout.fragment_settings, 120);
    layoutIds.put(R.layout.fragment_settings_printer, 121);
    layoutIds.put(R.layout.fragment_settings_products, 122);
    layoutIds.put(R.layout.fragment_settings_products_content, 123);
    layoutIds.put(R.layout.fragment_settings_products_details, 124);
    layoutIds.put(R.layout.fragment_settings_products_disabled, 125);
    layoutIds.put(R.layout.fragment_settings_products_limited, 126);
    layoutIds.put(R.layout.fragment_settings_products_list, 127);
    layoutIds.put(R.layout.fragment_settings_site_details, 128);
    layoutIds.put(R.layout.fragment_settings_sites, 129);
    layoutIds.put(R.layout.fragment_settings_terminal_details, 130);
    layoutIds.put(R.layout.fragment_sheet_barcode_options, 131);
    layoutIds.put(R.layout.fragment_sheet_export_ledger, 132);
    layoutIds.put(R.layout.fragment_sheet_export_revenue, 133);
    layoutIds.put(R.layout.fragment_sheet_filter_revenue, 134);
    layoutIds.put(R.layout.fragment_sheet_image_options, 135);
    layoutIds.put(R.layout.fragment_sheet_mail_preview, 136);
    layoutIds.put(R.layout.fragment_sheet_mail_receipt, 137);
    layoutIds.put(R.layout.fragment_sheet_retour, 138);
    layoutIds.put(R.layout.fragment_sheet_safe_order, 139);
    layoutIds.put(R.layout.fragment_sheet_terminal_connect, 140);
    layoutIds.put(R.layout.fragment_sheet_terminal_options, 141);
    layoutIds.put(R.layout.fragment_stock_products, 142);
    layoutIds.put(R.layout.fragment_terminal_discover, 143);
    layoutIds.put(R.layout.fragment_terminal_update, 144);
    layoutIds.put(R.layout.fragment_terminal_update_info, 145);
    layoutIds.put(R.layout.fragment_terminal_update_result, 146);
    layoutIds.put(R.layout.fragment_terminal_update_wifi, 147);
    layoutIds.put(R.layout.fragment_tour, 148);
    layoutIds.put(R.layout.fragment_tour_content, 149);
    // Id 150 still belongs to block 2, because 149 / 50 truncates to 2. A layout given id 150 must
    // have its case in createFragmentBinding, not in the next helper.
    layoutIds.put(R.layout.fragment_transactions, 150);
    // Id 151 gives (151 - 1) / 50 = 3 and starts the range served by createRaboBinding, which runs
    // through id 200. This fragment layout is resolved there because of its number, not its name.
    layoutIds.put(R.layout.fragment_user_details, 151);
    layoutIds.put(R.layout.fragment_users, 152);
    layoutIds.put(R.layout.help_section, 153);
    layoutIds.put(R.layout.item_receipt_style, 154);
    layoutIds.put(R.layout.list_item_product_image, 155);
    layoutIds.put(R.layout.list_msg_dialog, 156);
    layoutIds.put(R.layout.quantity_selector, 157);
    layoutIds.put(R.layout.rabo_button, 158);
    layoutIds.put(R.layout.rabo_button_check, 159);
    layoutIds.put(R.layout.rabo_button_outline, 160);
    layoutIds.put(R.layout.rabo_button_select, 161);
    layoutIds.put(R.layout.rabo_button_text, 162);
    layoutIds.put(R.layout.rabo_cart_item, 163);
    layoutIds.put(R.layout.rabo_code_input, 164);
    layoutIds.put(R.layout.rabo_counter_item, 165);
    layoutIds.put(R.layout.rabo_discount_selection, 166);
    layoutIds.put(R.layout.rabo_edittext_default, 167);
    layoutIds.put(R.layout.rabo_header, 168);
    layoutIds.put(R.layout.rabo_header_2, 169);
    layoutIds.put(R.layout.rabo_header_ledger, 170);
    layoutIds.put(R.layout.rabo_header_order, 171);
    layoutIds.put(R.layout.rabo_header_order_details, 172);
    layoutIds.put(R.layout.rabo_header_revenue, 173);
    layoutIds.put(R.layout.rabo_key_pad, 174);
    layoutIds.put(R.layout.rabo_key_pad_button, 175);
    layoutIds.put(R.layout.rabo_key_pad_register, 176);
    layoutIds.put(R.layout.rabo_ledger_item, 177);
    layoutIds.put(R.layout.rabo_ledger_period_item, 178);
    layoutIds.put(R.layout.rabo_loading_indicator, 179);
    layoutIds.put(R.layout.rabo_menu_item, 180);
    layoutIds.put(R.layout.rabo_menu_item_2, 181);
    layoutIds.put(R.layout.rabo_menu_item_terminal, 182);
    layoutIds.put(R.layout.rabo_menu_item_terminal_connect, 183);
    layoutIds.put(R.layout.rabo_option_selector, 184);
    layoutIds.put(R.layout.rabo_option_selector_button, 185);
    layoutIds.put(R.layout.rabo_order_queue_item, 186);
    layoutIds.put(R.layout.rabo_price_display, 187);
    layoutIds.put(R.layout.rabo_product_item, 188);
    layoutIds.put(R.layout.rabo_product_register, 189);
    layoutIds.put(R.layout.rabo_product_select, 190);
    layoutIds.put(R.layout.rabo_product_setting_item, 191);
    layoutIds.put(R.layout.rabo_product_stock_item, 192);
    layoutIds.put(R.layout.rabo_revenue_item, 193);
    layoutIds.put(R.layout.rabo_switch_button, 194);
    layoutIds.put(R.layout.rabo_text_item, 195);
    layoutIds.put(R.layout.rabo_textfield, 196);
    layoutIds.put(R.layout.rabo_textfield_currency, 197);
    layoutIds.put(R.layout.rabo_textfield_default, 198);
    layoutIds.put(R.layout.rabo_textfield_multiline, 199);
    // Id 200 gives 199 / 50 = 3, so it is the last id in createRaboBinding's range.
    layoutIds.put(R.layout.rabo_textfield_unit, 200);
    // Id 201 gives 200 / 50 = 4 and starts createViewBinding's range, which ends at 250.
    layoutIds.put(R.layout.rabo_toast, 201);
    layoutIds.put(R.layout.rabo_vat_selection, 202);
    layoutIds.put(R.layout.search_bar, 203);
    layoutIds.put(R.layout.select_receipt_width, 204);
    layoutIds.put(R.layout.stats_card_comparison, 205);
    layoutIds.put(R.layout.stats_card_graph, 206);
    layoutIds.put(R.layout.stats_card_revenue, 207);
    layoutIds.put(R.layout.stats_value_bar, 208);
    layoutIds.put(R.layout.tag_simple, 209);
    layoutIds.put(R.layout.unit_selector, 210);
    layoutIds.put(R.layout.user_role_description, 211);
    layoutIds.put(R.layout.view_button_tab, 212);
    layoutIds.put(R.layout.view_button_tabs, 213);
    layoutIds.put(R.layout.view_card_best_products, 214);
    layoutIds.put(R.layout.view_card_payment_methods, 215);
    layoutIds.put(R.layout.view_cart_item, 216);
    layoutIds.put(R.layout.view_category_tab, 217);
    layoutIds.put(R.layout.view_category_tabs, 218);
    layoutIds.put(R.layout.view_change_calculator, 219);
    layoutIds.put(R.layout.view_chip, 220);
    layoutIds.put(R.layout.view_demo_mode_block, 221);
    layoutIds.put(R.layout.view_details_item, 222);
    layoutIds.put(R.layout.view_details_ledger, 223);
    layoutIds.put(R.layout.view_details_order, 224);
    layoutIds.put(R.layout.view_details_order_group, 225);
    layoutIds.put(R.layout.view_details_preview, 226);
    layoutIds.put(R.layout.view_details_revenue, 227);
    layoutIds.put(R.layout.view_filter, 228);
    layoutIds.put(R.layout.view_filter_bar, 229);
    layoutIds.put(R.layout.view_filter_button, 230);
    layoutIds.put(R.layout.view_horizontal_picker, 231);
    layoutIds.put(R.layout.view_ledger, 232);
    layoutIds.put(R.layout.view_ledger_disabled, 233);
    layoutIds.put(R.layout.view_ledger_empty, 234);
    layoutIds.put(R.layout.view_ledger_limited, 235);
    layoutIds.put(R.layout.view_news_card, 236);
    layoutIds.put(R.layout.view_news_item, 237);
    layoutIds.put(R.layout.view_news_item_list, 238);
    layoutIds.put(R.layout.view_order_item, 239);
    layoutIds.put(R.layout.view_payment_method_button, 240);
    layoutIds.put(R.layout.view_payment_method_option, 241);
    layoutIds.put(R.layout.view_payment_method_picker, 242);
    layoutIds.put(R.layout.view_payment_selector, 243);
    layoutIds.put(R.layout.view_picker_item, 244);
    layoutIds.put(R.layout.view_rabo_button, 245);
    layoutIds.put(R.layout.view_rabo_unit_shortcut, 246);
    layoutIds.put(R.layout.view_reference, 247);
    layoutIds.put(R.layout.view_settings, 248);
    layoutIds.put(R.layout.view_settings_warning, 249);
    // Id 250 gives 249 / 50 = 4, so it is the last id in createViewBinding's range.
    layoutIds.put(R.layout.view_stats_payment_method_bar, 250);
    // Id 251 gives 250 / 50 = 5. It has no helper and is resolved in the inner switch of routing
    // case 5.
    layoutIds.put(R.layout.view_terminal, 251);
    // The last entry, whose id equals the table's initial capacity. A new layout given id 253
    // would still route to block 5 (252 / 50 = 5) and would need a case in that inner switch. Id
    // 301 would be the first to need a new routing case 6, since 300 / 50 = 6.
    layoutIds.put(R.layout.view_warning_banner, 252);
  }

  /**
   * Lists the other mappers this one depends on, here a single mapper from the androidx
   * baseAdapters package. A new list is built on every call, so a caller that changes it does not
   * affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout with one root view. It translates layoutId through layoutIds and checks the
   * root's tag. Then it builds the binding chosen by the local id, throws when the tag is missing
   * or does not fit, or returns null when the table does not hold the layout. The component is
   * passed unchanged to whichever binding constructor runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout id that was never put, such as a layout this table
    // does not list. So 0 means this mapper does not own the layout, and any positive value is a
    // local id from 1 to 252.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only layouts in the table go on to the tag checks. Everything else skips to the final return
    // null, which lets a caller tell "not mine" apart from "mine but malformed".
    if(localizedLayoutId > 0) {
      // The root's tag identifies which resource variant was inflated, as id 7 shows. It is read
      // once and used by every comparison and every helper call below.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to any variant. It fails here
      // with a RuntimeException instead of returning null, because null would wrongly mean the
      // layout is not handled here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids 1 to 100 are resolved here. Each case either returns a binding or throws, so none of
      // them reaches the block routing below. Ids above 100 match no case and, with no default,
      // fall out of this switch.
      switch(localizedLayoutId) {
        // Id 1 shows the pattern every case follows: an exact String.equals check on the expected
        // tag, then an IllegalArgumentException that includes the received tag, so a mismatched
        // inflation can be traced.
        case  1: {
          // Calling equals on the literal keeps the comparison null-safe, although tag is already
          // known to be non-null here. A tag object that is not a String never equals the literal
          // and so falls to the throw.
          if ("layout/activity_activate_0".equals(tag)) {
            return new ActivateBinding2(component, view);
          }
          // Reached when the root is tagged, but for another layout or variant. The string
          // concatenation prints the tag through its toString.
          throw new IllegalArgumentException("The tag for activity_activate is invalid. Received: " + tag);
        }
        // Only the default-folder tag is accepted for id 2. A tag for any other layout, even a
        // neighbouring one, is rejected instead of yielding that layout's binding.
        case  2: {
          if ("layout/activity_barcode_scanner_0".equals(tag)) {
            return new BarcodeScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode_scanner is invalid. Received: " + tag);
        }
        // Id 3 follows the same rule. The return leaves the method at once, so the later cases and
        // the routing switch are never evaluated.
        case  3: {
          if ("layout/activity_barcode_to_product_0".equals(tag)) {
            return new CategoryTabsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode_to_product is invalid. Received: " + tag);
        }
        // The match is exact and case-sensitive. A tag that differs by one character, such as a
        // different numeric suffix, reaches the throw.
        case  4: {
          if ("layout/activity_check_pin_0".equals(tag)) {
            return new CheckPinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_pin is invalid. Received: " + tag);
        }
        // A new binding object is built on every call, and this mapper caches nothing. Binding the
        // same inflated layout twice yields two separate objects.
        case  5: {
          if ("layout/activity_container_0".equals(tag)) {
            return new FrameBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        // For id 6 the block arithmetic would give (6 - 1) / 50 = 0, a value with no routing case.
        // That never matters, because this case always returns or throws first.
        case  6: {
          if ("layout/activity_container_dialog_0".equals(tag)) {
            return new ContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_dialog is invalid. Received: " + tag);
        }
        // Id 7 is the only case with two accepted tags: the default folder and layout-sw600dp, the
        // Android qualifier for screens whose smallest width is at least 600dp. Each variant gets
        // its own binding class, so the variant actually inflated decides the type returned.
        case  7: {
          if ("layout/activity_container_toolbar_0".equals(tag)) {
            return new FilterFragmentBinding(component, view);
          }
          // Checked second, but the order does not matter because the two literals differ. A
          // further qualified variant of this layout would need its own branch here, or its tag
          // would reach the throw below.
          if ("layout-sw600dp/activity_container_toolbar_0".equals(tag)) {
            return new MainContainerBinding(component, view);
          }
          // A tag from any other folder variant of this layout, for example a layout-land one,
          // ends here instead of falling back to one of the two bindings above.
          throw new IllegalArgumentException("The tag for activity_container_toolbar is invalid. Received: " + tag);
        }
        // Unlike id 7, id 8 has no sw600dp branch. If a tablet variant of this layout carried a
        // layout-sw600dp tag, it would throw.
        case  8: {
          if ("layout/activity_home_0".equals(tag)) {
            return new BottomNavContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // The layout/ prefix in the expected tag ties this match to the unqualified resource
        // folder.
        case  9: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ToolbarContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        // For id 10 the same exact-match rule applies. A null tag never gets this far, because the
        // check before the switch already threw.
        case  10: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Id 11 is settled here like all ids up to 100. Nothing in the routing below can produce a
        // binding for it.
        case  11: {
          if ("layout/activity_main_0".equals(tag)) {
            return new LoginButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Id 12 accepts only its own tag. The exception text names the layout and the received tag
        // side by side, so the mismatch can be diagnosed.
        case  12: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        // Id 13 compares with String.equals, so two separately created strings with equal
        // characters still match.
        case  13: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new FrameHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        // Id 14: a non-matching tag throws IllegalArgumentException, while a missing tag threw
        // RuntimeException earlier. The two exception types separate the failures.
        case  14: {
          if ("layout/activity_orderqueue_0".equals(tag)) {
            return new FrameToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orderqueue is invalid. Received: " + tag);
        }
        // Id 15 returns the first binding that fits. Only one expected tag is listed, so no order
        // between branches has to be kept.
        case  15: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new PaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        // Id 16 is another single-variant layout. Adding a qualified folder for it would also mean
        // adding a tag branch here.
        case  16: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // For id 17 the component argument is handed straight to the constructor. A null component
        // is passed along without a check in this method.
        case  17: {
          if ("layout/activity_select_contract_0".equals(tag)) {
            return new RecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_contract is invalid. Received: " + tag);
        }
        // For id 18 the view passed in is the one whose tag was checked. The binding is built on
        // that same root view.
        case  18: {
          if ("layout/activity_select_user_0".equals(tag)) {
            return new UsersListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_user is invalid. Received: " + tag);
        }
        // Id 19 uses the same single-tag check. The layout names in the tag and in the message
        // must stay in step when the layout is renamed.
        case  19: {
          if ("layout/activity_set_pin_0".equals(tag)) {
            return new CodeEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pin is invalid. Received: " + tag);
        }
        // For id 20 the case block is braced and always ends in return or throw. Without that, the
        // next case would run.
        case  20: {
          if ("layout/activity_split_0".equals(tag)) {
            return new SplitLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split is invalid. Received: " + tag);
        }
        // Id 21: a root tagged for a different layout, for instance activity_tour's tag, throws
        // here instead of returning that layout's binding.
        case  21: {
          if ("layout/activity_stock_management_0".equals(tag)) {
            return new HomeScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_management is invalid. Received: " + tag);
        }
        // Id 22 would give (22 - 1) / 50 = 0 in the routing below, but control never gets there
        // from this case.
        case  22: {
          if ("layout/activity_tour_0".equals(tag)) {
            return new ContainerMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tour is invalid. Received: " + tag);
        }
        // Id 23 accepts one tag only. Its constructor gets the same component and view as every
        // other case.
        case  23: {
          if ("layout/activity_whats_new_0".equals(tag)) {
            return new DialogImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_new is invalid. Received: " + tag);
        }
        // Id 24 is the first layout outside the activity_ group in the table. Its handling is the
        // same because dispatch depends only on the number.
        case  24: {
          if ("layout/background_color_cell_0".equals(tag)) {
            return new SelectableButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_color_cell is invalid. Received: " + tag);
        }
        // Id 25 follows the usual exact match on its default-folder tag.
        case  25: {
          if ("layout/bottom_sheet_contracts_0".equals(tag)) {
            return new BottomSheetContractsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_contracts is invalid. Received: " + tag);
        }
        // Id 26 returns a new binding for a matching tag. Anything else reaches the throw, which
        // carries the tag it received.
        case  26: {
          if ("layout/bottom_sheet_edit_stock_0".equals(tag)) {
            return new ProgressOutlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_stock is invalid. Received: " + tag);
        }
        // For id 27 the binding class is chosen only by this case, because nothing else in the
        // class maps this layout.
        case  27: {
          if ("layout/bottom_sheet_edit_unit_price_0".equals(tag)) {
            return new UnitPriceKeyPadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_unit_price is invalid. Received: " + tag);
        }
        // Id 28 has one accepted tag and no fallback binding.
        case  28: {
          if ("layout/bottom_sheet_export_type_0".equals(tag)) {
            return new ExportOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_export_type is invalid. Received: " + tag);
        }
        // For id 29 there is no check of the view's type before construction. The tag alone
        // selects the binding.
        case  29: {
          if ("layout/bottom_sheet_language_0".equals(tag)) {
            return new LanguageSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_language is invalid. Received: " + tag);
        }
        // Id 30 is matched only on its default-folder tag.
        case  30: {
          if ("layout/bottom_sheet_ledgers_0".equals(tag)) {
            return new LedgerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_ledgers is invalid. Received: " + tag);
        }
        // Id 31: an exact literal compare, then return, or else the IllegalArgumentException with
        // the tag text.
        case  31: {
          if ("layout/bottom_sheet_open_image_0".equals(tag)) {
            return new PhotoActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_open_image is invalid. Received: " + tag);
        }
        // Id 32 accepts its own tag only. A tag of a different type that merely prints the same
        // text still fails, because String.equals needs a String.
        case  32: {
          if ("layout/bottom_sheet_receipt_0".equals(tag)) {
            return new ShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_receipt is invalid. Received: " + tag);
        }
        // Id 33 is the last bottom_sheet_ layout in the table, and it follows the same rule as the
        // others.
        case  33: {
          if ("layout/bottom_sheet_sites_0".equals(tag)) {
            return new SiteListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_sites is invalid. Received: " + tag);
        }
        // Id 34 accepts a single tag. Its index would be (34 - 1) / 50 = 0, which is unused.
        case  34: {
          if ("layout/custom_key_pad_0".equals(tag)) {
            return new KeypadBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_key_pad is invalid. Received: " + tag);
        }
        // For id 35 the binding is built fresh on each call, with no reuse between views.
        case  35: {
          if ("layout/custom_keypad_button_0".equals(tag)) {
            return new ImageTitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_keypad_button is invalid. Received: " + tag);
        }
        // Id 36 is matched exactly. A renamed layout file changes the tag, so this literal must
        // change with it.
        case  36: {
          if ("layout/details_collapse_0".equals(tag)) {
            return new ArrowRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for details_collapse is invalid. Received: " + tag);
        }
        // Id 37 accepts its own tag only. The error message makes clear which layout expected it.
        case  37: {
          if ("layout/dialog_fragment_container_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_container is invalid. Received: " + tag);
        }
        // Id 38 is an exact match on the default-folder tag.
        case  38: {
          if ("layout/display_discount_0".equals(tag)) {
            return new DiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for display_discount is invalid. Received: " + tag);
        }
        // Id 39 returns immediately on a match. There is no shared path after this switch for ids
        // up to 100.
        case  39: {
          if ("layout/display_unit_price_0".equals(tag)) {
            return new OptionSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for display_unit_price is invalid. Received: " + tag);
        }
        // Id 40 has one variant. An sw600dp tag would throw here, unlike the same tag for id 7.
        case  40: {
          if ("layout/feature_highlight_card_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_highlight_card is invalid. Received: " + tag);
        }
        // Id 41 is the first fragment_ layout. Its number, not its name prefix, places it in this
        // switch.
        case  41: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        // Id 42 follows the same pattern of single-tag construction.
        case  42: {
          if ("layout/fragment_add_category_0".equals(tag)) {
            return new CategoryFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
        }
        // For id 43 a mismatched tag throws. Callers do not get a partial or default binding.
        case  43: {
          if ("layout/fragment_app_blocker_0".equals(tag)) {
            return new SplashUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_blocker is invalid. Received: " + tag);
        }
        // Id 44 is matched on the literal only, with no prefix or suffix leniency.
        case  44: {
          if ("layout/fragment_best_products_0".equals(tag)) {
            return new TabbedListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_best_products is invalid. Received: " + tag);
        }
        // Id 45 accepts its default-folder tag.
        case  45: {
          if ("layout/fragment_beta_feedback_0".equals(tag)) {
            return new FeedbackBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beta_feedback is invalid. Received: " + tag);
        }
        // Id 46 builds a new binding for a matching root.
        case  46: {
          if ("layout/fragment_cash_register_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_register is invalid. Received: " + tag);
        }
        // Id 47 throws with the received tag when the root belongs to something else.
        case  47: {
          if ("layout/fragment_cash_register_dialog_0".equals(tag)) {
            return new ToolbarBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_register_dialog is invalid. Received: " + tag);
        }
        // Id 48 uses the same check. Keeping the throw after the if is what prevents falling into
        // case 49.
        case  48: {
          if ("layout/fragment_cash_view_0".equals(tag)) {
            return new CashPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_view is invalid. Received: " + tag);
        }
        // Id 49 is resolved inline, as are all ids up to 100.
        case  49: {
          if ("layout/fragment_checkout_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
        }
        // Id 50 is the last id whose block value is 0, since (50 - 1) / 50 = 0. Id 51 starts value
        // 1. Neither value is routed, and neither needs to be.
        case  50: {
          if ("layout/fragment_choose_category_0".equals(tag)) {
            return new CategoriesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_category is invalid. Received: " + tag);
        }
        // Id 51: (51 - 1) / 50 = 1, and it is still handled here, so the routing never sees it.
        case  51: {
          if ("layout/fragment_choose_product_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_product is invalid. Received: " + tag);
        }
        // Id 52 is an exact-match single variant.
        case  52: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new ContactToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        // Id 53 returns its binding or throws. No null comes back for a tagged known layout up to
        // 100.
        case  53: {
          if ("layout/fragment_contract_0".equals(tag)) {
            return new ProfileDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract is invalid. Received: " + tag);
        }
        // Id 54 has one accepted tag.
        case  54: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new CalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        // Id 55: the component reaches the constructor as passed in.
        case  55: {
          if ("layout/fragment_dashboard_period_0".equals(tag)) {
            return new ColumnsRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_period is invalid. Received: " + tag);
        }
        // Id 56 is matched on its default-folder tag.
        case  56: {
          if ("layout/fragment_developer_0".equals(tag)) {
            return new SettingsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_developer is invalid. Received: " + tag);
        }
        // Id 57 follows the same rule. A stray tag from a reused view would be reported here.
        case  57: {
          if ("layout/fragment_discount_0".equals(tag)) {
            return new DiscountKeypadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discount is invalid. Received: " + tag);
        }
        // Id 58 accepts one tag and builds a fresh binding.
        case  58: {
          if ("layout/fragment_discount_total_0".equals(tag)) {
            return new RecyclerBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discount_total is invalid. Received: " + tag);
        }
        // Id 59 is an exact, case-sensitive match.
        case  59: {
          if ("layout/fragment_discount_unit_0".equals(tag)) {
            return new RecyclerBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discount_unit is invalid. Received: " + tag);
        }
        // Id 60 has a single variant and no sw600dp branch.
        case  60: {
          if ("layout/fragment_empty_ledger_0".equals(tag)) {
            return new SimpleContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_ledger is invalid. Received: " + tag);
        }
        // Id 61 returns on a match and throws otherwise.
        case  61: {
          if ("layout/fragment_export_0".equals(tag)) {
            return new ExportSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
        }
        // Id 62 is matched by its tag literal only.
        case  62: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FeedbackBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        // Id 63 accepts one tag.
        case  63: {
          if ("layout/fragment_feedback_request_0".equals(tag)) {
            return new FeedbackBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_request is invalid. Received: " + tag);
        }
        // Id 64 builds a new binding per call.
        case  64: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        // Id 65 follows the same single-tag check.
        case  65: {
          if ("layout/fragment_help_contact_0".equals(tag)) {
            return new MenuGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_contact is invalid. Received: " + tag);
        }
        // Id 66: a mismatch reports both the layout name and the received tag.
        case  66: {
          if ("layout/fragment_help_details_0".equals(tag)) {
            return new MessageToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_details is invalid. Received: " + tag);
        }
        // Id 67 is resolved inline.
        case  67: {
          if ("layout/fragment_ideal_view_0".equals(tag)) {
            return new QrPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ideal_view is invalid. Received: " + tag);
        }
        // Id 68 accepts its default-folder tag.
        case  68: {
          if ("layout/fragment_info_demo_start_0".equals(tag)) {
            return new SingleButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_demo_start is invalid. Received: " + tag);
        }
        // Id 69 is an exact match with no fallback.
        case  69: {
          if ("layout/fragment_info_ideal_0".equals(tag)) {
            return new RaboButtonContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_ideal is invalid. Received: " + tag);
        }
        // Id 70 is the first of the fragment_ledger layouts, which hold consecutive ids from 70 to
        // 83.
        case  70: {
          if ("layout/fragment_ledger_0".equals(tag)) {
            return new CollapsingAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger is invalid. Received: " + tag);
        }
        // Id 71 accepts one tag.
        case  71: {
          if ("layout/fragment_ledger_add_0".equals(tag)) {
            return new StartBalanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_add is invalid. Received: " + tag);
        }
        // Id 72 returns a new binding on a match.
        case  72: {
          if ("layout/fragment_ledger_container_0".equals(tag)) {
            return new DimmableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_container is invalid. Received: " + tag);
        }
        // Id 73 throws with the tag when it does not fit.
        case  73: {
          if ("layout/fragment_ledger_counter_0".equals(tag)) {
            return new CountCoinsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_counter is invalid. Received: " + tag);
        }
        // Id 74 is matched exactly.
        case  74: {
          if ("layout/fragment_ledger_declaration_0".equals(tag)) {
            return new SkimLedgerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_declaration is invalid. Received: " + tag);
        }
        // Id 75 has a single variant.
        case  75: {
          if ("layout/fragment_ledger_details_0".equals(tag)) {
            return new PeriodSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_details is invalid. Received: " + tag);
        }
        // Id 76 follows the same rule.
        case  76: {
          if ("layout/fragment_ledger_edit_0".equals(tag)) {
            return new LedgerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_edit is invalid. Received: " + tag);
        }
        // Id 77 is an exact literal compare.
        case  77: {
          if ("layout/fragment_ledger_event_0".equals(tag)) {
            return new CurrencyFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_event is invalid. Received: " + tag);
        }
        // Id 78 accepts its own tag only.
        case  78: {
          if ("layout/fragment_ledger_event_details_0".equals(tag)) {
            return new ReceiptDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_event_details is invalid. Received: " + tag);
        }
        // Id 79 returns or throws.
        case  79: {
          if ("layout/fragment_ledger_manage_0".equals(tag)) {
            return new LedgersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_manage is invalid. Received: " + tag);
        }
        // Id 80 has one tag.
        case  80: {
          if ("layout/fragment_ledger_period_current_0".equals(tag)) {
            return new RecyclerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_period_current is invalid. Received: " + tag);
        }
        // Id 81 is an exact match.
        case  81: {
          if ("layout/fragment_ledger_period_details_0".equals(tag)) {
            return new ToolbarRecyclerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_period_details is invalid. Received: " + tag);
        }
        // Id 82 builds a fresh binding.
        case  82: {
          if ("layout/fragment_ledger_period_history_0".equals(tag)) {
            return new TabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_period_history is invalid. Received: " + tag);
        }
        // Id 83 is the last fragment_ledger layout handled in this switch.
        case  83: {
          if ("layout/fragment_ledger_period_history_list_0".equals(tag)) {
            return new RefreshableListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ledger_period_history_list is invalid. Received: " + tag);
        }
        // Id 84 accepts a single tag.
        case  84: {
          if ("layout/fragment_legal_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal is invalid. Received: " + tag);
        }
        // Id 85 is matched exactly.
        case  85: {
          if ("layout/fragment_legal_details_0".equals(tag)) {
            return new ToolbarContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal_details is invalid. Received: " + tag);
        }
        // Id 86 returns or throws.
        case  86: {
          if ("layout/fragment_limited_mode_0".equals(tag)) {
            return new EmptyContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limited_mode is invalid. Received: " + tag);
        }
        // Id 87 has one variant.
        case  87: {
          if ("layout/fragment_manage_categories_0".equals(tag)) {
            return new CategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_categories is invalid. Received: " + tag);
        }
        // Id 88 is an exact literal compare.
        case  88: {
          if ("layout/fragment_manage_tokens_0".equals(tag)) {
            return new TokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_tokens is invalid. Received: " + tag);
        }
        // Id 89 accepts its default-folder tag.
        case  89: {
          if ("layout/fragment_new_user_0".equals(tag)) {
            return new UserDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
        }
        // Id 90 builds a new binding per call.
        case  90: {
          if ("layout/fragment_news_detail_0".equals(tag)) {
            return new FragmentNewsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
        }
        // Id 91 throws with the received tag on a mismatch.
        case  91: {
          if ("layout/fragment_news_item_0".equals(tag)) {
            return new LinearHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_item is invalid. Received: " + tag);
        }
        // Id 92 is matched exactly.
        case  92: {
          if ("layout/fragment_news_list_0".equals(tag)) {
            return new RecyclerToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
        }
        // Id 93 accepts one tag.
        case  93: {
          if ("layout/fragment_order_details_0".equals(tag)) {
            return new OrderDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
        }
        // Id 94 is resolved inline.
        case  94: {
          if ("layout/fragment_order_group_details_0".equals(tag)) {
            return new OrderDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_group_details is invalid. Received: " + tag);
        }
        // Id 95 returns or throws.
        case  95: {
          if ("layout/fragment_order_queue_0".equals(tag)) {
            return new PrinterListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_queue is invalid. Received: " + tag);
        }
        // Id 96 has a single variant.
        case  96: {
          if ("layout/fragment_payment_method_view_0".equals(tag)) {
            return new PaymentSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_method_view is invalid. Received: " + tag);
        }
        // Id 97 is an exact match.
        case  97: {
          if ("layout/fragment_payment_pending_0".equals(tag)) {
            return new ScrollViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_pending is invalid. Received: " + tag);
        }
        // Id 98 accepts one tag.
        case  98: {
          if ("layout/fragment_payment_preview_0".equals(tag)) {
            return new BillDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_preview is invalid. Received: " + tag);
        }
        // Id 99 builds a fresh binding.
        case  99: {
          if ("layout/fragment_payment_result_0".equals(tag)) {
            return new PaymentResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_result is invalid. Received: " + tag);
        }
        // Id 100 is the last id with an inline case. Its block value, (100 - 1) / 50 = 1, is never
        // computed for it, because this case returns or throws first.
        case  100: {
          if ("layout/fragment_payment_settings_0".equals(tag)) {
            return new PaymentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_settings is invalid. Received: " + tag);
        }
      }
      // Remaining layouts are handled in blocks of 50 ids
      final int index = (localizedLayoutId - 1) / 50;
      // Worked values: ids 101 to 150 give 2, ids 151 to 200 give 3, ids 201 to 250 give 4, and
      // ids 251 and 252 give 5. There is no case for 0 or 1, because those ids never arrive here.
      switch(index) {
          // Ids 101 to 150. The already-read tag is passed on, so the helper does not read the
          // view's tag again.
          case 2: {
            return createFragmentBinding(component, view, localizedLayoutId, tag);
          }
          // Ids 151 to 200. The helper's range follows from the block arithmetic, whatever its
          // name suggests.
          case 3: {
            return createRaboBinding(component, view, localizedLayoutId, tag);
          }
          // Ids 201 to 250.
          case 4: {
            return createViewBinding(component, view, localizedLayoutId, tag);
          }
          // Block 5 covers ids 251 to 300 ((251 - 1) / 50 = 5 and (300 - 1) / 50 = 5). Only 251
          // and 252 exist, so they are resolved inline instead of by a fourth helper.
          case 5: {
            switch(localizedLayoutId) {
              // Id 251 gives 250 / 50 = 5. It uses the same tag rule as every other case.
              case  251: {
                if ("layout/view_terminal_0".equals(tag)) {
                  return new ClickableTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_terminal is invalid. Received: " + tag);
              }
              // Id 252 gives 251 / 50 = 5 and is the highest id in the table.
              case  252: {
                if ("layout/view_warning_banner_0".equals(tag)) {
                  return new TitleBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for view_warning_banner is invalid. Received: " + tag);
              }
            }
            // Reached only for a block-5 id with no inner case, such as 253 if it were added to
            // the table. The break leads to return null, not to an exception.
            break;
          }
      }
    }
    // Null tells the caller this mapper has no binding. Either layoutId is missing from the table,
    // or it is a block-5 id without an inner case. The helpers' own nulls are returned directly
    // through the routing cases above.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. It returns null for a null or empty
   * array and also returns null after its tag check passes, so this mapper never builds a binding
   * from an array of roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. An empty array would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table lookup as the single-view overload. An unknown layout skips the tag
    // check and returns null.
    if(layoutIds.get(layoutId) > 0) {
      // Only the first root's tag is checked. A known layout with an untagged first root throws,
      // just as a single untagged root does in the other overload.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first root is tagged. Both cases
    // give null here.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 150, the block with value 2. It is public, so it can be
   * called directly, but then it skips getDataBinder's null-tag check. A null tag goes straight to
   * the throw, because equals on the literal returns false, and the message ends in "null".
   */
  public final ViewDataBinding createFragmentBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101 gives (101 - 1) / 50 = 2. It is the lowest id that reaches this helper.
      case  101: {
        if ("layout/fragment_pin_view_0".equals(tag)) {
          return new PinAnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_view is invalid. Received: " + tag);
      }
      // Id 102 gives 101 / 50 = 2.
      case  102: {
        if ("layout/fragment_products_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
      }
      // Id 103 gives 102 / 50 = 2. The binding is built only when the tag matches exactly.
      case  103: {
        if ("layout/fragment_products_list_0".equals(tag)) {
          return new FragmentProductsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_products_list is invalid. Received: " + tag);
      }
      // Id 104 gives 103 / 50 = 2.
      case  104: {
        if ("layout/fragment_receipt_details_0".equals(tag)) {
          return new ReceiptSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipt_details is invalid. Received: " + tag);
      }
      // Id 105 gives 104 / 50 = 2. A mismatch throws with the received tag.
      case  105: {
        if ("layout/fragment_receipt_settings_0".equals(tag)) {
          return new ReceiptSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipt_settings is invalid. Received: " + tag);
      }
      // Id 106 gives 105 / 50 = 2.
      case  106: {
        if ("layout/fragment_result_view_0".equals(tag)) {
          return new PaymentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_view is invalid. Received: " + tag);
      }
      // Id 107 gives 106 / 50 = 2.
      case  107: {
        if ("layout/fragment_revenue_0".equals(tag)) {
          return new MainScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenue is invalid. Received: " + tag);
      }
      // Id 108 gives 107 / 50 = 2. Only the default-folder tag is accepted.
      case  108: {
        if ("layout/fragment_revenue_day_0".equals(tag)) {
          return new SearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenue_day is invalid. Received: " + tag);
      }
      // Id 109 gives 108 / 50 = 2.
      case  109: {
        if ("layout/fragment_revenue_month_0".equals(tag)) {
          return new RecyclerRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenue_month is invalid. Received: " + tag);
      }
      // Id 110 gives 109 / 50 = 2.
      case  110: {
        if ("layout/fragment_revenue_stats_comparison_0".equals(tag)) {
          return new SwipeRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenue_stats_comparison is invalid. Received: " + tag);
      }
      // Id 111 gives 110 / 50 = 2.
      case  111: {
        if ("layout/fragment_search_help_0".equals(tag)) {
          return new SimpleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_help is invalid. Received: " + tag);
      }
      // Id 112 gives 111 / 50 = 2. A fresh binding is built on each call.
      case  112: {
        if ("layout/fragment_search_image_0".equals(tag)) {
          return new ProductSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_image is invalid. Received: " + tag);
      }
      // Id 113 gives 112 / 50 = 2.
      case  113: {
        if ("layout/fragment_search_products_0".equals(tag)) {
          return new CategoryTabsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_products is invalid. Received: " + tag);
      }
      // Id 114 gives 113 / 50 = 2.
      case  114: {
        if ("layout/fragment_search_stock_0".equals(tag)) {
          return new TabsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_stock is invalid. Received: " + tag);
      }
      // Id 115 gives 114 / 50 = 2.
      case  115: {
        if ("layout/fragment_select_role_0".equals(tag)) {
          return new RoleSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_role is invalid. Received: " + tag);
      }
      // Id 116 gives 115 / 50 = 2. There is one variant and no sw600dp branch.
      case  116: {
        if ("layout/fragment_select_role_help_0".equals(tag)) {
          return new FragmentSelectRoleHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_role_help is invalid. Received: " + tag);
      }
      // Id 117 gives 116 / 50 = 2.
      case  117: {
        if ("layout/fragment_select_site_0".equals(tag)) {
          return new ReceiptStyleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_site is invalid. Received: " + tag);
      }
      // Id 118 gives 117 / 50 = 2.
      case  118: {
        if ("layout/fragment_select_wifi_0".equals(tag)) {
          return new SwipeRefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_wifi is invalid. Received: " + tag);
      }
      // Id 119 gives 118 / 50 = 2.
      case  119: {
        if ("layout/fragment_send_feedback_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_feedback is invalid. Received: " + tag);
      }
      // Id 120 gives 119 / 50 = 2. It opens the run of fragment_settings layouts, which hold ids
      // 120 to 130.
      case  120: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // Id 121 gives 120 / 50 = 2.
      case  121: {
        if ("layout/fragment_settings_printer_0".equals(tag)) {
          return new PrinterSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_printer is invalid. Received: " + tag);
      }
      // Id 122 gives 121 / 50 = 2.
      case  122: {
        if ("layout/fragment_settings_products_0".equals(tag)) {
          return new CollapsingToolbarSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_products is invalid. Received: " + tag);
      }
      // Id 123 gives 122 / 50 = 2.
      case  123: {
        if ("layout/fragment_settings_products_content_0".equals(tag)) {
          return new TabsViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_products_content is invalid. Received: " + tag);
      }
      // Id 124 gives 123 / 50 = 2.
      case  124: {
        if ("layout/fragment_settings_products_details_0".equals(tag)) {
          return new ProductEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_products_details is invalid. Received: " + tag);
      }
      // Id 125 gives 124 / 50 = 2. The match is exact and case-sensitive.
      case  125: {
        if ("layout/fragment_settings_products_disabled_0".equals(tag)) {
          return new SettingsButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_products_disabled is invalid. Received: " + tag);
      }
      // Id 126 gives 125 / 50 = 2.
      case  126: {
        if ("layout/fragment_settings_products_limited_0".equals(tag)) {
          return new SingleLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_products_limited is invalid. Received: " + tag);
      }
      // Id 127 gives 126 / 50 = 2.
      case  127: {
        if ("layout/fragment_settings_products_list_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_products_list is invalid. Received: " + tag);
      }
      // Id 128 gives 127 / 50 = 2.
      case  128: {
        if ("layout/fragment_settings_site_details_0".equals(tag)) {
          return new SiteDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_site_details is invalid. Received: " + tag);
      }
      // Id 129 gives 128 / 50 = 2.
      case  129: {
        if ("layout/fragment_settings_sites_0".equals(tag)) {
          return new FragmentSettingsSitesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_sites is invalid. Received: " + tag);
      }
      // Id 130 gives 129 / 50 = 2.
      case  130: {
        if ("layout/fragment_settings_terminal_details_0".equals(tag)) {
          return new TerminalDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_terminal_details is invalid. Received: " + tag);
      }
      // Id 131 gives 130 / 50 = 2. It opens the fragment_sheet layouts, which hold ids 131 to 141.
      case  131: {
        if ("layout/fragment_sheet_barcode_options_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_barcode_options is invalid. Received: " + tag);
      }
      // Id 132 gives 131 / 50 = 2.
      case  132: {
        if ("layout/fragment_sheet_export_ledger_0".equals(tag)) {
          return new EmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_export_ledger is invalid. Received: " + tag);
      }
      // Id 133 gives 132 / 50 = 2.
      case  133: {
        if ("layout/fragment_sheet_export_revenue_0".equals(tag)) {
          return new ExportFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_export_revenue is invalid. Received: " + tag);
      }
      // Id 134 gives 133 / 50 = 2.
      case  134: {
        if ("layout/fragment_sheet_filter_revenue_0".equals(tag)) {
          return new DailyTotalsFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_filter_revenue is invalid. Received: " + tag);
      }
      // Id 135 gives 134 / 50 = 2.
      case  135: {
        if ("layout/fragment_sheet_image_options_0".equals(tag)) {
          return new PhotoPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_image_options is invalid. Received: " + tag);
      }
      // Id 136 gives 135 / 50 = 2.
      case  136: {
        if ("layout/fragment_sheet_mail_preview_0".equals(tag)) {
          return new EmailReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_mail_preview is invalid. Received: " + tag);
      }
      // Id 137 gives 136 / 50 = 2.
      case  137: {
        if ("layout/fragment_sheet_mail_receipt_0".equals(tag)) {
          return new EmailReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_mail_receipt is invalid. Received: " + tag);
      }
      // Id 138 gives 137 / 50 = 2.
      case  138: {
        if ("layout/fragment_sheet_retour_0".equals(tag)) {
          return new RaboButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_retour is invalid. Received: " + tag);
      }
      // Id 139 gives 138 / 50 = 2.
      case  139: {
        if ("layout/fragment_sheet_safe_order_0".equals(tag)) {
          return new SafeOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_safe_order is invalid. Received: " + tag);
      }
      // Id 140 gives 139 / 50 = 2.
      case  140: {
        if ("layout/fragment_sheet_terminal_connect_0".equals(tag)) {
          return new TerminalSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_terminal_connect is invalid. Received: " + tag);
      }
      // Id 141 gives 140 / 50 = 2.
      case  141: {
        if ("layout/fragment_sheet_terminal_options_0".equals(tag)) {
          return new TerminalDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_terminal_options is invalid. Received: " + tag);
      }
      // Id 142 gives 141 / 50 = 2.
      case  142: {
        if ("layout/fragment_stock_products_0".equals(tag)) {
          return new EmptyListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_products is invalid. Received: " + tag);
      }
      // Id 143 gives 142 / 50 = 2.
      case  143: {
        if ("layout/fragment_terminal_discover_0".equals(tag)) {
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_discover is invalid. Received: " + tag);
      }
      // Id 144 gives 143 / 50 = 2.
      case  144: {
        if ("layout/fragment_terminal_update_0".equals(tag)) {
          return new ButtonOutlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_update is invalid. Received: " + tag);
      }
      // Id 145 gives 144 / 50 = 2.
      case  145: {
        if ("layout/fragment_terminal_update_info_0".equals(tag)) {
          return new Step3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_update_info is invalid. Received: " + tag);
      }
      // Id 146 gives 145 / 50 = 2.
      case  146: {
        if ("layout/fragment_terminal_update_result_0".equals(tag)) {
          return new UpdateTerminalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_update_result is invalid. Received: " + tag);
      }
      // Id 147 gives 146 / 50 = 2.
      case  147: {
        if ("layout/fragment_terminal_update_wifi_0".equals(tag)) {
          return new ConnectWifiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_update_wifi is invalid. Received: " + tag);
      }
      // Id 148 gives 147 / 50 = 2.
      case  148: {
        if ("layout/fragment_tour_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tour is invalid. Received: " + tag);
      }
      // Id 149 gives 148 / 50 = 2.
      case  149: {
        if ("layout/fragment_tour_content_0".equals(tag)) {
          return new ImageDrawableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tour_content is invalid. Received: " + tag);
      }
      // Id 150 gives 149 / 50 = 2, which truncates. It is the highest id this helper handles.
      case  150: {
        if ("layout/fragment_transactions_0".equals(tag)) {
          return new DayListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
      }
    }
    // Returned for any id outside 101 to 150. getDataBinder never passes such an id here, so only
    // direct callers can reach this line.
    return null;
  }

  /**
   * Builds bindings for local ids 151 to 200, the block with value 3. Its tag rules match the
   * other helpers. When called directly, a null tag throws IllegalArgumentException, and an id
   * outside 151 to 200 returns null.
   */
  public final ViewDataBinding createRaboBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151 gives (151 - 1) / 50 = 3. It is the lowest id in this helper, and it belongs here
      // only because of its number.
      case  151: {
        if ("layout/fragment_user_details_0".equals(tag)) {
          return new UserDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_details is invalid. Received: " + tag);
      }
      // Id 152 gives 151 / 50 = 3.
      case  152: {
        if ("layout/fragment_users_0".equals(tag)) {
          return new HighlightRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users is invalid. Received: " + tag);
      }
      // Id 153 gives 152 / 50 = 3.
      case  153: {
        if ("layout/help_section_0".equals(tag)) {
          return new HelpSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_section is invalid. Received: " + tag);
      }
      // Id 154 gives 153 / 50 = 3.
      case  154: {
        if ("layout/item_receipt_style_0".equals(tag)) {
          return new StyleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipt_style is invalid. Received: " + tag);
      }
      // Id 155 gives 154 / 50 = 3.
      case  155: {
        if ("layout/list_item_product_image_0".equals(tag)) {
          return new SquaredImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_image is invalid. Received: " + tag);
      }
      // Id 156 gives 155 / 50 = 3.
      case  156: {
        if ("layout/list_msg_dialog_0".equals(tag)) {
          return new ListMsgDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_msg_dialog is invalid. Received: " + tag);
      }
      // Id 157 gives 156 / 50 = 3.
      case  157: {
        if ("layout/quantity_selector_0".equals(tag)) {
          return new KeypadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for quantity_selector is invalid. Received: " + tag);
      }
      // Id 158 gives 157 / 50 = 3. It is the first of the rabo_ layouts, which run through id 202.
      case  158: {
        if ("layout/rabo_button_0".equals(tag)) {
          return new ClickButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_button is invalid. Received: " + tag);
      }
      // Id 159 gives 158 / 50 = 3.
      case  159: {
        if ("layout/rabo_button_check_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_button_check is invalid. Received: " + tag);
      }
      // Id 160 gives 159 / 50 = 3.
      case  160: {
        if ("layout/rabo_button_outline_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_button_outline is invalid. Received: " + tag);
      }
      // Id 161 gives 160 / 50 = 3.
      case  161: {
        if ("layout/rabo_button_select_0".equals(tag)) {
          return new RaboOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_button_select is invalid. Received: " + tag);
      }
      // Id 162 gives 161 / 50 = 3.
      case  162: {
        if ("layout/rabo_button_text_0".equals(tag)) {
          return new ClickableTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_button_text is invalid. Received: " + tag);
      }
      // Id 163 gives 162 / 50 = 3.
      case  163: {
        if ("layout/rabo_cart_item_0".equals(tag)) {
          return new QuantityEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_cart_item is invalid. Received: " + tag);
      }
      // Id 164 gives 163 / 50 = 3.
      case  164: {
        if ("layout/rabo_code_input_0".equals(tag)) {
          return new PinCodeIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_code_input is invalid. Received: " + tag);
      }
      // Id 165 gives 164 / 50 = 3.
      case  165: {
        if ("layout/rabo_counter_item_0".equals(tag)) {
          return new QuantitySelectorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_counter_item is invalid. Received: " + tag);
      }
      // Id 166 gives 165 / 50 = 3.
      case  166: {
        if ("layout/rabo_discount_selection_0".equals(tag)) {
          return new ColorLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_discount_selection is invalid. Received: " + tag);
      }
      // Id 167 gives 166 / 50 = 3.
      case  167: {
        if ("layout/rabo_edittext_default_0".equals(tag)) {
          return new InputFieldBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_edittext_default is invalid. Received: " + tag);
      }
      // Id 168 gives 167 / 50 = 3.
      case  168: {
        if ("layout/rabo_header_0".equals(tag)) {
          return new ClickableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_header is invalid. Received: " + tag);
      }
      // Id 169 gives 168 / 50 = 3. The expected tag ends in _2_0, so the layout name's own suffix
      // must be kept when the tag is edited.
      case  169: {
        if ("layout/rabo_header_2_0".equals(tag)) {
          return new OptionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_header_2 is invalid. Received: " + tag);
      }
      // Id 170 gives 169 / 50 = 3.
      case  170: {
        if ("layout/rabo_header_ledger_0".equals(tag)) {
          return new DetailsCollapseBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_header_ledger is invalid. Received: " + tag);
      }
      // Id 171 gives 170 / 50 = 3.
      case  171: {
        if ("layout/rabo_header_order_0".equals(tag)) {
          return new CollapsibleOrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_header_order is invalid. Received: " + tag);
      }
      // Id 172 gives 171 / 50 = 3.
      case  172: {
        if ("layout/rabo_header_order_details_0".equals(tag)) {
          return new DetailsCollapseBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_header_order_details is invalid. Received: " + tag);
      }
      // Id 173 gives 172 / 50 = 3.
      case  173: {
        if ("layout/rabo_header_revenue_0".equals(tag)) {
          return new DetailsCollapseBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_header_revenue is invalid. Received: " + tag);
      }
      // Id 174 gives 173 / 50 = 3.
      case  174: {
        if ("layout/rabo_key_pad_0".equals(tag)) {
          return new KeyPadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_key_pad is invalid. Received: " + tag);
      }
      // Id 175 gives 174 / 50 = 3.
      case  175: {
        if ("layout/rabo_key_pad_button_0".equals(tag)) {
          return new ButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_key_pad_button is invalid. Received: " + tag);
      }
      // Id 176 gives 175 / 50 = 3.
      case  176: {
        if ("layout/rabo_key_pad_register_0".equals(tag)) {
          return new KeyPadBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_key_pad_register is invalid. Received: " + tag);
      }
      // Id 177 gives 176 / 50 = 3.
      case  177: {
        if ("layout/rabo_ledger_item_0".equals(tag)) {
          return new ItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_ledger_item is invalid. Received: " + tag);
      }
      // Id 178 gives 177 / 50 = 3.
      case  178: {
        if ("layout/rabo_ledger_period_item_0".equals(tag)) {
          return new RevenueSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_ledger_period_item is invalid. Received: " + tag);
      }
      // Id 179 gives 178 / 50 = 3.
      case  179: {
        if ("layout/rabo_loading_indicator_0".equals(tag)) {
          return new ButtonTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_loading_indicator is invalid. Received: " + tag);
      }
      // Id 180 gives 179 / 50 = 3.
      case  180: {
        if ("layout/rabo_menu_item_0".equals(tag)) {
          return new ItemRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_menu_item is invalid. Received: " + tag);
      }
      // Id 181 gives 180 / 50 = 3.
      case  181: {
        if ("layout/rabo_menu_item_2_0".equals(tag)) {
          return new SettingsRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_menu_item_2 is invalid. Received: " + tag);
      }
      // Id 182 gives 181 / 50 = 3.
      case  182: {
        if ("layout/rabo_menu_item_terminal_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_menu_item_terminal is invalid. Received: " + tag);
      }
      // Id 183 gives 182 / 50 = 3.
      case  183: {
        if ("layout/rabo_menu_item_terminal_connect_0".equals(tag)) {
          return new ConnectButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_menu_item_terminal_connect is invalid. Received: " + tag);
      }
      // Id 184 gives 183 / 50 = 3.
      case  184: {
        if ("layout/rabo_option_selector_0".equals(tag)) {
          return new ContainerOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_option_selector is invalid. Received: " + tag);
      }
      // Id 185 gives 184 / 50 = 3.
      case  185: {
        if ("layout/rabo_option_selector_button_0".equals(tag)) {
          return new TitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_option_selector_button is invalid. Received: " + tag);
      }
      // Id 186 gives 185 / 50 = 3.
      case  186: {
        if ("layout/rabo_order_queue_item_0".equals(tag)) {
          return new OrderRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_order_queue_item is invalid. Received: " + tag);
      }
      // Id 187 gives 186 / 50 = 3.
      case  187: {
        if ("layout/rabo_price_display_0".equals(tag)) {
          return new CashRegisterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_price_display is invalid. Received: " + tag);
      }
      // Id 188 gives 187 / 50 = 3.
      case  188: {
        if ("layout/rabo_product_item_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_product_item is invalid. Received: " + tag);
      }
      // Id 189 gives 188 / 50 = 3.
      case  189: {
        if ("layout/rabo_product_register_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_product_register is invalid. Received: " + tag);
      }
      // Id 190 gives 189 / 50 = 3.
      case  190: {
        if ("layout/rabo_product_select_0".equals(tag)) {
          return new SelectableItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_product_select is invalid. Received: " + tag);
      }
      // Id 191 gives 190 / 50 = 3.
      case  191: {
        if ("layout/rabo_product_setting_item_0".equals(tag)) {
          return new ArrangeableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_product_setting_item is invalid. Received: " + tag);
      }
      // Id 192 gives 191 / 50 = 3.
      case  192: {
        if ("layout/rabo_product_stock_item_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_product_stock_item is invalid. Received: " + tag);
      }
      // Id 193 gives 192 / 50 = 3.
      case  193: {
        if ("layout/rabo_revenue_item_0".equals(tag)) {
          return new RevenueCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_revenue_item is invalid. Received: " + tag);
      }
      // Id 194 gives 193 / 50 = 3.
      case  194: {
        if ("layout/rabo_switch_button_0".equals(tag)) {
          return new ImageSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_switch_button is invalid. Received: " + tag);
      }
      // Id 195 gives 194 / 50 = 3.
      case  195: {
        if ("layout/rabo_text_item_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_text_item is invalid. Received: " + tag);
      }
      // Id 196 gives 195 / 50 = 3.
      case  196: {
        if ("layout/rabo_textfield_0".equals(tag)) {
          return new InputFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_textfield is invalid. Received: " + tag);
      }
      // Id 197 gives 196 / 50 = 3.
      case  197: {
        if ("layout/rabo_textfield_currency_0".equals(tag)) {
          return new CurrencyAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_textfield_currency is invalid. Received: " + tag);
      }
      // Id 198 gives 197 / 50 = 3.
      case  198: {
        if ("layout/rabo_textfield_default_0".equals(tag)) {
          return new ChipInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_textfield_default is invalid. Received: " + tag);
      }
      // Id 199 gives 198 / 50 = 3.
      case  199: {
        if ("layout/rabo_textfield_multiline_0".equals(tag)) {
          return new TextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_textfield_multiline is invalid. Received: " + tag);
      }
      // Id 200 gives 199 / 50 = 3. It is the highest id in this helper, and id 201 moves to block
      // 4.
      case  200: {
        if ("layout/rabo_textfield_unit_0".equals(tag)) {
          return new UnitInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_textfield_unit is invalid. Received: " + tag);
      }
    }
    // Returned for any id outside 151 to 200, which happens only when the helper is called
    // directly.
    return null;
  }

  /**
   * Builds bindings for local ids 201 to 250, the block with value 4. Its tag rules match the
   * other helpers. Ids 251 and 252 are not here; getDataBinder resolves them inline, so passing
   * them to this helper returns null.
   */
  public final ViewDataBinding createViewBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201 gives (201 - 1) / 50 = 4. It is the lowest id in this helper.
      case  201: {
        if ("layout/rabo_toast_0".equals(tag)) {
          return new MessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_toast is invalid. Received: " + tag);
      }
      // Id 202 gives 201 / 50 = 4.
      case  202: {
        if ("layout/rabo_vat_selection_0".equals(tag)) {
          return new SelectionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rabo_vat_selection is invalid. Received: " + tag);
      }
      // Id 203 gives 202 / 50 = 4.
      case  203: {
        if ("layout/search_bar_0".equals(tag)) {
          return new SearchBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
      }
      // Id 204 gives 203 / 50 = 4.
      case  204: {
        if ("layout/select_receipt_width_0".equals(tag)) {
          return new ReceiptSizeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_receipt_width is invalid. Received: " + tag);
      }
      // Id 205 gives 204 / 50 = 4.
      case  205: {
        if ("layout/stats_card_comparison_0".equals(tag)) {
          return new RevenueStatsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_card_comparison is invalid. Received: " + tag);
      }
      // Id 206 gives 205 / 50 = 4.
      case  206: {
        if ("layout/stats_card_graph_0".equals(tag)) {
          return new ChartLegendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_card_graph is invalid. Received: " + tag);
      }
      // Id 207 gives 206 / 50 = 4.
      case  207: {
        if ("layout/stats_card_revenue_0".equals(tag)) {
          return new RevenueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_card_revenue is invalid. Received: " + tag);
      }
      // Id 208 gives 207 / 50 = 4.
      case  208: {
        if ("layout/stats_value_bar_0".equals(tag)) {
          return new AmountBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_value_bar is invalid. Received: " + tag);
      }
      // Id 209 gives 208 / 50 = 4.
      case  209: {
        if ("layout/tag_simple_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_simple is invalid. Received: " + tag);
      }
      // Id 210 gives 209 / 50 = 4.
      case  210: {
        if ("layout/unit_selector_0".equals(tag)) {
          return new AmountKeypadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for unit_selector is invalid. Received: " + tag);
      }
      // Id 211 gives 210 / 50 = 4.
      case  211: {
        if ("layout/user_role_description_0".equals(tag)) {
          return new RaboTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_role_description is invalid. Received: " + tag);
      }
      // Id 212 gives 211 / 50 = 4. It starts the view_ layouts, which run through id 252.
      case  212: {
        if ("layout/view_button_tab_0".equals(tag)) {
          return new RadioButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_button_tab is invalid. Received: " + tag);
      }
      // Id 213 gives 212 / 50 = 4.
      case  213: {
        if ("layout/view_button_tabs_0".equals(tag)) {
          return new TabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_button_tabs is invalid. Received: " + tag);
      }
      // Id 214 gives 213 / 50 = 4.
      case  214: {
        if ("layout/view_card_best_products_0".equals(tag)) {
          return new TabbedListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_best_products is invalid. Received: " + tag);
      }
      // Id 215 gives 214 / 50 = 4.
      case  215: {
        if ("layout/view_card_payment_methods_0".equals(tag)) {
          return new StatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_payment_methods is invalid. Received: " + tag);
      }
      // Id 216 gives 215 / 50 = 4.
      case  216: {
        if ("layout/view_cart_item_0".equals(tag)) {
          return new ProductDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_item is invalid. Received: " + tag);
      }
      // Id 217 gives 216 / 50 = 4.
      case  217: {
        if ("layout/view_category_tab_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_category_tab is invalid. Received: " + tag);
      }
      // Id 218 gives 217 / 50 = 4.
      case  218: {
        if ("layout/view_category_tabs_0".equals(tag)) {
          return new ReportListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_category_tabs is invalid. Received: " + tag);
      }
      // Id 219 gives 218 / 50 = 4.
      case  219: {
        if ("layout/view_change_calculator_0".equals(tag)) {
          return new PaymentKeypadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_change_calculator is invalid. Received: " + tag);
      }
      // Id 220 gives 219 / 50 = 4.
      case  220: {
        if ("layout/view_chip_0".equals(tag)) {
          return new ChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chip is invalid. Received: " + tag);
      }
      // Id 221 gives 220 / 50 = 4.
      case  221: {
        if ("layout/view_demo_mode_block_0".equals(tag)) {
          return new ButtonPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_demo_mode_block is invalid. Received: " + tag);
      }
      // Id 222 gives 221 / 50 = 4.
      case  222: {
        if ("layout/view_details_item_0".equals(tag)) {
          return new DetailFieldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_details_item is invalid. Received: " + tag);
      }
      // Id 223 gives 222 / 50 = 4.
      case  223: {
        if ("layout/view_details_ledger_0".equals(tag)) {
          return new DetailsItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_details_ledger is invalid. Received: " + tag);
      }
      // Id 224 gives 223 / 50 = 4.
      case  224: {
        if ("layout/view_details_order_0".equals(tag)) {
          return new DailyTotalsDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_details_order is invalid. Received: " + tag);
      }
      // Id 225 gives 224 / 50 = 4.
      case  225: {
        if ("layout/view_details_order_group_0".equals(tag)) {
          return new DailyTotalsDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_details_order_group is invalid. Received: " + tag);
      }
      // Id 226 gives 225 / 50 = 4.
      case  226: {
        if ("layout/view_details_preview_0".equals(tag)) {
          return new ViewDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_details_preview is invalid. Received: " + tag);
      }
      // Id 227 gives 226 / 50 = 4.
      case  227: {
        if ("layout/view_details_revenue_0".equals(tag)) {
          return new TransactionDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_details_revenue is invalid. Received: " + tag);
      }
      // Id 228 gives 227 / 50 = 4.
      case  228: {
        if ("layout/view_filter_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter is invalid. Received: " + tag);
      }
      // Id 229 gives 228 / 50 = 4.
      case  229: {
        if ("layout/view_filter_bar_0".equals(tag)) {
          return new FilterFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_bar is invalid. Received: " + tag);
      }
      // Id 230 gives 229 / 50 = 4.
      case  230: {
        if ("layout/view_filter_button_0".equals(tag)) {
          return new ClickableRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_button is invalid. Received: " + tag);
      }
      // Id 231 gives 230 / 50 = 4.
      case  231: {
        if ("layout/view_horizontal_picker_0".equals(tag)) {
          return new HorizontalListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_horizontal_picker is invalid. Received: " + tag);
      }
      // Id 232 gives 231 / 50 = 4.
      case  232: {
        if ("layout/view_ledger_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ledger is invalid. Received: " + tag);
      }
      // Id 233 gives 232 / 50 = 4.
      case  233: {
        if ("layout/view_ledger_disabled_0".equals(tag)) {
          return new SettingsButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ledger_disabled is invalid. Received: " + tag);
      }
      // Id 234 gives 233 / 50 = 4.
      case  234: {
        if ("layout/view_ledger_empty_0".equals(tag)) {
          return new RaboButtonHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ledger_empty is invalid. Received: " + tag);
      }
      // Id 235 gives 234 / 50 = 4.
      case  235: {
        if ("layout/view_ledger_limited_0".equals(tag)) {
          return new EmptyLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ledger_limited is invalid. Received: " + tag);
      }
      // Id 236 gives 235 / 50 = 4.
      case  236: {
        if ("layout/view_news_card_0".equals(tag)) {
          return new MenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_card is invalid. Received: " + tag);
      }
      // Id 237 gives 236 / 50 = 4.
      case  237: {
        if ("layout/view_news_item_0".equals(tag)) {
          return new ShimmerPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_item is invalid. Received: " + tag);
      }
      // Id 238 gives 237 / 50 = 4.
      case  238: {
        if ("layout/view_news_item_list_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_item_list is invalid. Received: " + tag);
      }
      // Id 239 gives 238 / 50 = 4.
      case  239: {
        if ("layout/view_order_item_0".equals(tag)) {
          return new DiscountPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_item is invalid. Received: " + tag);
      }
      // Id 240 gives 239 / 50 = 4.
      case  240: {
        if ("layout/view_payment_method_button_0".equals(tag)) {
          return new IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_method_button is invalid. Received: " + tag);
      }
      // Id 241 gives 240 / 50 = 4.
      case  241: {
        if ("layout/view_payment_method_option_0".equals(tag)) {
          return new ColoredTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_method_option is invalid. Received: " + tag);
      }
      // Id 242 gives 241 / 50 = 4.
      case  242: {
        if ("layout/view_payment_method_picker_0".equals(tag)) {
          return new RecyclerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_method_picker is invalid. Received: " + tag);
      }
      // Id 243 gives 242 / 50 = 4.
      case  243: {
        if ("layout/view_payment_selector_0".equals(tag)) {
          return new CardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_selector is invalid. Received: " + tag);
      }
      // Id 244 gives 243 / 50 = 4.
      case  244: {
        if ("layout/view_picker_item_0".equals(tag)) {
          return new ValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_picker_item is invalid. Received: " + tag);
      }
      // Id 245 gives 244 / 50 = 4.
      case  245: {
        if ("layout/view_rabo_button_0".equals(tag)) {
          return new ButtonTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rabo_button is invalid. Received: " + tag);
      }
      // Id 246 gives 245 / 50 = 4.
      case  246: {
        if ("layout/view_rabo_unit_shortcut_0".equals(tag)) {
          return new TextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rabo_unit_shortcut is invalid. Received: " + tag);
      }
      // Id 247 gives 246 / 50 = 4.
      case  247: {
        if ("layout/view_reference_0".equals(tag)) {
          return new ReferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reference is invalid. Received: " + tag);
      }
      // Id 248 gives 247 / 50 = 4.
      case  248: {
        if ("layout/view_settings_0".equals(tag)) {
          return new SettingsMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_settings is invalid. Received: " + tag);
      }
      // Id 249 gives 248 / 50 = 4.
      case  249: {
        if ("layout/view_settings_warning_0".equals(tag)) {
          return new WarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_warning is invalid. Received: " + tag);
      }
      // Id 250 gives 249 / 50 = 4. It is the last id in block 4, and 251 moves to the inline block
      // 5.
      case  250: {
        if ("layout/view_stats_payment_method_bar_0".equals(tag)) {
          return new PercentageBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stats_payment_method_bar is invalid. Received: " + tag);
      }
    }
    // Returned for any id outside 201 to 250, including 251 and 252, which getDataBinder never
    // sends here.
    return null;
  }
}

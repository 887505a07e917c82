/*
 * Turns layout keys and root-view tags into ViewDataBinding instances for the androidx data
 * binding library. A static SparseIntArray maps each R.layout value to a local id from 1 to 155.
 * getDataBinder splits that id into groups of fifty, and the case for the id checks the root
 * view's tag before constructing the binding; ids 101 to 150 are routed through
 * internalGetViewDataBinder0. getLayoutId answers the reverse question, from tag string to
 * R.layout value, using a HashMap in a nested holder class, and convertBrIdToString reads a
 * one-entry SparseArray. Static initializers fill every table before it is read, and the three
 * layout tables must agree entry for entry.
 */
package com.zaltelin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking.databinding.ActivityAddCarBinding;
import app.parking.databinding.ActivityAddCarLicenseBinding;
import app.parking.databinding.ActivityApolloInroadMcOrderDetailBinding;
import app.parking.databinding.ActivityApolloInroadMcProductBinding;
import app.parking.databinding.ActivityApolloInroadMcSubmitOrderBinding;
import app.parking.databinding.ActivityArrearageDetailBinding;
import app.parking.databinding.ActivityArrearageSingleDetailBinding;
import app.parking.databinding.ActivityBootBinding;
import app.parking.databinding.ActivityCarDetailBinding;
import app.parking.databinding.ActivityCarParkingRecordsBinding;
import app.parking.databinding.ActivityClosingRealNameAuthenticationBinding;
import app.parking.databinding.ActivityCommentDetailBinding;
import app.parking.databinding.ActivityConsumeRecordDetailBinding;
import app.parking.databinding.ActivityConsumeRecordsBinding;
import app.parking.databinding.ActivityContactUsBinding;
import app.parking.databinding.ActivityCouponParkingListBinding;
import app.parking.databinding.ActivityCouponsListBinding;
import app.parking.databinding.ActivityDeductDetailBinding;
import app.parking.databinding.ActivityEditIdentityInfoBinding;
import app.parking.databinding.ActivityGetInvoiceBinding;
import app.parking.databinding.ActivityInRoadMonthCardFeeDetailBinding;
import app.parking.databinding.ActivityInRoadPayCardCategoryBinding;
import app.parking.databinding.ActivityInRoadPayCardOrderFeeDetailBinding;
import app.parking.databinding.ActivityInRoadPayCardSubmitOrderBinding;
import app.parking.databinding.ActivityInroadMonthCardBinding;
import app.parking.databinding.ActivityInroadMonthCardCategoryBinding;
import app.parking.databinding.ActivityInroadMonthCardDetailBinding;
import app.parking.databinding.ActivityInroadMonthCardOrderDetailBinding;
import app.parking.databinding.ActivityInroadMonthCardSubmitOrderBinding;
import app.parking.databinding.ActivityInroadPayCardBinding;
import app.parking.databinding.ActivityInvoiceListBinding;
import app.parking.databinding.ActivityMonthCardServiceBinding;
import app.parking.databinding.ActivityMonthCardServiceDetailBinding;
import app.parking.databinding.ActivityMonthCardServiceSearchBinding;
import app.parking.databinding.ActivityMonthCardServiceSubmitOrderBinding;
import app.parking.databinding.ActivityMyCommentBinding;
import app.parking.databinding.ActivityMyOrderListBinding;
import app.parking.databinding.ActivityNewsListBinding;
import app.parking.databinding.ActivityOfflineOrderDetailBinding;
import app.parking.databinding.ActivityOtherInRoadPayCardCategoryBinding;
import app.parking.databinding.ActivityOtherInroadPayCardBinding;
import app.parking.databinding.ActivityParkingMsgBinding;
import app.parking.databinding.ActivityParkingRecordDetailBinding;
import app.parking.databinding.ActivityParkingRecordsBinding;
import app.parking.databinding.ActivityParkingRecordsDiscountBinding;
import app.parking.databinding.ActivityParkingRecordsSubmitOrderBinding;
import app.parking.databinding.ActivityPaymentDetailBinding;
import app.parking.databinding.ActivityPaymentRecordBinding;
import app.parking.databinding.ActivityPrepayOrderDetailBinding;
import app.parking.databinding.ActivityReservationPaymentBinding;
import app.parking.databinding.ActivitySearchBinding;
import app.parking.databinding.ActivitySearchParkBinding;
import app.parking.databinding.ActivitySelectCarBinding;
import app.parking.databinding.ActivitySelectGroupBinding;
import app.parking.databinding.ActivitySelectPayCarBinding;
import app.parking.databinding.ActivitySettingInvoiceInfoBinding;
import app.parking.databinding.ActivityTopicCommentListBinding;
import app.parking.databinding.ActivityTopicDetailBinding;
import app.parking.databinding.ActivityTopicListBinding;
import app.parking.databinding.ActivityVerifyQuestionOrderBinding;
import app.parking.databinding.ActivityViewInvoiceDetailBinding;
import app.parking.databinding.AddBankCardLayoutBinding;
import app.parking.databinding.AddPhotoSelectItemBinding;
import app.parking.databinding.ApolloMonthCardOrderItemLayoutBinding;
import app.parking.databinding.ApolloMonthCardProductItemBinding;
import app.parking.databinding.BalanceDetailLayoutBinding;
import app.parking.databinding.BalanceListItemBinding;
import app.parking.databinding.BalanceListLayoutBinding;
import app.parking.databinding.BandcardLayoutBinding;
import app.parking.databinding.BankCardDetailLayoutBinding;
import app.parking.databinding.CarIdentityTipLayoutBinding2;
import app.parking.databinding.CarInfoLayoutBinding;
import app.parking.databinding.CarItemLayoutBinding;
import app.parking.databinding.ChoosePayWayRecycleItemBinding;
import app.parking.databinding.CommentItemLayoutBinding;
import app.parking.databinding.CommentNoMoreLayoutBinding;
import app.parking.databinding.CouponItemLayoutBinding;
import app.parking.databinding.DialogCarIdentityInfoLayoutBinding;
import app.parking.databinding.DialogDeveloperBinding;
import app.parking.databinding.DialogPicViewerBinding;
import app.parking.databinding.FragmentLocationBinding;
import app.parking.databinding.FragmentSingleBubbleBinding;
import app.parking.databinding.FragmentZoomBinding;
import app.parking.databinding.HomeArreagesFeeLayoutBinding;
import app.parking.databinding.HomeLayoutBinding;
import app.parking.databinding.HomeMenuItemBinding;
import app.parking.databinding.HomeParkingFeeLayoutBinding;
import app.parking.databinding.HomeParkingSpotsLayoutBinding;
import app.parking.databinding.HomeTabItemBinding;
import app.parking.databinding.HomeTopicLayoutBinding;
import app.parking.databinding.InvoiceDetailItemLayoutBinding;
import app.parking.databinding.InvoiceDetailLayoutBinding;
import app.parking.databinding.InvoiceHistoryLayoutBinding;
import app.parking.databinding.InvoiceHostoryItemLayoutBinding;
import app.parking.databinding.LayoutArrearageDetailItemBinding;
import app.parking.databinding.LayoutArrearageOfflineDetailItemBinding;
import app.parking.databinding.LayoutConsumeRecordItemBinding;
import app.parking.databinding.LayoutFooterNoMoreBinding;
import app.parking.databinding.LayoutGridImageItemBinding;
import app.parking.databinding.LayoutItemParkingMsgBinding;
import app.parking.databinding.LayoutMainParkingSpotBinding;
import app.parking.databinding.LayoutMonthCardBinding;
import app.parking.databinding.LayoutParkServiceItemBinding;
import app.parking.databinding.LayoutParkingRecordItemBinding;
import app.parking.databinding.LayoutPayCardBinding;
import app.parking.databinding.LayoutPaymentRecordItemBinding;
import app.parking.databinding.LayoutSearchListItemBinding;
import app.parking.databinding.ListItemDetailRefundBinding;
import app.parking.databinding.ListItemMyParkingCardBinding;
import app.parking.databinding.MeLayoutBinding;
import app.parking.databinding.MonthCardCategoryItemLayoutBinding;
import app.parking.databinding.MonthCardOrderCarItemBinding;
import app.parking.databinding.MonthCardOrderItemLayoutBinding;
import app.parking.databinding.MonthCardParkTimeLayoutBinding;
import app.parking.databinding.MonthCardParkingServiceRecycleItemBinding;
import app.parking.databinding.MonthCardSearchParkingListItemBinding;
import app.parking.databinding.MonthCardServiceParkingRecycleItemBinding;
import app.parking.databinding.MonthCardServiceRecyclerItemBinding;
import app.parking.databinding.MyInroadPayCardRecyclerItemBinding;
import app.parking.databinding.MyMonthServiceItemBinding;
import app.parking.databinding.MyMonthServiceLayoutBinding2;
import app.parking.databinding.NewsMoreImageRecyclerItemBinding;
import app.parking.databinding.NewsNoImageRecyclerItemBinding;
import app.parking.databinding.NewsPhotoRecyclerItemBinding;
import app.parking.databinding.NewsSingleImageRecyclerItemBinding;
import app.parking.databinding.NoMoreLayoutBinding;
import app.parking.databinding.OpenFreePwdLayoutBinding2;
import app.parking.databinding.OpenFreePwdSuccessLayoutBinding2;
import app.parking.databinding.OrderItemLayoutBinding;
import app.parking.databinding.OrderListLayoutBinding;
import app.parking.databinding.OtherMyInroadPayCardRecyclerItemBinding;
import app.parking.databinding.ParkLayerListItemBinding;
import app.parking.databinding.ParkListItemBinding;
import app.parking.databinding.ParkingRecordInfoItemBinding;
import app.parking.databinding.ParkingRecordListItemDiscountBinding;
import app.parking.databinding.PayCardRecyclerItemBinding;
import app.parking.databinding.PaymentMonthDetailLayoutBinding;
import app.parking.databinding.PrintReceiptListContentItemBinding;
import app.parking.databinding.PrintReceiptListMonthItemBinding;
import app.parking.databinding.RepairShopListItemBinding;
import app.parking.databinding.SelectPayCarItemBinding;
import app.parking.databinding.SelfhelpPaymentLayoutBinding;
import app.parking.databinding.SmsVerificationLayoutBinding;
import app.parking.databinding.TitleLayoutBinding;
import app.parking.databinding.TopicCommentItemLayoutBinding;
import app.parking.databinding.TopicDetailCommentLayoutBinding;
import app.parking.databinding.TopicDetailLayoutBinding;
import app.parking.databinding.TopicListItemLayoutBinding;
import app.parking.databinding.TopicSupportUserItemBinding;
import app.parking.databinding.VerifyBankCardLayoutBinding;
import app.parking.databinding.WalletBillDetailLayoutBinding;
import app.parking.databinding.WalletBillListItemBinding;
import app.parking.databinding.WalletBillListLayoutBinding;
import app.parking.databinding.WalletBillListMonthItemBinding;
import app.parking.databinding.WashCarRepairShopsLayoutBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables below, so a call's result
 * depends on its arguments alone. Within this class, internalGetViewDataBinder0 has one caller,
 * getDataBinder(DataBindingComponent, View, int).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 155 without gaps, numbered in the byte order of the layout names. Zero
   * is never used because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown key, and
   * getDataBinder treats 0 as absent. Id 1 falls in group (1 - 1) / 50 = 0, the first inline
   * switch.
   */
  private static final int LAYOUT_ACTIVITYADDCAR = 1;

  /**
   * Id 2 gives (2 - 1) / 50 = 0, the first inline switch. Its layout name starts with the name of
   * id 1. The tag test compares whole strings with equals, so a view tagged for activity_add_car
   * is rejected by this id's case instead of being matched.
   */
  private static final int LAYOUT_ACTIVITYADDCARLICENSE = 2;

  private static final int LAYOUT_ACTIVITYAPOLLOINROADMCORDERDETAIL = 3;

  private static final int LAYOUT_ACTIVITYAPOLLOINROADMCPRODUCT = 4;

  private static final int LAYOUT_ACTIVITYAPOLLOINROADMCSUBMITORDER = 5;

  private static final int LAYOUT_ACTIVITYARREARAGEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYARREARAGESINGLEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYBOOT = 8;

  private static final int LAYOUT_ACTIVITYCARDETAIL = 9;

  /**
   * Id 10 still lands in group 0: (10 - 1) / 50 = 0. The group index uses integer division, so the
   * fractional part is dropped rather than rounded.
   */
  private static final int LAYOUT_ACTIVITYCARPARKINGRECORDS = 10;

  private static final int LAYOUT_ACTIVITYCLOSINGREALNAMEAUTHENTICATION = 11;

  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYCONSUMERECORDDETAIL = 13;

  private static final int LAYOUT_ACTIVITYCONSUMERECORDS = 14;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 15;

  private static final int LAYOUT_ACTIVITYCOUPONPARKINGLIST = 16;

  private static final int LAYOUT_ACTIVITYCOUPONSLIST = 17;

  private static final int LAYOUT_ACTIVITYDEDUCTDETAIL = 18;

  private static final int LAYOUT_ACTIVITYEDITIDENTITYINFO = 19;

  /**
   * Id 20 sits in group 0, like every id up to 50. The group depends on the number alone, not on
   * the kind of layout named.
   */
  private static final int LAYOUT_ACTIVITYGETINVOICE = 20;

  /**
   * Ids 21 to 24 hold the activity_in_road_* layouts and ids 25 to 30 the activity_inroad_* ones.
   * In byte order '_' sorts before 'r', so the two families follow one another and do not
   * interleave.
   */
  private static final int LAYOUT_ACTIVITYINROADMONTHCARDFEEDETAIL = 21;

  private static final int LAYOUT_ACTIVITYINROADPAYCARDCATEGORY = 22;

  private static final int LAYOUT_ACTIVITYINROADPAYCARDORDERFEEDETAIL = 23;

  private static final int LAYOUT_ACTIVITYINROADPAYCARDSUBMITORDER = 24;

  private static final int LAYOUT_ACTIVITYINROADMONTHCARD = 25;

  private static final int LAYOUT_ACTIVITYINROADMONTHCARDCATEGORY = 26;

  private static final int LAYOUT_ACTIVITYINROADMONTHCARDDETAIL = 27;

  private static final int LAYOUT_ACTIVITYINROADMONTHCARDORDERDETAIL = 28;

  private static final int LAYOUT_ACTIVITYINROADMONTHCARDSUBMITORDER = 29;

  /**
   * Id 30 is the last of the activity_inroad_* run, with (30 - 1) / 50 = 0. The next name,
   * activity_invoice_list, gets 31 because "inv" sorts after "inr".
   */
  private static final int LAYOUT_ACTIVITYINROADPAYCARD = 30;

  private static final int LAYOUT_ACTIVITYINVOICELIST = 31;

  private static final int LAYOUT_ACTIVITYMONTHCARDSERVICE = 32;

  private static final int LAYOUT_ACTIVITYMONTHCARDSERVICEDETAIL = 33;

  private static final int LAYOUT_ACTIVITYMONTHCARDSERVICESEARCH = 34;

  private static final int LAYOUT_ACTIVITYMONTHCARDSERVICESUBMITORDER = 35;

  private static final int LAYOUT_ACTIVITYMYCOMMENT = 36;

  private static final int LAYOUT_ACTIVITYMYORDERLIST = 37;

  private static final int LAYOUT_ACTIVITYNEWSLIST = 38;

  private static final int LAYOUT_ACTIVITYOFFLINEORDERDETAIL = 39;

  /**
   * Ids 40 and 41 repeat the in_road/inroad split under activity_other_*. As with 21 to 30, the
   * underscore form sorts first, and both ids share group 0.
   */
  private static final int LAYOUT_ACTIVITYOTHERINROADPAYCARDCATEGORY = 40;

  private static final int LAYOUT_ACTIVITYOTHERINROADPAYCARD = 41;

  private static final int LAYOUT_ACTIVITYPARKINGMSG = 42;

  private static final int LAYOUT_ACTIVITYPARKINGRECORDDETAIL = 43;

  /**
   * Id 44's name, activity_parking_records, is a prefix of the names for ids 45 and 46, so by the
   * sorting rule it comes first. Its case still compares the full tag, so none of the three
   * matches another's views.
   */
  private static final int LAYOUT_ACTIVITYPARKINGRECORDS = 44;

  private static final int LAYOUT_ACTIVITYPARKINGRECORDSDISCOUNT = 45;

  private static final int LAYOUT_ACTIVITYPARKINGRECORDSSUBMITORDER = 46;

  private static final int LAYOUT_ACTIVITYPAYMENTDETAIL = 47;

  private static final int LAYOUT_ACTIVITYPAYMENTRECORD = 48;

  private static final int LAYOUT_ACTIVITYPREPAYORDERDETAIL = 49;

  /**
   * Id 50 is the last id in group 0: (50 - 1) / 50 = 0, remainder 49. Renumbering this constant to
   * 51 would put it out of the first switch's reach, because getDataBinder consults only the
   * switch for the id's group.
   */
  private static final int LAYOUT_ACTIVITYRESERVATIONPAYMENT = 50;

  /**
   * Id 51 opens group 1: (51 - 1) / 50 = 1. Its case must sit in the second inline switch of
   * getDataBinder; a case placed in the first switch would never be reached for this id.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 51;

  private static final int LAYOUT_ACTIVITYSEARCHPARK = 52;

  private static final int LAYOUT_ACTIVITYSELECTCAR = 53;

  private static final int LAYOUT_ACTIVITYSELECTGROUP = 54;

  private static final int LAYOUT_ACTIVITYSELECTPAYCAR = 55;

  private static final int LAYOUT_ACTIVITYSETTINGINVOICEINFO = 56;

  private static final int LAYOUT_ACTIVITYTOPICCOMMENTLIST = 57;

  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 58;

  private static final int LAYOUT_ACTIVITYTOPICLIST = 59;

  private static final int LAYOUT_ACTIVITYVERIFYQUESTIONORDER = 60;

  /**
   * Id 61 ends the activity_* names. From 62 on, the layouts have other prefixes but continue the
   * same numbering, and they share group 1 up to id 100.
   */
  private static final int LAYOUT_ACTIVITYVIEWINVOICEDETAIL = 61;

  private static final int LAYOUT_ADDBANKCARDLAYOUT = 62;

  private static final int LAYOUT_ADDPHOTOSELECTITEM = 63;

  private static final int LAYOUT_APOLLOMONTHCARDORDERITEMLAYOUT = 64;

  private static final int LAYOUT_APOLLOMONTHCARDPRODUCTITEM = 65;

  private static final int LAYOUT_BALANCEDETAILLAYOUT = 66;

  private static final int LAYOUT_BALANCELISTITEM = 67;

  private static final int LAYOUT_BALANCELISTLAYOUT = 68;

  private static final int LAYOUT_BANDCARDLAYOUT = 69;

  private static final int LAYOUT_BANKCARDDETAILLAYOUT = 70;

  /**
   * Id 71 falls in group 1, since (71 - 1) / 50 = 1. Its layout name is car_identity_tip_layout,
   * but the class its case builds is CarIdentityTipLayoutBinding2. The tag test still uses the
   * plain layout name.
   */
  private static final int LAYOUT_CARIDENTITYTIPLAYOUT = 71;

  private static final int LAYOUT_CARINFOLAYOUT = 72;

  private static final int LAYOUT_CARITEMLAYOUT = 73;

  private static final int LAYOUT_CHOOSEPAYWAYRECYCLEITEM = 74;

  private static final int LAYOUT_COMMENTITEMLAYOUT = 75;

  private static final int LAYOUT_COMMENTNOMORELAYOUT = 76;

  private static final int LAYOUT_COUPONITEMLAYOUT = 77;

  private static final int LAYOUT_DIALOGCARIDENTITYINFOLAYOUT = 78;

  private static final int LAYOUT_DIALOGDEVELOPER = 79;

  private static final int LAYOUT_DIALOGPICVIEWER = 80;

  private static final int LAYOUT_FRAGMENTLOCATION = 81;

  private static final int LAYOUT_FRAGMENTSINGLEBUBBLE = 82;

  private static final int LAYOUT_FRAGMENTZOOM = 83;

  private static final int LAYOUT_HOMEARREAGESFEELAYOUT = 84;

  /**
   * (85 - 1) / 50 = 1, so home_layout is matched in the second inline switch, in the same call as
   * its neighbours 84 to 90.
   */
  private static final int LAYOUT_HOMELAYOUT = 85;

  private static final int LAYOUT_HOMEMENUITEM = 86;

  private static final int LAYOUT_HOMEPARKINGFEELAYOUT = 87;

  private static final int LAYOUT_HOMEPARKINGSPOTSLAYOUT = 88;

  private static final int LAYOUT_HOMETABITEM = 89;

  private static final int LAYOUT_HOMETOPICLAYOUT = 90;

  private static final int LAYOUT_INVOICEDETAILITEMLAYOUT = 91;

  private static final int LAYOUT_INVOICEDETAILLAYOUT = 92;

  private static final int LAYOUT_INVOICEHISTORYLAYOUT = 93;

  /**
   * Id 94 follows 93 because "hostory" sorts after "history" ('o' comes after 'i'). The tag string
   * in its case and the key in InnerLayoutIdLookup use this same spelling, and the three tables
   * must keep agreeing.
   */
  private static final int LAYOUT_INVOICEHOSTORYITEMLAYOUT = 94;

  private static final int LAYOUT_LAYOUTARREARAGEDETAILITEM = 95;

  private static final int LAYOUT_LAYOUTARREARAGEOFFLINEDETAILITEM = 96;

  private static final int LAYOUT_LAYOUTCONSUMERECORDITEM = 97;

  private static final int LAYOUT_LAYOUTFOOTERNOMORE = 98;

  private static final int LAYOUT_LAYOUTGRIDIMAGEITEM = 99;

  /**
   * Id 100 is the last id of group 1: (100 - 1) / 50 = 1 with integer division. The next id, 101,
   * gives 2 and leaves the inline switches altogether.
   */
  private static final int LAYOUT_LAYOUTITEMPARKINGMSG = 100;

  /**
   * Id 101 opens group 2: (101 - 1) / 50 = 2. getDataBinder does not switch on group 2 itself; it
   * passes the id to internalGetViewDataBinder0, so cases for 101 to 150 belong in that method.
   */
  private static final int LAYOUT_LAYOUTMAINPARKINGSPOT = 101;

  private static final int LAYOUT_LAYOUTMONTHCARD = 102;

  private static final int LAYOUT_LAYOUTPARKSERVICEITEM = 103;

  private static final int LAYOUT_LAYOUTPARKINGRECORDITEM = 104;

  private static final int LAYOUT_LAYOUTPAYCARD = 105;

  private static final int LAYOUT_LAYOUTPAYMENTRECORDITEM = 106;

  private static final int LAYOUT_LAYOUTSEARCHLISTITEM = 107;

  private static final int LAYOUT_LISTITEMDETAILREFUND = 108;

  private static final int LAYOUT_LISTITEMMYPARKINGCARD = 109;

  /**
   * (110 - 1) / 50 = 2, so me_layout is handled by internalGetViewDataBinder0. Its number puts it
   * between list_item_my_parking_card at 109 and the month_card_* run from 111, following the same
   * byte order of names.
   */
  private static final int LAYOUT_MELAYOUT = 110;

  private static final int LAYOUT_MONTHCARDCATEGORYITEMLAYOUT = 111;

  private static final int LAYOUT_MONTHCARDORDERCARITEM = 112;

  private static final int LAYOUT_MONTHCARDORDERITEMLAYOUT = 113;

  private static final int LAYOUT_MONTHCARDPARKTIMELAYOUT = 114;

  private static final int LAYOUT_MONTHCARDPARKINGSERVICERECYCLEITEM = 115;

  private static final int LAYOUT_MONTHCARDSEARCHPARKINGLISTITEM = 116;

  private static final int LAYOUT_MONTHCARDSERVICEPARKINGRECYCLEITEM = 117;

  private static final int LAYOUT_MONTHCARDSERVICERECYCLERITEM = 118;

  private static final int LAYOUT_MYINROADPAYCARDRECYCLERITEM = 119;

  private static final int LAYOUT_MYMONTHSERVICEITEM = 120;

  /**
   * Id 121 lies in group 2. Its case constructs MyMonthServiceLayoutBinding2, whose name carries a
   * trailing 2 that the layout name lacks. Id 120, my_month_service_item, builds a class without
   * it.
   */
  private static final int LAYOUT_MYMONTHSERVICELAYOUT = 121;

  private static final int LAYOUT_NEWSMOREIMAGERECYCLERITEM = 122;

  private static final int LAYOUT_NEWSNOIMAGERECYCLERITEM = 123;

  private static final int LAYOUT_NEWSPHOTORECYCLERITEM = 124;

  private static final int LAYOUT_NEWSSINGLEIMAGERECYCLERITEM = 125;

  private static final int LAYOUT_NOMORELAYOUT = 126;

  /**
   * Ids 127 and 128 are both in group 2, since (127 - 1) / 50 = 2 and (128 - 1) / 50 = 2. Both
   * cases construct classes whose names end in 2: OpenFreePwdLayoutBinding2 and
   * OpenFreePwdSuccessLayoutBinding2.
   */
  private static final int LAYOUT_OPENFREEPWDLAYOUT = 127;

  private static final int LAYOUT_OPENFREEPWDSUCCESSLAYOUT = 128;

  private static final int LAYOUT_ORDERITEMLAYOUT = 129;

  private static final int LAYOUT_ORDERLISTLAYOUT = 130;

  private static final int LAYOUT_OTHERMYINROADPAYCARDRECYCLERITEM = 131;

  /**
   * park_layer_list_item at 132 and park_list_item at 133 come before parking_record_info_item at
   * 134 because '_' sorts before 'i'. The same rule places layout_park_service_item at 103 before
   * layout_parking_record_item at 104.
   */
  private static final int LAYOUT_PARKLAYERLISTITEM = 132;

  private static final int LAYOUT_PARKLISTITEM = 133;

  private static final int LAYOUT_PARKINGRECORDINFOITEM = 134;

  private static final int LAYOUT_PARKINGRECORDLISTITEMDISCOUNT = 135;

  private static final int LAYOUT_PAYCARDRECYCLERITEM = 136;

  private static final int LAYOUT_PAYMENTMONTHDETAILLAYOUT = 137;

  private static final int LAYOUT_PRINTRECEIPTLISTCONTENTITEM = 138;

  private static final int LAYOUT_PRINTRECEIPTLISTMONTHITEM = 139;

  private static final int LAYOUT_REPAIRSHOPLISTITEM = 140;

  private static final int LAYOUT_SELECTPAYCARITEM = 141;

  private static final int LAYOUT_SELFHELPPAYMENTLAYOUT = 142;

  private static final int LAYOUT_SMSVERIFICATIONLAYOUT = 143;

  /**
   * (144 - 1) / 50 = 2, so title_layout is matched in internalGetViewDataBinder0.
   */
  private static final int LAYOUT_TITLELAYOUT = 144;

  private static final int LAYOUT_TOPICCOMMENTITEMLAYOUT = 145;

  private static final int LAYOUT_TOPICDETAILCOMMENTLAYOUT = 146;

  private static final int LAYOUT_TOPICDETAILLAYOUT = 147;

  private static final int LAYOUT_TOPICLISTITEMLAYOUT = 148;

  private static final int LAYOUT_TOPICSUPPORTUSERITEM = 149;

  /**
   * Id 150 is the last id routed to internalGetViewDataBinder0: (150 - 1) / 50 = 2. That method's
   * switch covers exactly 101 to 150, so any other id reaching it returns null.
   */
  private static final int LAYOUT_VERIFYBANKCARDLAYOUT = 150;

  /**
   * Id 151 opens group 3: (151 - 1) / 50 = 3. It is handled by the last inline switch in
   * getDataBinder, which holds only the five ids 151 to 155.
   */
  private static final int LAYOUT_WALLETBILLDETAILLAYOUT = 151;

  private static final int LAYOUT_WALLETBILLLISTITEM = 152;

  private static final int LAYOUT_WALLETBILLLISTLAYOUT = 153;

  private static final int LAYOUT_WALLETBILLLISTMONTHITEM = 154;

  /**
   * Id 155 is the highest id, matching the 155 entries put into each table below and the capacity
   * given to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A layout numbered 156
   * would still fall in group 3, since (156 - 1) / 50 = 3. One numbered 201 would give group 4,
   * which getDataBinder has no branch for, so it would get null.
   */
  private static final int LAYOUT_WASHCARREPAIRSHOPSLAYOUT = 155;

  /**
   * The keys are the R.layout values a caller passes as layoutId, and the values are the local id
   * constants above. A missing key reads back as 0, the default SparseIntArray.get returns, so no
   * local id is 0 and getDataBinder tests for a value above 0. The 155 given to the constructor is
   * the initial capacity and equals the number of puts, so the array does not grow while the
   * static block runs. SparseIntArray keeps its keys sorted and finds them by binary search.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(155);

  static {
    // Runs once, when the class is initialized, before any method of this class can use the table.
    // Each put pairs an R.layout value with its local id. If two puts used the same key, the later
    // value would replace the earlier one, and the first layout could no longer be reached through
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car, LAYOUT_ACTIVITYADDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car_license, LAYOUT_ACTIVITYADDCARLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apollo_inroad_mc_order_detail, LAYOUT_ACTIVITYAPOLLOINROADMCORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apollo_inroad_mc_product, LAYOUT_ACTIVITYAPOLLOINROADMCPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apollo_inroad_mc_submit_order, LAYOUT_ACTIVITYAPOLLOINROADMCSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arrearage_detail, LAYOUT_ACTIVITYARREARAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arrearage_single_detail, LAYOUT_ACTIVITYARREARAGESINGLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boot, LAYOUT_ACTIVITYBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_detail, LAYOUT_ACTIVITYCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_parking_records, LAYOUT_ACTIVITYCARPARKINGRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_closing_real_name_authentication, LAYOUT_ACTIVITYCLOSINGREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consume_record_detail, LAYOUT_ACTIVITYCONSUMERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consume_records, LAYOUT_ACTIVITYCONSUMERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_parking_list, LAYOUT_ACTIVITYCOUPONPARKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons_list, LAYOUT_ACTIVITYCOUPONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deduct_detail, LAYOUT_ACTIVITYDEDUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_identity_info, LAYOUT_ACTIVITYEDITIDENTITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_invoice, LAYOUT_ACTIVITYGETINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_road_month_card_fee_detail, LAYOUT_ACTIVITYINROADMONTHCARDFEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_road_pay_card_category, LAYOUT_ACTIVITYINROADPAYCARDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_road_pay_card_order_fee_detail, LAYOUT_ACTIVITYINROADPAYCARDORDERFEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_road_pay_card_submit_order, LAYOUT_ACTIVITYINROADPAYCARDSUBMITORDER);
    // The order of puts does not affect lookups, because SparseIntArray places each key by its
    // value rather than by insertion order. Here ids 21 to 30 are stored in numeric order,
    // alongside the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inroad_month_card, LAYOUT_ACTIVITYINROADMONTHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inroad_month_card_category, LAYOUT_ACTIVITYINROADMONTHCARDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inroad_month_card_detail, LAYOUT_ACTIVITYINROADMONTHCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inroad_month_card_order_detail, LAYOUT_ACTIVITYINROADMONTHCARDORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inroad_month_card_submit_order, LAYOUT_ACTIVITYINROADMONTHCARDSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inroad_pay_card, LAYOUT_ACTIVITYINROADPAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_list, LAYOUT_ACTIVITYINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_month_card_service, LAYOUT_ACTIVITYMONTHCARDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_month_card_service_detail, LAYOUT_ACTIVITYMONTHCARDSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_month_card_service_search, LAYOUT_ACTIVITYMONTHCARDSERVICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_month_card_service_submit_order, LAYOUT_ACTIVITYMONTHCARDSERVICESUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order_list, LAYOUT_ACTIVITYMYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_list, LAYOUT_ACTIVITYNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_order_detail, LAYOUT_ACTIVITYOFFLINEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_in_road_pay_card_category, LAYOUT_ACTIVITYOTHERINROADPAYCARDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_inroad_pay_card, LAYOUT_ACTIVITYOTHERINROADPAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_msg, LAYOUT_ACTIVITYPARKINGMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_record_detail, LAYOUT_ACTIVITYPARKINGRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_records, LAYOUT_ACTIVITYPARKINGRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_records_discount, LAYOUT_ACTIVITYPARKINGRECORDSDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_records_submit_order, LAYOUT_ACTIVITYPARKINGRECORDSSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_detail, LAYOUT_ACTIVITYPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_record, LAYOUT_ACTIVITYPAYMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prepay_order_detail, LAYOUT_ACTIVITYPREPAYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reservation_payment, LAYOUT_ACTIVITYRESERVATIONPAYMENT);
    // From here the puts store group 1 local ids, 51 to 100. The stored value, not the position of
    // the put, decides which switch in getDataBinder later handles the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_park, LAYOUT_ACTIVITYSEARCHPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_car, LAYOUT_ACTIVITYSELECTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_group, LAYOUT_ACTIVITYSELECTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_pay_car, LAYOUT_ACTIVITYSELECTPAYCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_invoice_info, LAYOUT_ACTIVITYSETTINGINVOICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_comment_list, LAYOUT_ACTIVITYTOPICCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_list, LAYOUT_ACTIVITYTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_question_order, LAYOUT_ACTIVITYVERIFYQUESTIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_invoice_detail, LAYOUT_ACTIVITYVIEWINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_bank_card_layout, LAYOUT_ADDBANKCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_photo_select_item, LAYOUT_ADDPHOTOSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apollo_month_card_order_item_layout, LAYOUT_APOLLOMONTHCARDORDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apollo_month_card_product_item, LAYOUT_APOLLOMONTHCARDPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_detail_layout, LAYOUT_BALANCEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_list_item, LAYOUT_BALANCELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_list_layout, LAYOUT_BALANCELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bandcard_layout, LAYOUT_BANDCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bank_card_detail_layout, LAYOUT_BANKCARDDETAILLAYOUT);
    // The key here is R.layout.car_identity_tip_layout, the plain name. Only the binding class
    // chosen later for local id 71 carries the extra 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_identity_tip_layout, LAYOUT_CARIDENTITYTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_info_layout, LAYOUT_CARINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_item_layout, LAYOUT_CARITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_pay_way_recycle_item, LAYOUT_CHOOSEPAYWAYRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_layout, LAYOUT_COMMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_no_more_layout, LAYOUT_COMMENTNOMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_item_layout, LAYOUT_COUPONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_car_identity_info_layout, LAYOUT_DIALOGCARIDENTITYINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_developer, LAYOUT_DIALOGDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pic_viewer, LAYOUT_DIALOGPICVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_bubble, LAYOUT_FRAGMENTSINGLEBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zoom, LAYOUT_FRAGMENTZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_arreages_fee_layout, LAYOUT_HOMEARREAGESFEELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout, LAYOUT_HOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_item, LAYOUT_HOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_parking_fee_layout, LAYOUT_HOMEPARKINGFEELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_parking_spots_layout, LAYOUT_HOMEPARKINGSPOTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_item, LAYOUT_HOMETABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_topic_layout, LAYOUT_HOMETOPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_detail_item_layout, LAYOUT_INVOICEDETAILITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_detail_layout, LAYOUT_INVOICEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_history_layout, LAYOUT_INVOICEHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_hostory_item_layout, LAYOUT_INVOICEHOSTORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_arrearage_detail_item, LAYOUT_LAYOUTARREARAGEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_arrearage_offline_detail_item, LAYOUT_LAYOUTARREARAGEOFFLINEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_consume_record_item, LAYOUT_LAYOUTCONSUMERECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_no_more, LAYOUT_LAYOUTFOOTERNOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grid_image_item, LAYOUT_LAYOUTGRIDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_parking_msg, LAYOUT_LAYOUTITEMPARKINGMSG);
    // Puts from here store local ids 101 to 150, the range that getDataBinder hands to
    // internalGetViewDataBinder0 instead of switching on it itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_parking_spot, LAYOUT_LAYOUTMAINPARKINGSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_month_card, LAYOUT_LAYOUTMONTHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_park_service_item, LAYOUT_LAYOUTPARKSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parking_record_item, LAYOUT_LAYOUTPARKINGRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_card, LAYOUT_LAYOUTPAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_record_item, LAYOUT_LAYOUTPAYMENTRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_list_item, LAYOUT_LAYOUTSEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_detail_refund, LAYOUT_LISTITEMDETAILREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_my_parking_card, LAYOUT_LISTITEMMYPARKINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_layout, LAYOUT_MELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_category_item_layout, LAYOUT_MONTHCARDCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_order_car_item, LAYOUT_MONTHCARDORDERCARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_order_item_layout, LAYOUT_MONTHCARDORDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_park_time_layout, LAYOUT_MONTHCARDPARKTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_parking_service_recycle_item, LAYOUT_MONTHCARDPARKINGSERVICERECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_search_parking_list_item, LAYOUT_MONTHCARDSEARCHPARKINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_service_parking_recycle_item, LAYOUT_MONTHCARDSERVICEPARKINGRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_card_service_recycler_item, LAYOUT_MONTHCARDSERVICERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_inroad_pay_card_recycler_item, LAYOUT_MYINROADPAYCARDRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_month_service_item, LAYOUT_MYMONTHSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_month_service_layout, LAYOUT_MYMONTHSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_more_image_recycler_item, LAYOUT_NEWSMOREIMAGERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_no_image_recycler_item, LAYOUT_NEWSNOIMAGERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_photo_recycler_item, LAYOUT_NEWSPHOTORECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_single_image_recycler_item, LAYOUT_NEWSSINGLEIMAGERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_more_layout, LAYOUT_NOMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_free_pwd_layout, LAYOUT_OPENFREEPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_free_pwd_success_layout, LAYOUT_OPENFREEPWDSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_layout, LAYOUT_ORDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_layout, LAYOUT_ORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_my_inroad_pay_card_recycler_item, LAYOUT_OTHERMYINROADPAYCARDRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.park_layer_list_item, LAYOUT_PARKLAYERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.park_list_item, LAYOUT_PARKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_record_info_item, LAYOUT_PARKINGRECORDINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_record_list_item_discount, LAYOUT_PARKINGRECORDLISTITEMDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_card_recycler_item, LAYOUT_PAYCARDRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_month_detail_layout, LAYOUT_PAYMENTMONTHDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_receipt_list_content_item, LAYOUT_PRINTRECEIPTLISTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_receipt_list_month_item, LAYOUT_PRINTRECEIPTLISTMONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_shop_list_item, LAYOUT_REPAIRSHOPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pay_car_item, LAYOUT_SELECTPAYCARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfhelp_payment_layout, LAYOUT_SELFHELPPAYMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sms_verification_layout, LAYOUT_SMSVERIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_comment_item_layout, LAYOUT_TOPICCOMMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_detail_comment_layout, LAYOUT_TOPICDETAILCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_detail_layout, LAYOUT_TOPICDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_list_item_layout, LAYOUT_TOPICLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_support_user_item, LAYOUT_TOPICSUPPORTUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_bank_card_layout, LAYOUT_VERIFYBANKCARDLAYOUT);
    // The last five puts store ids 151 to 155, all in group 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_bill_detail_layout, LAYOUT_WALLETBILLDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_bill_list_item, LAYOUT_WALLETBILLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_bill_list_layout, LAYOUT_WALLETBILLLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_bill_list_month_item, LAYOUT_WALLETBILLLISTMONTHITEM);
    // After this final put the table holds 155 entries, one for each local id, and no id is stored
    // twice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wash_car_repair_shops_layout, LAYOUT_WASHCARREPAIRSHOPSLAYOUT);
  }

  /**
   * Builds the binding for a single root view. layoutId is first translated through
   * INTERNAL_LAYOUT_ID_LOOKUP; an unknown value yields 0, and the method returns null without
   * reading the view. For a known value the view must carry a non-null tag, and the local id picks
   * one of four groups by (id - 1) / 50. The case for that id returns a new binding when the tag
   * equals its expected string and throws IllegalArgumentException otherwise. Example: local id
   * 120 gives group 2 and is answered by internalGetViewDataBinder0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Every value stored by the static block lies between 1 and 155, so 0 here means layoutId is
    // not one of its keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts missing from the table skip every branch and reach the final return null. Their
    // view's tag is never checked, so an untagged view of an unknown layout does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by whichever case runs. A null view throws
      // NullPointerException here, before any group is chosen.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException. This is separate from the
      // IllegalArgumentException the cases throw for a tag that is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids start at 1 and are handled in groups of 50.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Group 0 holds local ids 1 to 50. With id 8, for example, (8 - 1) / 50 = 0, and the switch
      // below finds the activity_boot case.
      if(methodIndex == 0) {
        // Every case returns or throws, so no case falls through to the next. The return null
        // after the switch is reached only by an id from 1 to 50 that has no case, and each of
        // those fifty ids has one.
        switch(localizedLayoutId) {
          // Trace for id 1: the tag must equal the String shown exactly. equals is called on the
          // literal, so a tag of another type, such as an Integer, makes the test false and leads
          // to the exception rather than a ClassCastException.
          case  LAYOUT_ACTIVITYADDCAR: {
            if ("layout/activity_add_car_0".equals(tag)) {
              // The binding receives both the component and the view. This mapper keeps no
              // reference to the object it returns, so each call creates a fresh instance.
              return new ActivityAddCarBinding(component, view);
            }
            // The message names the layout and appends the received tag by string concatenation,
            // which uses its toString. A tag meant for another layout therefore shows up in the
            // message.
            throw new IllegalArgumentException("The tag for activity_add_car is invalid. Received: " + tag);
          }
          // Id 2 follows the same pattern as id 1 with its own tag string, so a view inflated for
          // activity_add_car cannot be bound as activity_add_car_license.
          case  LAYOUT_ACTIVITYADDCARLICENSE: {
            if ("layout/activity_add_car_license_0".equals(tag)) {
              return new ActivityAddCarLicenseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_car_license is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAPOLLOINROADMCORDERDETAIL: {
            if ("layout/activity_apollo_inroad_mc_order_detail_0".equals(tag)) {
              return new ActivityApolloInroadMcOrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_apollo_inroad_mc_order_detail is invalid. Received: " + tag);
          }
          // (4 - 1) / 50 = 0. The tag string puts the layout name between a "layout/" prefix and
          // an "_0" suffix, the same shape every case here expects and every key in
          // InnerLayoutIdLookup uses.
          case  LAYOUT_ACTIVITYAPOLLOINROADMCPRODUCT: {
            if ("layout/activity_apollo_inroad_mc_product_0".equals(tag)) {
              return new ActivityApolloInroadMcProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_apollo_inroad_mc_product is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAPOLLOINROADMCSUBMITORDER: {
            if ("layout/activity_apollo_inroad_mc_submit_order_0".equals(tag)) {
              return new ActivityApolloInroadMcSubmitOrderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_apollo_inroad_mc_submit_order is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYARREARAGEDETAIL: {
            if ("layout/activity_arrearage_detail_0".equals(tag)) {
              return new ActivityArrearageDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_arrearage_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYARREARAGESINGLEDETAIL: {
            if ("layout/activity_arrearage_single_detail_0".equals(tag)) {
              return new ActivityArrearageSingleDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_arrearage_single_detail is invalid. Received: " + tag);
          }
          // Id 8: when layoutId maps to 8 and the view's tag is "layout/activity_boot_0", this
          // case returns an ActivityBootBinding. Any other non-null tag throws here, and no other
          // case is tried.
          case  LAYOUT_ACTIVITYBOOT: {
            if ("layout/activity_boot_0".equals(tag)) {
              return new ActivityBootBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_boot is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCARDETAIL: {
            if ("layout/activity_car_detail_0".equals(tag)) {
              return new ActivityCarDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCARPARKINGRECORDS: {
            if ("layout/activity_car_parking_records_0".equals(tag)) {
              return new ActivityCarParkingRecordsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_car_parking_records is invalid. Received: " + tag);
          }
          // Id 11 follows the same rule. The tag check is the only test this mapper applies to the
          // view before passing it to the constructor.
          case  LAYOUT_ACTIVITYCLOSINGREALNAMEAUTHENTICATION: {
            if ("layout/activity_closing_real_name_authentication_0".equals(tag)) {
              return new ActivityClosingRealNameAuthenticationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_closing_real_name_authentication is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
            if ("layout/activity_comment_detail_0".equals(tag)) {
              return new ActivityCommentDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONSUMERECORDDETAIL: {
            if ("layout/activity_consume_record_detail_0".equals(tag)) {
              return new ActivityConsumeRecordDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_consume_record_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONSUMERECORDS: {
            if ("layout/activity_consume_records_0".equals(tag)) {
              return new ActivityConsumeRecordsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_consume_records is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONTACTUS: {
            if ("layout/activity_contact_us_0".equals(tag)) {
              return new ActivityContactUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOUPONPARKINGLIST: {
            if ("layout/activity_coupon_parking_list_0".equals(tag)) {
              return new ActivityCouponParkingListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon_parking_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOUPONSLIST: {
            if ("layout/activity_coupons_list_0".equals(tag)) {
              return new ActivityCouponsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupons_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDEDUCTDETAIL: {
            if ("layout/activity_deduct_detail_0".equals(tag)) {
              return new ActivityDeductDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_deduct_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITIDENTITYINFO: {
            if ("layout/activity_edit_identity_info_0".equals(tag)) {
              return new ActivityEditIdentityInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_identity_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGETINVOICE: {
            if ("layout/activity_get_invoice_0".equals(tag)) {
              return new ActivityGetInvoiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_get_invoice is invalid. Received: " + tag);
          }
          // Id 21 is the first of the activity_in_road_* cases, and its tag keeps the in_road
          // spelling. A view tagged "layout/activity_inroad_month_card_0" would instead need
          // layoutId to map to 25.
          case  LAYOUT_ACTIVITYINROADMONTHCARDFEEDETAIL: {
            if ("layout/activity_in_road_month_card_fee_detail_0".equals(tag)) {
              return new ActivityInRoadMonthCardFeeDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_in_road_month_card_fee_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADPAYCARDCATEGORY: {
            if ("layout/activity_in_road_pay_card_category_0".equals(tag)) {
              return new ActivityInRoadPayCardCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_in_road_pay_card_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADPAYCARDORDERFEEDETAIL: {
            if ("layout/activity_in_road_pay_card_order_fee_detail_0".equals(tag)) {
              return new ActivityInRoadPayCardOrderFeeDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_in_road_pay_card_order_fee_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADPAYCARDSUBMITORDER: {
            if ("layout/activity_in_road_pay_card_submit_order_0".equals(tag)) {
              return new ActivityInRoadPayCardSubmitOrderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_in_road_pay_card_submit_order is invalid. Received: " + tag);
          }
          // Id 25 is the first activity_inroad_* case. Since (25 - 1) / 50 = 0, it shares the
          // first switch with the in_road cases 21 to 24.
          case  LAYOUT_ACTIVITYINROADMONTHCARD: {
            if ("layout/activity_inroad_month_card_0".equals(tag)) {
              return new ActivityInroadMonthCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inroad_month_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADMONTHCARDCATEGORY: {
            if ("layout/activity_inroad_month_card_category_0".equals(tag)) {
              return new ActivityInroadMonthCardCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inroad_month_card_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADMONTHCARDDETAIL: {
            if ("layout/activity_inroad_month_card_detail_0".equals(tag)) {
              return new ActivityInroadMonthCardDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inroad_month_card_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADMONTHCARDORDERDETAIL: {
            if ("layout/activity_inroad_month_card_order_detail_0".equals(tag)) {
              return new ActivityInroadMonthCardOrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inroad_month_card_order_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINROADMONTHCARDSUBMITORDER: {
            if ("layout/activity_inroad_month_card_submit_order_0".equals(tag)) {
              return new ActivityInroadMonthCardSubmitOrderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inroad_month_card_submit_order is invalid. Received: " + tag);
          }
          // Id 30 closes the inroad run in group 0. Each of these cases builds a different class,
          // so within this run each id maps to exactly one class.
          case  LAYOUT_ACTIVITYINROADPAYCARD: {
            if ("layout/activity_inroad_pay_card_0".equals(tag)) {
              return new ActivityInroadPayCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_inroad_pay_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINVOICELIST: {
            if ("layout/activity_invoice_list_0".equals(tag)) {
              return new ActivityInvoiceListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_invoice_list is invalid. Received: " + tag);
          }
          // Id 32 starts the activity_month_card_service_* cases, which run to 35. For each of the
          // ids 32 to 35, (id - 1) / 50 gives 0.
          case  LAYOUT_ACTIVITYMONTHCARDSERVICE: {
            if ("layout/activity_month_card_service_0".equals(tag)) {
              return new ActivityMonthCardServiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_month_card_service is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMONTHCARDSERVICEDETAIL: {
            if ("layout/activity_month_card_service_detail_0".equals(tag)) {
              return new ActivityMonthCardServiceDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_month_card_service_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMONTHCARDSERVICESEARCH: {
            if ("layout/activity_month_card_service_search_0".equals(tag)) {
              return new ActivityMonthCardServiceSearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_month_card_service_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMONTHCARDSERVICESUBMITORDER: {
            if ("layout/activity_month_card_service_submit_order_0".equals(tag)) {
              return new ActivityMonthCardServiceSubmitOrderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_month_card_service_submit_order is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYCOMMENT: {
            if ("layout/activity_my_comment_0".equals(tag)) {
              return new ActivityMyCommentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYORDERLIST: {
            if ("layout/activity_my_order_list_0".equals(tag)) {
              return new ActivityMyOrderListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_order_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNEWSLIST: {
            if ("layout/activity_news_list_0".equals(tag)) {
              return new ActivityNewsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_news_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYOFFLINEORDERDETAIL: {
            if ("layout/activity_offline_order_detail_0".equals(tag)) {
              return new ActivityOfflineOrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_offline_order_detail is invalid. Received: " + tag);
          }
          // Id 40 keeps the in_road spelling, and id 41 below uses the inroad spelling, mirroring
          // ids 21 and 25. A tag with the other spelling throws IllegalArgumentException.
          case  LAYOUT_ACTIVITYOTHERINROADPAYCARDCATEGORY: {
            if ("layout/activity_other_in_road_pay_card_category_0".equals(tag)) {
              return new ActivityOtherInRoadPayCardCategoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_other_in_road_pay_card_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYOTHERINROADPAYCARD: {
            if ("layout/activity_other_inroad_pay_card_0".equals(tag)) {
              return new ActivityOtherInroadPayCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_other_inroad_pay_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPARKINGMSG: {
            if ("layout/activity_parking_msg_0".equals(tag)) {
              return new ActivityParkingMsgBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_parking_msg is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPARKINGRECORDDETAIL: {
            if ("layout/activity_parking_record_detail_0".equals(tag)) {
              return new ActivityParkingRecordDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_parking_record_detail is invalid. Received: " + tag);
          }
          // Id 44's tag ends in "records_0". A view tagged for records_discount (45) or
          // records_submit_order (46) fails here because whole strings are compared.
          case  LAYOUT_ACTIVITYPARKINGRECORDS: {
            if ("layout/activity_parking_records_0".equals(tag)) {
              return new ActivityParkingRecordsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_parking_records is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPARKINGRECORDSDISCOUNT: {
            if ("layout/activity_parking_records_discount_0".equals(tag)) {
              return new ActivityParkingRecordsDiscountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_parking_records_discount is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPARKINGRECORDSSUBMITORDER: {
            if ("layout/activity_parking_records_submit_order_0".equals(tag)) {
              return new ActivityParkingRecordsSubmitOrderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_parking_records_submit_order is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPAYMENTDETAIL: {
            if ("layout/activity_payment_detail_0".equals(tag)) {
              return new ActivityPaymentDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_payment_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPAYMENTRECORD: {
            if ("layout/activity_payment_record_0".equals(tag)) {
              return new ActivityPaymentRecordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_payment_record is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPREPAYORDERDETAIL: {
            if ("layout/activity_prepay_order_detail_0".equals(tag)) {
              return new ActivityPrepayOrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_prepay_order_detail is invalid. Received: " + tag);
          }
          // Id 50 is the last case in group 0: (50 - 1) / 50 = 0.
          case  LAYOUT_ACTIVITYRESERVATIONPAYMENT: {
            if ("layout/activity_reservation_payment_0".equals(tag)) {
              return new ActivityReservationPaymentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_reservation_payment is invalid. Received: " + tag);
          }
        }
        // Reached only for an id from 1 to 50 with no case above. Each of the fifty currently has
        // one, so values from the static table never get here.
        return null;
      }
      // Group 1 covers local ids 51 to 100. For id 85, (85 - 1) / 50 = 1, so home_layout is
      // matched below.
      if(methodIndex == 1) {
        // As in the first switch, each case returns or throws, and the case whose constant equals
        // the id ends the search.
        switch(localizedLayoutId) {
          // Id 51 is the first id in group 1: (51 - 1) / 50 = 1 exactly.
          case  LAYOUT_ACTIVITYSEARCH: {
            if ("layout/activity_search_0".equals(tag)) {
              return new ActivitySearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSEARCHPARK: {
            if ("layout/activity_search_park_0".equals(tag)) {
              return new ActivitySearchParkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search_park is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSELECTCAR: {
            if ("layout/activity_select_car_0".equals(tag)) {
              return new ActivitySelectCarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_car is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSELECTGROUP: {
            if ("layout/activity_select_group_0".equals(tag)) {
              return new ActivitySelectGroupBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_group is invalid. Received: " + tag);
          }
          // Id 55: a view tagged "layout/select_pay_car_item_0" does not match here. That tag
          // belongs to local id 141, handled in internalGetViewDataBinder0.
          case  LAYOUT_ACTIVITYSELECTPAYCAR: {
            if ("layout/activity_select_pay_car_0".equals(tag)) {
              return new ActivitySelectPayCarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_pay_car is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSETTINGINVOICEINFO: {
            if ("layout/activity_setting_invoice_info_0".equals(tag)) {
              return new ActivitySettingInvoiceInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting_invoice_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTOPICCOMMENTLIST: {
            if ("layout/activity_topic_comment_list_0".equals(tag)) {
              return new ActivityTopicCommentListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_topic_comment_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTOPICDETAIL: {
            if ("layout/activity_topic_detail_0".equals(tag)) {
              return new ActivityTopicDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTOPICLIST: {
            if ("layout/activity_topic_list_0".equals(tag)) {
              return new ActivityTopicListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVERIFYQUESTIONORDER: {
            if ("layout/activity_verify_question_order_0".equals(tag)) {
              return new ActivityVerifyQuestionOrderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_verify_question_order is invalid. Received: " + tag);
          }
          // Id 61 ends the activity_* cases. The cases after it, ids 62 to 100, use other layout
          // prefixes but stay in this same switch.
          case  LAYOUT_ACTIVITYVIEWINVOICEDETAIL: {
            if ("layout/activity_view_invoice_detail_0".equals(tag)) {
              return new ActivityViewInvoiceDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_view_invoice_detail is invalid. Received: " + tag);
          }
          // (62 - 1) / 50 = 1, so add_bank_card_layout is matched here together with the rest of
          // 51 to 100.
          case  LAYOUT_ADDBANKCARDLAYOUT: {
            if ("layout/add_bank_card_layout_0".equals(tag)) {
              return new AddBankCardLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_bank_card_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ADDPHOTOSELECTITEM: {
            if ("layout/add_photo_select_item_0".equals(tag)) {
              return new AddPhotoSelectItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_photo_select_item is invalid. Received: " + tag);
          }
          case  LAYOUT_APOLLOMONTHCARDORDERITEMLAYOUT: {
            if ("layout/apollo_month_card_order_item_layout_0".equals(tag)) {
              return new ApolloMonthCardOrderItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for apollo_month_card_order_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_APOLLOMONTHCARDPRODUCTITEM: {
            if ("layout/apollo_month_card_product_item_0".equals(tag)) {
              return new ApolloMonthCardProductItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for apollo_month_card_product_item is invalid. Received: " + tag);
          }
          // Ids 66 to 68 share the balance_ prefix. Each needs its own exact tag, so a list item
          // view cannot be bound with the list layout's class.
          case  LAYOUT_BALANCEDETAILLAYOUT: {
            if ("layout/balance_detail_layout_0".equals(tag)) {
              return new BalanceDetailLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for balance_detail_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_BALANCELISTITEM: {
            if ("layout/balance_list_item_0".equals(tag)) {
              return new BalanceListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for balance_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_BALANCELISTLAYOUT: {
            if ("layout/balance_list_layout_0".equals(tag)) {
              return new BalanceListLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for balance_list_layout is invalid. Received: " + tag);
          }
          // Id 69 expects "bandcard" written as one word, distinct from bank_card_detail_layout at
          // 70. The tag and the InnerLayoutIdLookup key for each must keep the spelling used here.
          case  LAYOUT_BANDCARDLAYOUT: {
            if ("layout/bandcard_layout_0".equals(tag)) {
              return new BandcardLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bandcard_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_BANKCARDDETAILLAYOUT: {
            if ("layout/bank_card_detail_layout_0".equals(tag)) {
              return new BankCardDetailLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bank_card_detail_layout is invalid. Received: " + tag);
          }
          // Id 71: (71 - 1) / 50 = 1.
          case  LAYOUT_CARIDENTITYTIPLAYOUT: {
            if ("layout/car_identity_tip_layout_0".equals(tag)) {
              // The class built here carries a 2 after Binding, unlike the layout name in the tag.
              // Renaming the class means changing this constructor call and its import together.
              return new CarIdentityTipLayoutBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for car_identity_tip_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_CARINFOLAYOUT: {
            if ("layout/car_info_layout_0".equals(tag)) {
              return new CarInfoLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_info_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_CARITEMLAYOUT: {
            if ("layout/car_item_layout_0".equals(tag)) {
              return new CarItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_item_layout is invalid. Received: " + tag);
          }
          // Id 74: the tag must read "choose_pay_way_recycle_item", with recycle rather than
          // recycler, matching the R.layout key put for this id.
          case  LAYOUT_CHOOSEPAYWAYRECYCLEITEM: {
            if ("layout/choose_pay_way_recycle_item_0".equals(tag)) {
              return new ChoosePayWayRecycleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choose_pay_way_recycle_item is invalid. Received: " + tag);
          }
          case  LAYOUT_COMMENTITEMLAYOUT: {
            if ("layout/comment_item_layout_0".equals(tag)) {
              return new CommentItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_COMMENTNOMORELAYOUT: {
            if ("layout/comment_no_more_layout_0".equals(tag)) {
              return new CommentNoMoreLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for comment_no_more_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_COUPONITEMLAYOUT: {
            if ("layout/coupon_item_layout_0".equals(tag)) {
              return new CouponItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for coupon_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCARIDENTITYINFOLAYOUT: {
            if ("layout/dialog_car_identity_info_layout_0".equals(tag)) {
              return new DialogCarIdentityInfoLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_car_identity_info_layout is invalid. Received: " + tag);
          }
          // Id 79: (79 - 1) / 50 = 1, so this case sits in group 1 with the other dialog_* ids, 78
          // and 80.
          case  LAYOUT_DIALOGDEVELOPER: {
            if ("layout/dialog_developer_0".equals(tag)) {
              return new DialogDeveloperBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_developer is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPICVIEWER: {
            if ("layout/dialog_pic_viewer_0".equals(tag)) {
              return new DialogPicViewerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_pic_viewer is invalid. Received: " + tag);
          }
          // Ids 81 to 83 use the fragment_ prefix. The mapper treats them exactly like the
          // activity_ ids, keying only on local id and tag.
          case  LAYOUT_FRAGMENTLOCATION: {
            if ("layout/fragment_location_0".equals(tag)) {
              return new FragmentLocationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSINGLEBUBBLE: {
            if ("layout/fragment_single_bubble_0".equals(tag)) {
              return new FragmentSingleBubbleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_single_bubble is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTZOOM: {
            if ("layout/fragment_zoom_0".equals(tag)) {
              return new FragmentZoomBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_zoom is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMEARREAGESFEELAYOUT: {
            if ("layout/home_arreages_fee_layout_0".equals(tag)) {
              return new HomeArreagesFeeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_arreages_fee_layout is invalid. Received: " + tag);
          }
          // Id 85: (85 - 1) / 50 = 1. The home_* cases from 84 to 90 all sit in this switch, each
          // with its own full tag.
          case  LAYOUT_HOMELAYOUT: {
            if ("layout/home_layout_0".equals(tag)) {
              return new HomeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMEMENUITEM: {
            if ("layout/home_menu_item_0".equals(tag)) {
              return new HomeMenuItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_menu_item is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMEPARKINGFEELAYOUT: {
            if ("layout/home_parking_fee_layout_0".equals(tag)) {
              return new HomeParkingFeeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_parking_fee_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMEPARKINGSPOTSLAYOUT: {
            if ("layout/home_parking_spots_layout_0".equals(tag)) {
              return new HomeParkingSpotsLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_parking_spots_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMETABITEM: {
            if ("layout/home_tab_item_0".equals(tag)) {
              return new HomeTabItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_tab_item is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMETOPICLAYOUT: {
            if ("layout/home_topic_layout_0".equals(tag)) {
              return new HomeTopicLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_topic_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_INVOICEDETAILITEMLAYOUT: {
            if ("layout/invoice_detail_item_layout_0".equals(tag)) {
              return new InvoiceDetailItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for invoice_detail_item_layout is invalid. Received: " + tag);
          }
          // Id 92, invoice_detail_layout, and id 91, invoice_detail_item_layout, share a prefix.
          // The whole-string comparison keeps their views apart.
          case  LAYOUT_INVOICEDETAILLAYOUT: {
            if ("layout/invoice_detail_layout_0".equals(tag)) {
              return new InvoiceDetailLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for invoice_detail_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_INVOICEHISTORYLAYOUT: {
            if ("layout/invoice_history_layout_0".equals(tag)) {
              return new InvoiceHistoryLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for invoice_history_layout is invalid. Received: " + tag);
          }
          // Id 94: the tag spells "hostory", as does the InnerLayoutIdLookup key for this layout.
          // getLayoutId returns 0 for a tag spelled history_item instead.
          case  LAYOUT_INVOICEHOSTORYITEMLAYOUT: {
            if ("layout/invoice_hostory_item_layout_0".equals(tag)) {
              return new InvoiceHostoryItemLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for invoice_hostory_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTARREARAGEDETAILITEM: {
            if ("layout/layout_arrearage_detail_item_0".equals(tag)) {
              return new LayoutArrearageDetailItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_arrearage_detail_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTARREARAGEOFFLINEDETAILITEM: {
            if ("layout/layout_arrearage_offline_detail_item_0".equals(tag)) {
              return new LayoutArrearageOfflineDetailItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_arrearage_offline_detail_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCONSUMERECORDITEM: {
            if ("layout/layout_consume_record_item_0".equals(tag)) {
              return new LayoutConsumeRecordItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_consume_record_item is invalid. Received: " + tag);
          }
          // Id 98, layout_footer_no_more, is separate from no_more_layout at 126 and
          // comment_no_more_layout at 76. Each has its own id, group and class.
          case  LAYOUT_LAYOUTFOOTERNOMORE: {
            if ("layout/layout_footer_no_more_0".equals(tag)) {
              return new LayoutFooterNoMoreBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_footer_no_more is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGRIDIMAGEITEM: {
            if ("layout/layout_grid_image_item_0".equals(tag)) {
              return new LayoutGridImageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_grid_image_item is invalid. Received: " + tag);
          }
          // Id 100 is the last case of group 1: (100 - 1) / 50 = 1.
          case  LAYOUT_LAYOUTITEMPARKINGMSG: {
            if ("layout/layout_item_parking_msg_0".equals(tag)) {
              return new LayoutItemParkingMsgBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_item_parking_msg is invalid. Received: " + tag);
          }
        }
        // Reached only for an id from 51 to 100 that lacks a case, and each of those fifty ids has
        // one above.
        return null;
      }
      // Group 2, ids 101 to 150, is not switched on inline. For id 120, (120 - 1) / 50 = 2, and
      // the call below handles it.
      if(methodIndex == 2) {
        // The tag already read is passed along, so internalGetViewDataBinder0 does not read the
        // view again. That method does not repeat the null check, which has already been done
        // here. Whatever it returns, including null, is returned unchanged.
        return DataBinderMapperImpl.this.internalGetViewDataBinder0(component, view, localizedLayoutId, tag);
      }
      // Group 3 covers ids 151 to 155. For id 153, (153 - 1) / 50 = 3.
      if(methodIndex == 3) {
        // Only five cases live here, so this switch spans ids 151 to 155 and nothing else.
        switch(localizedLayoutId) {
          // Id 151: (151 - 1) / 50 = 3, the first id past the range handed to
          // internalGetViewDataBinder0.
          case  LAYOUT_WALLETBILLDETAILLAYOUT: {
            if ("layout/wallet_bill_detail_layout_0".equals(tag)) {
              return new WalletBillDetailLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for wallet_bill_detail_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_WALLETBILLLISTITEM: {
            if ("layout/wallet_bill_list_item_0".equals(tag)) {
              return new WalletBillListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for wallet_bill_list_item is invalid. Received: " + tag);
          }
          // Id 153, wallet_bill_list_layout, sits between the list item (152) and the list month
          // item (154) by the byte order of the names.
          case  LAYOUT_WALLETBILLLISTLAYOUT: {
            if ("layout/wallet_bill_list_layout_0".equals(tag)) {
              return new WalletBillListLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for wallet_bill_list_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_WALLETBILLLISTMONTHITEM: {
            if ("layout/wallet_bill_list_month_item_0".equals(tag)) {
              return new WalletBillListMonthItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for wallet_bill_list_month_item is invalid. Received: " + tag);
          }
          // Id 155 is the highest local id: (155 - 1) / 50 = 3.
          case  LAYOUT_WASHCARREPAIRSHOPSLAYOUT: {
            if ("layout/wash_car_repair_shops_layout_0".equals(tag)) {
              // As with ids 71, 121, 127 and 128, the class built here has a 2 after Binding,
              // while the tag keeps the plain layout name.
              return new WashCarRepairShopsLayoutBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for wash_car_repair_shops_layout is invalid. Received: " + tag);
          }
        }
        // Reached only for an id from 151 to 155 with no case, and each of the five has one.
        return null;
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when the id's group is above
    // 3. A group above 3 needs a local id of 201 or more, which the static table does not store.
    // Callers therefore get null, not an exception, for layouts this mapper does not know.
    return null;
  }

  /**
   * Handles local ids 101 to 150 for getDataBinder, which computes group 2 and passes the tag it
   * has already read and checked for null. Each case compares the tag with its expected String and
   * either returns a new binding or throws IllegalArgumentException; an id with no case returns
   * null. Because tag is an argument, a direct call with a null tag skips the RuntimeException
   * getDataBinder would throw. For a known id it ends instead in IllegalArgumentException, with
   * "Received: null" in the message.
   */
  public final ViewDataBinding internalGetViewDataBinder0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the local id produced by INTERNAL_LAYOUT_ID_LOOKUP, so a caller must
    // translate layoutId first, as getDataBinder does.
    switch(localizedLayoutId) {
      // Id 101 is the lowest id handled here: (101 - 1) / 50 = 2.
      case  LAYOUT_LAYOUTMAINPARKINGSPOT: {
        // The tag for 101 must be "layout/layout_main_parking_spot_0". The repeated "layout" comes
        // from the layout name starting with layout_, not from a separate rule.
        if ("layout/layout_main_parking_spot_0".equals(tag)) {
          return new LayoutMainParkingSpotBinding(component, view);
        }
        // A wrong but non-null tag throws immediately, and no other case or group is tried.
        throw new IllegalArgumentException("The tag for layout_main_parking_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMONTHCARD: {
        if ("layout/layout_month_card_0".equals(tag)) {
          return new LayoutMonthCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_month_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARKSERVICEITEM: {
        if ("layout/layout_park_service_item_0".equals(tag)) {
          return new LayoutParkServiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_park_service_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARKINGRECORDITEM: {
        if ("layout/layout_parking_record_item_0".equals(tag)) {
          return new LayoutParkingRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_parking_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYCARD: {
        if ("layout/layout_pay_card_0".equals(tag)) {
          return new LayoutPayCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_card is invalid. Received: " + tag);
      }
      // Id 106, layout_payment_record_item, is distinct from activity_payment_record at 48, which
      // has its own case in group 0 and its own class.
      case  LAYOUT_LAYOUTPAYMENTRECORDITEM: {
        if ("layout/layout_payment_record_item_0".equals(tag)) {
          return new LayoutPaymentRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHLISTITEM: {
        if ("layout/layout_search_list_item_0".equals(tag)) {
          return new LayoutSearchListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDETAILREFUND: {
        if ("layout/list_item_detail_refund_0".equals(tag)) {
          return new ListItemDetailRefundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_detail_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMYPARKINGCARD: {
        if ("layout/list_item_my_parking_card_0".equals(tag)) {
          return new ListItemMyParkingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_my_parking_card is invalid. Received: " + tag);
      }
      // Id 110: (110 - 1) / 50 = 2, so it is handled here rather than in getDataBinder's inline
      // switches.
      case  LAYOUT_MELAYOUT: {
        if ("layout/me_layout_0".equals(tag)) {
          return new MeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for me_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHCARDCATEGORYITEMLAYOUT: {
        if ("layout/month_card_category_item_layout_0".equals(tag)) {
          return new MonthCardCategoryItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_category_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHCARDORDERCARITEM: {
        if ("layout/month_card_order_car_item_0".equals(tag)) {
          return new MonthCardOrderCarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_order_car_item is invalid. Received: " + tag);
      }
      // Ids 111 to 118 carry the month_card_ prefix, and each case builds its own class. Ids 112
      // and 113 differ only after "month_card_order_", and the whole-string comparison keeps them
      // apart.
      case  LAYOUT_MONTHCARDORDERITEMLAYOUT: {
        if ("layout/month_card_order_item_layout_0".equals(tag)) {
          return new MonthCardOrderItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_order_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHCARDPARKTIMELAYOUT: {
        if ("layout/month_card_park_time_layout_0".equals(tag)) {
          return new MonthCardParkTimeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_park_time_layout is invalid. Received: " + tag);
      }
      // Id 115's tag reads parking_service_recycle, while id 117's reads service_parking_recycle
      // and id 118's uses recycler. Word order and spelling are part of the exact string each case
      // expects.
      case  LAYOUT_MONTHCARDPARKINGSERVICERECYCLEITEM: {
        if ("layout/month_card_parking_service_recycle_item_0".equals(tag)) {
          return new MonthCardParkingServiceRecycleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_parking_service_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHCARDSEARCHPARKINGLISTITEM: {
        if ("layout/month_card_search_parking_list_item_0".equals(tag)) {
          return new MonthCardSearchParkingListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_search_parking_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHCARDSERVICEPARKINGRECYCLEITEM: {
        if ("layout/month_card_service_parking_recycle_item_0".equals(tag)) {
          return new MonthCardServiceParkingRecycleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_service_parking_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHCARDSERVICERECYCLERITEM: {
        if ("layout/month_card_service_recycler_item_0".equals(tag)) {
          return new MonthCardServiceRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_card_service_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYINROADPAYCARDRECYCLERITEM: {
        if ("layout/my_inroad_pay_card_recycler_item_0".equals(tag)) {
          return new MyInroadPayCardRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_inroad_pay_card_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYMONTHSERVICEITEM: {
        if ("layout/my_month_service_item_0".equals(tag)) {
          return new MyMonthServiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_month_service_item is invalid. Received: " + tag);
      }
      // Id 121: (121 - 1) / 50 = 2.
      case  LAYOUT_MYMONTHSERVICELAYOUT: {
        if ("layout/my_month_service_layout_0".equals(tag)) {
          // The class name ends in 2, while id 120 above builds MyMonthServiceItemBinding with no
          // suffix. The tags keep the plain layout names in both cases.
          return new MyMonthServiceLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_month_service_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSMOREIMAGERECYCLERITEM: {
        if ("layout/news_more_image_recycler_item_0".equals(tag)) {
          return new NewsMoreImageRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for news_more_image_recycler_item is invalid. Received: " + tag);
      }
      // Ids 122 to 125 are four news_* item layouts. Each case expects its own tag, so a view
      // inflated from one cannot be bound with another's class.
      case  LAYOUT_NEWSNOIMAGERECYCLERITEM: {
        if ("layout/news_no_image_recycler_item_0".equals(tag)) {
          return new NewsNoImageRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for news_no_image_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSPHOTORECYCLERITEM: {
        if ("layout/news_photo_recycler_item_0".equals(tag)) {
          return new NewsPhotoRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for news_photo_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSSINGLEIMAGERECYCLERITEM: {
        if ("layout/news_single_image_recycler_item_0".equals(tag)) {
          return new NewsSingleImageRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for news_single_image_recycler_item is invalid. Received: " + tag);
      }
      // Id 126 is no_more_layout, whose name is a suffix of comment_no_more_layout at 76. The
      // overlap does not matter because tags are compared whole.
      case  LAYOUT_NOMORELAYOUT: {
        if ("layout/no_more_layout_0".equals(tag)) {
          return new NoMoreLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_more_layout is invalid. Received: " + tag);
      }
      // Id 127: (127 - 1) / 50 = 2.
      case  LAYOUT_OPENFREEPWDLAYOUT: {
        if ("layout/open_free_pwd_layout_0".equals(tag)) {
          // This class and the one for id 128 below both end in 2 after Binding. The tags use the
          // layout names without it.
          return new OpenFreePwdLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for open_free_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OPENFREEPWDSUCCESSLAYOUT: {
        if ("layout/open_free_pwd_success_layout_0".equals(tag)) {
          return new OpenFreePwdSuccessLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for open_free_pwd_success_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERITEMLAYOUT: {
        if ("layout/order_item_layout_0".equals(tag)) {
          return new OrderItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERLISTLAYOUT: {
        if ("layout/order_list_layout_0".equals(tag)) {
          return new OrderListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OTHERMYINROADPAYCARDRECYCLERITEM: {
        if ("layout/other_my_inroad_pay_card_recycler_item_0".equals(tag)) {
          return new OtherMyInroadPayCardRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for other_my_inroad_pay_card_recycler_item is invalid. Received: " + tag);
      }
      // Id 132, park_layer_list_item, comes before park_list_item at 133 in the numbering. Only
      // the value of the constant decides which case runs, not the order of the cases in the
      // switch.
      case  LAYOUT_PARKLAYERLISTITEM: {
        if ("layout/park_layer_list_item_0".equals(tag)) {
          return new ParkLayerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for park_layer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARKLISTITEM: {
        if ("layout/park_list_item_0".equals(tag)) {
          return new ParkListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for park_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARKINGRECORDINFOITEM: {
        if ("layout/parking_record_info_item_0".equals(tag)) {
          return new ParkingRecordInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for parking_record_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARKINGRECORDLISTITEMDISCOUNT: {
        if ("layout/parking_record_list_item_discount_0".equals(tag)) {
          return new ParkingRecordListItemDiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for parking_record_list_item_discount is invalid. Received: " + tag);
      }
      // Id 136, pay_card_recycler_item, is distinct from my_inroad_pay_card_recycler_item at 119
      // and other_my_inroad_pay_card_recycler_item at 131. Each has its own case and class in this
      // switch.
      case  LAYOUT_PAYCARDRECYCLERITEM: {
        if ("layout/pay_card_recycler_item_0".equals(tag)) {
          return new PayCardRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_card_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMONTHDETAILLAYOUT: {
        if ("layout/payment_month_detail_layout_0".equals(tag)) {
          return new PaymentMonthDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_month_detail_layout is invalid. Received: " + tag);
      }
      // Ids 138 and 139 share the print_receipt_list_ prefix, and both sit in group 2: (138 - 1) /
      // 50 = 2 and (139 - 1) / 50 = 2.
      case  LAYOUT_PRINTRECEIPTLISTCONTENTITEM: {
        if ("layout/print_receipt_list_content_item_0".equals(tag)) {
          return new PrintReceiptListContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for print_receipt_list_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRINTRECEIPTLISTMONTHITEM: {
        if ("layout/print_receipt_list_month_item_0".equals(tag)) {
          return new PrintReceiptListMonthItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for print_receipt_list_month_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPAIRSHOPLISTITEM: {
        if ("layout/repair_shop_list_item_0".equals(tag)) {
          return new RepairShopListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_shop_list_item is invalid. Received: " + tag);
      }
      // Id 141, select_pay_car_item, is a different layout from activity_select_pay_car at 55 in
      // group 1. A view carrying either tag binds only under its own local id.
      case  LAYOUT_SELECTPAYCARITEM: {
        if ("layout/select_pay_car_item_0".equals(tag)) {
          return new SelectPayCarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_pay_car_item is invalid. Received: " + tag);
      }
      // Id 142: (142 - 1) / 50 = 2. "selfhelp" is one word both in the tag here and in the
      // InnerLayoutIdLookup key.
      case  LAYOUT_SELFHELPPAYMENTLAYOUT: {
        if ("layout/selfhelp_payment_layout_0".equals(tag)) {
          return new SelfhelpPaymentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selfhelp_payment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SMSVERIFICATIONLAYOUT: {
        if ("layout/sms_verification_layout_0".equals(tag)) {
          return new SmsVerificationLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_verification_layout is invalid. Received: " + tag);
      }
      // Id 144: (144 - 1) / 50 = 2.
      case  LAYOUT_TITLELAYOUT: {
        if ("layout/title_layout_0".equals(tag)) {
          return new TitleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICCOMMENTITEMLAYOUT: {
        if ("layout/topic_comment_item_layout_0".equals(tag)) {
          return new TopicCommentItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_comment_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICDETAILCOMMENTLAYOUT: {
        if ("layout/topic_detail_comment_layout_0".equals(tag)) {
          return new TopicDetailCommentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_detail_comment_layout is invalid. Received: " + tag);
      }
      // Ids 146 and 147 share the topic_detail_ prefix, and the full tag decides between them.
      case  LAYOUT_TOPICDETAILLAYOUT: {
        if ("layout/topic_detail_layout_0".equals(tag)) {
          return new TopicDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICLISTITEMLAYOUT: {
        if ("layout/topic_list_item_layout_0".equals(tag)) {
          return new TopicListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICSUPPORTUSERITEM: {
        if ("layout/topic_support_user_item_0".equals(tag)) {
          return new TopicSupportUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_support_user_item is invalid. Received: " + tag);
      }
      // Id 150 is the last case here: (150 - 1) / 50 = 2. Id 151 would give 3 and is handled in
      // getDataBinder's last inline switch instead.
      case  LAYOUT_VERIFYBANKCARDLAYOUT: {
        if ("layout/verify_bank_card_layout_0".equals(tag)) {
          return new VerifyBankCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_bank_card_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case, such as one outside 101 to 150 from a direct caller.
    // Through getDataBinder, every id in that range has a case, so this null is not produced
    // there.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null when views is null or empty, or when layoutId is
   * not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it reads only the first view's tag and
   * throws RuntimeException if that tag is null; otherwise it also returns null, because no layout
   * in this mapper has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the table lookup, so views[0] below is never read out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view form: an R.layout value missing from the table
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on views[1] onward are not read.
      final Object tag = views[0].getTag();
      // For a known layout, an untagged first view throws just as in the single-view form. This is
      // the only outcome of this method other than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so for a tagged first view the result is null
    // whatever layoutId is.
    return null;
  }

  /**
   * Returns a new one-element list holding a new instance of the baseAdapters mapper on each call.
   * Nothing here keeps the list, so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class is also called DataBinderMapperImpl;
    // the simple name here would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name for the given id in InnerBrLookup. The first call here triggers that holder
   * class's static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so every id other than BR._all yields null
    // rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The reverse of the tag checks in getDataBinder. It turns a tag string such as
   * "layout/home_layout_0" into the R.layout value stored for it, or 0 when the tag is null or
   * unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup. HashMap accepts a null key, so without this test a null tag
    // would simply miss and give 0 anyway; the early return also keeps InnerLayoutIdLookup from
    // being initialized for it.
    if (tag == null) {
      return 0;
    }
    // The first call to reach this line initializes InnerLayoutIdLookup and fills its 155 entries;
    // later calls only look up. A tag that differs in case, such as "LAYOUT/home_layout_0",
    // misses, because HashMap compares String keys with equals.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, since unboxing a null Integer would throw
    // NullPointerException. As in INTERNAL_LAYOUT_ID_LOOKUP, 0 means not found.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the id-to-name table. As a nested static class it is initialized the first time
   * sKeys is read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1, matching the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry maps BR._all to the string "_all", so convertBrIdToString names this one id
      // and returns null for any other.
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * Holder for the tag-to-R.layout map that getLayoutId reads. It is initialized on first access
   * to sKeys, not when the outer class is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Given 155 as initial capacity, HashMap rounds its table up to 256 buckets, with a resize
     * threshold of 256 × 0.75 = 192, so the 155 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(155);

    static {
      // Each key is the exact tag string that the matching case in getDataBinder or
      // internalGetViewDataBinder0 compares against. Each value is the R.layout value that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to the same local id; here, "layout/activity_add_car_0"
      // pairs with local id 1.
      sKeys.put("layout/activity_add_car_0", R.layout.activity_add_car);
      sKeys.put("layout/activity_add_car_license_0", R.layout.activity_add_car_license);
      sKeys.put("layout/activity_apollo_inroad_mc_order_detail_0", R.layout.activity_apollo_inroad_mc_order_detail);
      sKeys.put("layout/activity_apollo_inroad_mc_product_0", R.layout.activity_apollo_inroad_mc_product);
      sKeys.put("layout/activity_apollo_inroad_mc_submit_order_0", R.layout.activity_apollo_inroad_mc_submit_order);
      sKeys.put("layout/activity_arrearage_detail_0", R.layout.activity_arrearage_detail);
      sKeys.put("layout/activity_arrearage_single_detail_0", R.layout.activity_arrearage_single_detail);
      sKeys.put("layout/activity_boot_0", R.layout.activity_boot);
      sKeys.put("layout/activity_car_detail_0", R.layout.activity_car_detail);
      sKeys.put("layout/activity_car_parking_records_0", R.layout.activity_car_parking_records);
      sKeys.put("layout/activity_closing_real_name_authentication_0", R.layout.activity_closing_real_name_authentication);
      sKeys.put("layout/activity_comment_detail_0", R.layout.activity_comment_detail);
      sKeys.put("layout/activity_consume_record_detail_0", R.layout.activity_consume_record_detail);
      sKeys.put("layout/activity_consume_records_0", R.layout.activity_consume_records);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_coupon_parking_list_0", R.layout.activity_coupon_parking_list);
      sKeys.put("layout/activity_coupons_list_0", R.layout.activity_coupons_list);
      sKeys.put("layout/activity_deduct_detail_0", R.layout.activity_deduct_detail);
      sKeys.put("layout/activity_edit_identity_info_0", R.layout.activity_edit_identity_info);
      sKeys.put("layout/activity_get_invoice_0", R.layout.activity_get_invoice);
      sKeys.put("layout/activity_in_road_month_card_fee_detail_0", R.layout.activity_in_road_month_card_fee_detail);
      sKeys.put("layout/activity_in_road_pay_card_category_0", R.layout.activity_in_road_pay_card_category);
      sKeys.put("layout/activity_in_road_pay_card_order_fee_detail_0", R.layout.activity_in_road_pay_card_order_fee_detail);
      sKeys.put("layout/activity_in_road_pay_card_submit_order_0", R.layout.activity_in_road_pay_card_submit_order);
      // The in_road and inroad keys are different strings, so each spelling resolves to its own
      // R.layout value, and a tag with the wrong spelling gets 0 from getLayoutId.
      sKeys.put("layout/activity_inroad_month_card_0", R.layout.activity_inroad_month_card);
      sKeys.put("layout/activity_inroad_month_card_category_0", R.layout.activity_inroad_month_card_category);
      sKeys.put("layout/activity_inroad_month_card_detail_0", R.layout.activity_inroad_month_card_detail);
      sKeys.put("layout/activity_inroad_month_card_order_detail_0", R.layout.activity_inroad_month_card_order_detail);
      sKeys.put("layout/activity_inroad_month_card_submit_order_0", R.layout.activity_inroad_month_card_submit_order);
      sKeys.put("layout/activity_inroad_pay_card_0", R.layout.activity_inroad_pay_card);
      sKeys.put("layout/activity_invoice_list_0", R.layout.activity_invoice_list);
      sKeys.put("layout/activity_month_card_service_0", R.layout.activity_month_card_service);
      sKeys.put("layout/activity_month_card_service_detail_0", R.layout.activity_month_card_service_detail);
      sKeys.put("layout/activity_month_card_service_search_0", R.layout.activity_month_card_service_search);
      sKeys.put("layout/activity_month_card_service_submit_order_0", R.layout.activity_month_card_service_submit_order);
      sKeys.put("layout/activity_my_comment_0", R.layout.activity_my_comment);
      sKeys.put("layout/activity_my_order_list_0", R.layout.activity_my_order_list);
      sKeys.put("layout/activity_news_list_0", R.layout.activity_news_list);
      sKeys.put("layout/activity_offline_order_detail_0", R.layout.activity_offline_order_detail);
      sKeys.put("layout/activity_other_in_road_pay_card_category_0", R.layout.activity_other_in_road_pay_card_category);
      sKeys.put("layout/activity_other_inroad_pay_card_0", R.layout.activity_other_inroad_pay_card);
      sKeys.put("layout/activity_parking_msg_0", R.layout.activity_parking_msg);
      sKeys.put("layout/activity_parking_record_detail_0", R.layout.activity_parking_record_detail);
      sKeys.put("layout/activity_parking_records_0", R.layout.activity_parking_records);
      sKeys.put("layout/activity_parking_records_discount_0", R.layout.activity_parking_records_discount);
      sKeys.put("layout/activity_parking_records_submit_order_0", R.layout.activity_parking_records_submit_order);
      sKeys.put("layout/activity_payment_detail_0", R.layout.activity_payment_detail);
      sKeys.put("layout/activity_payment_record_0", R.layout.activity_payment_record);
      sKeys.put("layout/activity_prepay_order_detail_0", R.layout.activity_prepay_order_detail);
      sKeys.put("layout/activity_reservation_payment_0", R.layout.activity_reservation_payment);
      // From here the keys belong to layouts with local ids 51 to 100, although this map stores
      // only R.layout values and knows nothing of the groups.
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_park_0", R.layout.activity_search_park);
      sKeys.put("layout/activity_select_car_0", R.layout.activity_select_car);
      sKeys.put("layout/activity_select_group_0", R.layout.activity_select_group);
      sKeys.put("layout/activity_select_pay_car_0", R.layout.activity_select_pay_car);
      sKeys.put("layout/activity_setting_invoice_info_0", R.layout.activity_setting_invoice_info);
      sKeys.put("layout/activity_topic_comment_list_0", R.layout.activity_topic_comment_list);
      sKeys.put("layout/activity_topic_detail_0", R.layout.activity_topic_detail);
      sKeys.put("layout/activity_topic_list_0", R.layout.activity_topic_list);
      sKeys.put("layout/activity_verify_question_order_0", R.layout.activity_verify_question_order);
      sKeys.put("layout/activity_view_invoice_detail_0", R.layout.activity_view_invoice_detail);
      sKeys.put("layout/add_bank_card_layout_0", R.layout.add_bank_card_layout);
      sKeys.put("layout/add_photo_select_item_0", R.layout.add_photo_select_item);
      sKeys.put("layout/apollo_month_card_order_item_layout_0", R.layout.apollo_month_card_order_item_layout);
      sKeys.put("layout/apollo_month_card_product_item_0", R.layout.apollo_month_card_product_item);
      sKeys.put("layout/balance_detail_layout_0", R.layout.balance_detail_layout);
      sKeys.put("layout/balance_list_item_0", R.layout.balance_list_item);
      sKeys.put("layout/balance_list_layout_0", R.layout.balance_list_layout);
      sKeys.put("layout/bandcard_layout_0", R.layout.bandcard_layout);
      sKeys.put("layout/bank_card_detail_layout_0", R.layout.bank_card_detail_layout);
      // Both key and value use the plain layout name; the trailing 2 appears only in the binding
      // class chosen for local id 71.
      sKeys.put("layout/car_identity_tip_layout_0", R.layout.car_identity_tip_layout);
      sKeys.put("layout/car_info_layout_0", R.layout.car_info_layout);
      sKeys.put("layout/car_item_layout_0", R.layout.car_item_layout);
      sKeys.put("layout/choose_pay_way_recycle_item_0", R.layout.choose_pay_way_recycle_item);
      sKeys.put("layout/comment_item_layout_0", R.layout.comment_item_layout);
      sKeys.put("layout/comment_no_more_layout_0", R.layout.comment_no_more_layout);
      sKeys.put("layout/coupon_item_layout_0", R.layout.coupon_item_layout);
      sKeys.put("layout/dialog_car_identity_info_layout_0", R.layout.dialog_car_identity_info_layout);
      sKeys.put("layout/dialog_developer_0", R.layout.dialog_developer);
      sKeys.put("layout/dialog_pic_viewer_0", R.layout.dialog_pic_viewer);
      sKeys.put("layout/fragment_location_0", R.layout.fragment_location);
      sKeys.put("layout/fragment_single_bubble_0", R.layout.fragment_single_bubble);
      sKeys.put("layout/fragment_zoom_0", R.layout.fragment_zoom);
      sKeys.put("layout/home_arreages_fee_layout_0", R.layout.home_arreages_fee_layout);
      sKeys.put("layout/home_layout_0", R.layout.home_layout);
      sKeys.put("layout/home_menu_item_0", R.layout.home_menu_item);
      sKeys.put("layout/home_parking_fee_layout_0", R.layout.home_parking_fee_layout);
      sKeys.put("layout/home_parking_spots_layout_0", R.layout.home_parking_spots_layout);
      sKeys.put("layout/home_tab_item_0", R.layout.home_tab_item);
      sKeys.put("layout/home_topic_layout_0", R.layout.home_topic_layout);
      sKeys.put("layout/invoice_detail_item_layout_0", R.layout.invoice_detail_item_layout);
      sKeys.put("layout/invoice_detail_layout_0", R.layout.invoice_detail_layout);
      sKeys.put("layout/invoice_history_layout_0", R.layout.invoice_history_layout);
      sKeys.put("layout/invoice_hostory_item_layout_0", R.layout.invoice_hostory_item_layout);
      sKeys.put("layout/layout_arrearage_detail_item_0", R.layout.layout_arrearage_detail_item);
      sKeys.put("layout/layout_arrearage_offline_detail_item_0", R.layout.layout_arrearage_offline_detail_item);
      sKeys.put("layout/layout_consume_record_item_0", R.layout.layout_consume_record_item);
      sKeys.put("layout/layout_footer_no_more_0", R.layout.layout_footer_no_more);
      sKeys.put("layout/layout_grid_image_item_0", R.layout.layout_grid_image_item);
      sKeys.put("layout/layout_item_parking_msg_0", R.layout.layout_item_parking_msg);
      // Keys from here belong to layouts whose local ids, 101 to 150, are handled by
      // internalGetViewDataBinder0.
      sKeys.put("layout/layout_main_parking_spot_0", R.layout.layout_main_parking_spot);
      sKeys.put("layout/layout_month_card_0", R.layout.layout_month_card);
      sKeys.put("layout/layout_park_service_item_0", R.layout.layout_park_service_item);
      sKeys.put("layout/layout_parking_record_item_0", R.layout.layout_parking_record_item);
      sKeys.put("layout/layout_pay_card_0", R.layout.layout_pay_card);
      sKeys.put("layout/layout_payment_record_item_0", R.layout.layout_payment_record_item);
      sKeys.put("layout/layout_search_list_item_0", R.layout.layout_search_list_item);
      sKeys.put("layout/list_item_detail_refund_0", R.layout.list_item_detail_refund);
      sKeys.put("layout/list_item_my_parking_card_0", R.layout.list_item_my_parking_card);
      sKeys.put("layout/me_layout_0", R.layout.me_layout);
      sKeys.put("layout/month_card_category_item_layout_0", R.layout.month_card_category_item_layout);
      sKeys.put("layout/month_card_order_car_item_0", R.layout.month_card_order_car_item);
      sKeys.put("layout/month_card_order_item_layout_0", R.layout.month_card_order_item_layout);
      sKeys.put("layout/month_card_park_time_layout_0", R.layout.month_card_park_time_layout);
      sKeys.put("layout/month_card_parking_service_recycle_item_0", R.layout.month_card_parking_service_recycle_item);
      sKeys.put("layout/month_card_search_parking_list_item_0", R.layout.month_card_search_parking_list_item);
      sKeys.put("layout/month_card_service_parking_recycle_item_0", R.layout.month_card_service_parking_recycle_item);
      sKeys.put("layout/month_card_service_recycler_item_0", R.layout.month_card_service_recycler_item);
      sKeys.put("layout/my_inroad_pay_card_recycler_item_0", R.layout.my_inroad_pay_card_recycler_item);
      sKeys.put("layout/my_month_service_item_0", R.layout.my_month_service_item);
      sKeys.put("layout/my_month_service_layout_0", R.layout.my_month_service_layout);
      sKeys.put("layout/news_more_image_recycler_item_0", R.layout.news_more_image_recycler_item);
      sKeys.put("layout/news_no_image_recycler_item_0", R.layout.news_no_image_recycler_item);
      sKeys.put("layout/news_photo_recycler_item_0", R.layout.news_photo_recycler_item);
      sKeys.put("layout/news_single_image_recycler_item_0", R.layout.news_single_image_recycler_item);
      sKeys.put("layout/no_more_layout_0", R.layout.no_more_layout);
      sKeys.put("layout/open_free_pwd_layout_0", R.layout.open_free_pwd_layout);
      sKeys.put("layout/open_free_pwd_success_layout_0", R.layout.open_free_pwd_success_layout);
      sKeys.put("layout/order_item_layout_0", R.layout.order_item_layout);
      sKeys.put("layout/order_list_layout_0", R.layout.order_list_layout);
      sKeys.put("layout/other_my_inroad_pay_card_recycler_item_0", R.layout.other_my_inroad_pay_card_recycler_item);
      sKeys.put("layout/park_layer_list_item_0", R.layout.park_layer_list_item);
      sKeys.put("layout/park_list_item_0", R.layout.park_list_item);
      sKeys.put("layout/parking_record_info_item_0", R.layout.parking_record_info_item);
      sKeys.put("layout/parking_record_list_item_discount_0", R.layout.parking_record_list_item_discount);
      sKeys.put("layout/pay_card_recycler_item_0", R.layout.pay_card_recycler_item);
      sKeys.put("layout/payment_month_detail_layout_0", R.layout.payment_month_detail_layout);
      sKeys.put("layout/print_receipt_list_content_item_0", R.layout.print_receipt_list_content_item);
      sKeys.put("layout/print_receipt_list_month_item_0", R.layout.print_receipt_list_month_item);
      sKeys.put("layout/repair_shop_list_item_0", R.layout.repair_shop_list_item);
      sKeys.put("layout/select_pay_car_item_0", R.layout.select_pay_car_item);
      sKeys.put("layout/selfhelp_payment_layout_0", R.layout.selfhelp_payment_layout);
      sKeys.put("layout/sms_verification_layout_0", R.layout.sms_verification_layout);
      sKeys.put("layout/title_layout_0", R.layout.title_layout);
      sKeys.put("layout/topic_comment_item_layout_0", R.layout.topic_comment_item_layout);
      sKeys.put("layout/topic_detail_comment_layout_0", R.layout.topic_detail_comment_layout);
      sKeys.put("layout/topic_detail_layout_0", R.layout.topic_detail_layout);
      sKeys.put("layout/topic_list_item_layout_0", R.layout.topic_list_item_layout);
      sKeys.put("layout/topic_support_user_item_0", R.layout.topic_support_user_item);
      sKeys.put("layout/verify_bank_card_layout_0", R.layout.verify_bank_card_layout);
      // The last five keys are the group 3 layouts, local ids 151 to 155.
      sKeys.put("layout/wallet_bill_detail_layout_0", R.layout.wallet_bill_detail_layout);
      sKeys.put("layout/wallet_bill_list_item_0", R.layout.wallet_bill_list_item);
      sKeys.put("layout/wallet_bill_list_layout_0", R.layout.wallet_bill_list_layout);
      sKeys.put("layout/wallet_bill_list_month_item_0", R.layout.wallet_bill_list_month_item);
      // With this put the map holds 155 distinct keys, one for each tag string used in the
      // getDataBinder cases, so no put replaces an earlier one.
      sKeys.put("layout/wash_car_repair_shops_layout_0", R.layout.wash_car_repair_shops_layout);
    }
  }
}

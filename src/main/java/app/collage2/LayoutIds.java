/*
 * Gathers Android resource ids for layouts and views into public static int fields that other
 * classes read by name. The first run, from layouta to layoutS2, stores integer literals in
 * strictly ascending numeric order that are not tied to R; the second run copies R.layout and R.id
 * values when the class is first initialized. Several fields in the second run are aliases:
 * different names copying the same R entry, or names pointing at an id called something else. No
 * field is final, so any caller can overwrite a value and every later reader sees the change.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/**
 * Declared abstract and reached only through its static fields; Java runs the field initializers
 * in textual order on first access, and since none reads another field, reordering them changes no
 * value.
 */
public abstract class LayoutIds {
    /**
     * Each literal is stored exactly as written and not read from R, so regenerating R does not
     * change these values.
     */
    public static int layouta = 2131230727;
    public static int layoutb = 2131230792;
    public static int layoutc = 2131230794;
    public static int layoutd = 2131230795;
    public static int layoute = 2131230797;
    public static int layoutf = 2131230798;
    public static int layoutg = 2131230799;
    public static int layouth = 2131230800;
    public static int layouti = 2131230801;
    public static int layoutj = 2131230802;
    public static int layoutk = 2131230806;
    public static int layoutl = 2131230812;
    public static int layoutm = 2131230815;
    public static int layoutn = 2131230821;
    public static int layouto = 2131230822;
    public static int layoutp = 2131230823;
    public static int layoutq = 2131230824;
    public static int layoutr = 2131230825;
    public static int layouts = 2131230826;
    public static int layoutt = 2131230827;
    public static int layoutu = 2131230828;
    public static int layoutv = 2131230829;
    public static int layoutw = 2131230830;
    public static int layoutx = 2131230831;
    public static int layouty = 2131230832;
    public static int layoutz = 2131230840;
    public static int layoutA = 2131230841;
    public static int layoutB = 2131230842;
    public static int layoutC = 2131230843;
    public static int layoutD = 2131230849;
    /**
     * E, and further down T, z0, O0, P0, h1, E1 and l2, lack the layout prefix yet are plain
     * literals in the same ascending run; callers must use these exact names.
     */
    public static int E = 2131230850;
    public static int layoutF = 2131230851;
    public static int layoutG = 2131230852;
    public static int layoutH = 2131230853;
    public static int layoutI = 2131230854;
    public static int layoutJ = 2131230855;
    public static int layoutK = 2131230856;
    public static int layoutL = 2131230857;
    public static int layoutM = 2131230858;
    public static int layoutN = 2131230877;
    public static int layoutO = 2131230878;
    public static int layoutP = 2131230879;
    public static int layoutQ = 2131230891;
    public static int layoutR = 2131230906;
    public static int layoutS = 2131230908;
    /**
     * T continues the run one above its neighbour: layoutS is 2131230908 and T is 2131230909.
     */
    public static int T = 2131230909;
    public static int layoutU = 2131230910;
    public static int layoutV = 2131230912;
    public static int layoutW = 2131230914;
    public static int layoutX = 2131230915;
    public static int layoutY = 2131230916;
    public static int layoutZ = 2131230917;
    /**
     * Names restart at a with the suffix 0 after layoutZ; the suffix only extends the naming while
     * values keep rising, e.g. layoutZ 2131230917 then layouta0 2131230920.
     */
    public static int layouta0 = 2131230920;
    public static int layoutb0 = 2131230928;
    public static int layoutc0 = 2131230929;
    public static int layoutd0 = 2131230933;
    public static int layoute0 = 2131230934;
    public static int layoutf0 = 2131230936;
    public static int layoutg0 = 2131230937;
    public static int layouth0 = 2131230948;
    public static int layouti0 = 2131230949;
    public static int layoutj0 = 2131230950;
    public static int layoutk0 = 2131230951;
    public static int layoutl0 = 2131230952;
    public static int layoutm0 = 2131230969;
    public static int layoutn0 = 2131230970;
    public static int layouto0 = 2131230991;
    public static int layoutp0 = 2131230992;
    public static int layoutq0 = 2131230993;
    public static int layoutr0 = 2131231000;
    public static int layouts0 = 2131231001;
    public static int layoutt0 = 2131231007;
    public static int layoutu0 = 2131231008;
    public static int layoutv0 = 2131231022;
    public static int layoutw0 = 2131231025;
    public static int layoutx0 = 2131231026;
    public static int layouty0 = 2131231027;
    /**
     * z0 sits between layouty0 (2131231027) and layoutA0 (2131231029), one apart from each.
     */
    public static int z0 = 2131231028;
    public static int layoutA0 = 2131231029;
    public static int layoutB0 = 2131231030;
    public static int layoutC0 = 2131231036;
    public static int layoutD0 = 2131231041;
    public static int layoutE0 = 2131231042;
    public static int layoutF0 = 2131231048;
    public static int layoutG0 = 2131231050;
    public static int layoutH0 = 2131231053;
    public static int layoutI0 = 2131231054;
    public static int layoutJ0 = 2131231058;
    public static int layoutK0 = 2131231059;
    public static int layoutL0 = 2131231072;
    public static int layoutM0 = 2131231073;
    public static int layoutN0 = 2131231074;
    /**
     * O0 and P0 are consecutive, 2131231075 and 2131231076, between layoutN0 and layoutQ0.
     */
    public static int O0 = 2131231075;
    public static int P0 = 2131231076;
    public static int layoutQ0 = 2131231077;
    public static int layoutR0 = 2131231078;
    public static int layoutS0 = 2131231079;
    public static int layoutT0 = 2131231080;
    public static int layoutU0 = 2131231081;
    public static int layoutV0 = 2131231082;
    public static int layoutW0 = 2131231083;
    public static int layoutX0 = 2131231084;
    public static int layoutY0 = 2131231085;
    public static int layoutZ0 = 2131231086;
    /**
     * The suffix 1 round begins here and runs through layoutZ1; h1 and E1 within it lack the
     * prefix.
     */
    public static int layouta1 = 2131231087;
    public static int layoutb1 = 2131231088;
    public static int layoutc1 = 2131231089;
    public static int layoutd1 = 2131231090;
    public static int layoute1 = 2131231095;
    public static int layoutf1 = 2131231097;
    public static int layoutg1 = 2131231098;
    public static int h1 = 2131231104;
    public static int layouti1 = 2131231111;
    public static int layoutj1 = 2131231112;
    public static int layoutk1 = 2131231113;
    public static int layoutl1 = 2131231114;
    public static int layoutm1 = 2131231122;
    public static int layoutn1 = 2131231124;
    public static int layouto1 = 2131231126;
    public static int layoutp1 = 2131231129;
    public static int layoutq1 = 2131231132;
    public static int layoutr1 = 2131231135;
    public static int layouts1 = 2131231136;
    public static int layoutt1 = 2131231137;
    public static int layoutu1 = 2131231139;
    public static int layoutv1 = 2131231174;
    public static int layoutw1 = 2131231175;
    public static int layoutx1 = 2131231176;
    public static int layouty1 = 2131231177;
    public static int layoutz1 = 2131231215;
    public static int layoutA1 = 2131231218;
    public static int layoutB1 = 2131231220;
    public static int layoutC1 = 2131231232;
    public static int layoutD1 = 2131231233;
    public static int E1 = 2131231234;
    public static int layoutF1 = 2131231248;
    public static int layoutG1 = 2131231251;
    public static int layoutH1 = 2131231257;
    public static int layoutI1 = 2131231258;
    public static int layoutJ1 = 2131231263;
    public static int layoutK1 = 2131231264;
    public static int layoutL1 = 2131231265;
    public static int layoutM1 = 2131231268;
    public static int layoutN1 = 2131231269;
    public static int layoutO1 = 2131231270;
    public static int layoutP1 = 2131231271;
    public static int layoutQ1 = 2131231277;
    public static int layoutR1 = 2131231282;
    public static int layoutS1 = 2131231288;
    public static int layoutT1 = 2131231305;
    public static int layoutU1 = 2131231306;
    public static int layoutV1 = 2131231310;
    public static int layoutW1 = 2131231316;
    public static int layoutX1 = 2131231317;
    public static int layoutY1 = 2131231326;
    public static int layoutZ1 = 2131231328;
    /**
     * The suffix 2 round covers layouta2 to layoutS2, the last literal in the class; l2 within it
     * lacks the prefix.
     */
    public static int layouta2 = 2131231329;
    public static int layoutb2 = 2131231331;
    public static int layoutc2 = 2131231335;
    public static int layoutd2 = 2131231343;
    public static int layoute2 = 2131231362;
    public static int layoutf2 = 2131231363;
    public static int layoutg2 = 2131231364;
    public static int layouth2 = 2131231365;
    public static int layouti2 = 2131231366;
    public static int layoutj2 = 2131231367;
    public static int layoutk2 = 2131231368;
    public static int l2 = 2131231369;
    public static int layoutm2 = 2131231370;
    public static int layoutn2 = 2131231371;
    public static int layouto2 = 2131231372;
    public static int layoutp2 = 2131231373;
    public static int layoutq2 = 2131231374;
    public static int layoutr2 = 2131231375;
    public static int layouts2 = 2131231376;
    public static int layoutt2 = 2131231377;
    public static int layoutu2 = 2131231399;
    public static int layoutv2 = 2131231404;
    public static int layoutw2 = 2131231412;
    public static int layoutx2 = 2131231413;
    public static int layouty2 = 2131231414;
    public static int layoutz2 = 2131231418;
    public static int layoutA2 = 2131231419;
    public static int layoutB2 = 2131231420;
    public static int layoutC2 = 2131231421;
    public static int layoutD2 = 2131231428;
    public static int layoutE2 = 2131231429;
    public static int layoutF2 = 2131231435;
    public static int layoutG2 = 2131231437;
    public static int layoutH2 = 2131231438;
    public static int layoutI2 = 2131231441;
    public static int layoutJ2 = 2131231453;
    public static int layoutK2 = 2131231454;
    public static int layoutL2 = 2131231455;
    public static int layoutM2 = 2131231465;
    public static int layoutN2 = 2131231474;
    public static int layoutO2 = 2131231479;
    public static int layoutP2 = 2131231480;
    public static int layoutQ2 = 2131231490;
    public static int layoutR2 = 2131231491;
    public static int layoutS2 = 2131231493;
    /**
     * From here each field copies an R value at class initialization; DIALOG_LAYOUT and
     * activityMain hold R.layout ids while most later fields hold R.id view ids, so a field has to
     * go to the matching API, a layout id to inflation and a view id to findViewById.
     */
    public static int DIALOG_LAYOUT = R.layout.slot_dialog_layout;
    public static int activityMain = R.layout.activity_main;
    /**
     * adContainer, ad_container, adFrame and nativeAdContainer each copy their own R.id entry, so
     * names that look alike can still hold different values; pass the one matching the id used in
     * the layout.
     */
    public static int adContainer = R.id.adContainer;
    public static int adFrame = R.id.adFrame;
    public static int ad_container = R.id.ad_container;
    /**
     * appIcon1 to appIcon3 and appName1 to appName3 match only by number in their names; each
     * copies a separate R.id entry.
     */
    public static int appIcon1 = R.id.appIcon1;
    public static int appIcon2 = R.id.appIcon2;
    public static int appIcon3 = R.id.appIcon3;
    public static int appName1 = R.id.appName1;
    public static int appName2 = R.id.appName2;
    public static int appName3 = R.id.appName3;
    public static int appSettingsButton = R.id.appSettingsButton;
    /**
     * background, collageBackground and main_layout all copy R.id.main_layout, so the three hold
     * one value and find the same view; a change to that id in R moves all three together.
     */
    public static int background = R.id.main_layout;
    /**
     * btn_complete copies R.id.effectTab rather than an id of its own name; iv_exit, iv_objects,
     * ll_layout, ll_rotate, ll_share, ll_text and text_panel likewise point at differently named
     * tab or button ids, so trace these views by the R name on the right.
     */
    public static int btn_complete = R.id.effectTab;
    public static int cancel_button = R.id.cancel_button;
    public static int categoryList = R.id.categoryList;
    /**
     * There are six cellImage ids but seven slotImage and slotTouch ids, so a loop over one group
     * must use that group's own count.
     */
    public static int cellImage1 = R.id.cellImage1;
    public static int cellImage2 = R.id.cellImage2;
    public static int cellImage3 = R.id.cellImage3;
    public static int cellImage4 = R.id.cellImage4;
    public static int cellImage5 = R.id.cellImage5;
    public static int cellImage6 = R.id.cellImage6;
    public static int closeButton = R.id.closeButton;
    /**
     * Second of the three aliases of R.id.main_layout.
     */
    public static int collageBackground = R.id.main_layout;
    public static int consentProgressBar = R.id.consentProgressBar;
    public static int consentProgressContainer = R.id.consentProgressContainer;
    public static int contentLayout = R.id.contentLayout;
    public static int contentRoot = R.id.contentRoot;
    public static int creationsCard = R.id.creationsCard;
    /**
     * cancel_button and delete_button copy different R.id entries from dialogCancel and
     * dialogDelete below, so each pair holds two distinct values.
     */
    public static int delete_button = R.id.delete_button;
    public static int developerCard = R.id.developerCard;
    public static int dialogCancel = R.id.dialogCancel;
    public static int dialogClose = R.id.dialogClose;
    public static int dialogDelete = R.id.dialogDelete;
    public static int dialogHiddenSection = R.id.dialogHiddenSection;
    /**
     * Several names come in a Tile form and a _button form (facebookTile and facebook_button, and
     * likewise instagram, twitter, whatsApp and home); each pair copies two distinct R.id entries,
     * so the two are not interchangeable.
     */
    public static int facebookTile = R.id.facebookTile;
    public static int facebook_button = R.id.facebook_button;
    public static int flipper = R.id.flipper;
    public static int fr_layout = R.id.fr_layout;
    public static int frameRecycler = R.id.frameRecycler;
    /**
     * frame_holderN copies layoutId(N+7): frame_holder1 holds the value of layoutId8 and
     * frame_holder7 that of layoutId14.
     */
    public static int frame_holder1 = R.id.layoutId8;
    public static int frame_holder2 = R.id.layoutId9;
    public static int frame_holder3 = R.id.layoutId10;
    public static int frame_holder4 = R.id.layoutId11;
    public static int frame_holder5 = R.id.layoutId12;
    public static int frame_holder6 = R.id.layoutId13;
    public static int frame_holder7 = R.id.layoutId14;
    /**
     * frame_imageN copies layoutIdN directly, e.g. frame_image5 equals layoutId5, so image ids
     * cover layoutId1 to layoutId7 and holder ids layoutId8 to layoutId14 without overlap.
     */
    public static int frame_image1 = R.id.layoutId1;
    public static int frame_image2 = R.id.layoutId2;
    public static int frame_image3 = R.id.layoutId3;
    public static int frame_image4 = R.id.layoutId4;
    public static int frame_image5 = R.id.layoutId5;
    public static int frame_image6 = R.id.layoutId6;
    public static int frame_image7 = R.id.layoutId7;
    public static int framesCard = R.id.framesCard;
    public static int headerLayout = R.id.headerLayout;
    public static int homeTile = R.id.homeTile;
    public static int home_button = R.id.home_button;
    public static int imageContainer = R.id.imageContainer;
    public static int image_view = R.id.image_view;
    public static int instagramTile = R.id.instagramTile;
    public static int instagram_button = R.id.instagram_button;
    public static int itemIcon = R.id.itemIcon;
    public static int itemLabel = R.id.itemLabel;
    /**
     * item_bucket, item_photo and item_selected_photo come from R.layout, not R.id, though they
     * sit among view ids in the alphabetical listing.
     */
    public static int item_bucket = R.layout.item_bucket;
    public static int item_photo = R.layout.item_photo;
    public static int item_selected_photo = R.layout.item_selected_photo;
    /**
     * iv_exit copies R.id.backgroundTab and iv_objects copies R.id.frameTab.
     */
    public static int iv_exit = R.id.backgroundTab;
    public static int iv_objects = R.id.frameTab;
    /**
     * layoutId1 to layoutId15 appear in string order, so layoutId10 follows layoutId1; layoutId15
     * is the only one with no frame_image or frame_holder alias.
     */
    public static int layoutId1 = R.id.layoutId1;
    public static int layoutId10 = R.id.layoutId10;
    public static int layoutId11 = R.id.layoutId11;
    public static int layoutId12 = R.id.layoutId12;
    public static int layoutId13 = R.id.layoutId13;
    public static int layoutId14 = R.id.layoutId14;
    public static int layoutId15 = R.id.layoutId15;
    public static int layoutId2 = R.id.layoutId2;
    public static int layoutId3 = R.id.layoutId3;
    public static int layoutId4 = R.id.layoutId4;
    public static int layoutId5 = R.id.layoutId5;
    public static int layoutId6 = R.id.layoutId6;
    public static int layoutId7 = R.id.layoutId7;
    public static int layoutId8 = R.id.layoutId8;
    public static int layoutId9 = R.id.layoutId9;
    /**
     * ll_layout copies R.id.textTab, ll_rotate R.id.spacingTab, ll_share R.id.overlayTab and
     * ll_text R.id.overlayButton, a button id rather than a tab id.
     */
    public static int ll_layout = R.id.textTab;
    public static int ll_rotate = R.id.spacingTab;
    public static int ll_share = R.id.overlayTab;
    public static int ll_text = R.id.overlayButton;
    public static int loadingBar = R.id.loadingBar;
    public static int loadingText = R.id.loadingText;
    /**
     * Third alias of R.id.main_layout, equal to background and collageBackground.
     */
    public static int main_layout = R.id.main_layout;
    public static int moreOptionsTile = R.id.moreOptionsTile;
    public static int more_button = R.id.more_button;
    public static int nativeAdContainer = R.id.nativeAdContainer;
    /**
     * nativeAdView and native_ad_view both copy R.id.nativeAdView, so either name gives the same
     * value.
     */
    public static int nativeAdView = R.id.nativeAdView;
    public static int native_ad_view = R.id.nativeAdView;
    public static int overlay_view = R.id.overlay_view;
    public static int pageIndicator = R.id.pageIndicator;
    public static int permissionButton = R.id.permissionButton;
    public static int permissionLayout = R.id.permissionLayout;
    public static int photoContainer = R.id.photoContainer;
    public static int photoList = R.id.photoList;
    public static int previewImage = R.id.previewImage;
    public static int progressBar = R.id.progressBar;
    /**
     * Unlike the native ad pair, rootLayout and root_layout copy two distinct R.id entries and so
     * hold different values.
     */
    public static int rootLayout = R.id.rootLayout;
    public static int root_layout = R.id.root_layout;
    public static int scaleContainer = R.id.scaleContainer;
    public static int selectionLayout = R.id.selectionLayout;
    public static int selectionText = R.id.selectionText;
    public static int shareAllTile = R.id.shareAllTile;
    public static int share_button = R.id.share_button;
    /**
     * slotImage and slotTouch both run from 1 to 7; slotImage3 and slotTouch3 share a number in
     * their names but are separate ids.
     */
    public static int slotImage1 = R.id.slotImage1;
    public static int slotImage2 = R.id.slotImage2;
    public static int slotImage3 = R.id.slotImage3;
    public static int slotImage4 = R.id.slotImage4;
    public static int slotImage5 = R.id.slotImage5;
    public static int slotImage6 = R.id.slotImage6;
    public static int slotImage7 = R.id.slotImage7;
    public static int slotTouch1 = R.id.slotTouch1;
    public static int slotTouch2 = R.id.slotTouch2;
    public static int slotTouch3 = R.id.slotTouch3;
    public static int slotTouch4 = R.id.slotTouch4;
    public static int slotTouch5 = R.id.slotTouch5;
    public static int slotTouch6 = R.id.slotTouch6;
    public static int slotTouch7 = R.id.slotTouch7;
    public static int storeLinkCard = R.id.storeLinkCard;
    /**
     * text_panel copies R.id.filterTab, not an id named for text.
     */
    public static int text_panel = R.id.filterTab;
    public static int toggleButton = R.id.toggleButton;
    public static int toolbar = R.id.toolbar;
    public static int twitterTile = R.id.twitterTile;
    public static int twitter_button = R.id.twitter_button;
    public static int viewPager = R.id.viewPager;
    public static int whatsAppTile = R.id.whatsAppTile;
    public static int whatsapp_button = R.id.whatsapp_button;
    public static int zoomContainer = R.id.zoomContainer;
    /**
     * adHeadline, adBody, adCallToAction, exitYes and exitPromoList come after the alphabetical
     * run; as independent initializers their position has no effect on their values.
     */
    public static int adHeadline = R.id.adHeadline;
    public static int adBody = R.id.adBody;
    public static int adCallToAction = R.id.adCallToAction;
    public static int exitYes = R.id.exitYes;
    public static int exitPromoList = R.id.exitPromoList;
}

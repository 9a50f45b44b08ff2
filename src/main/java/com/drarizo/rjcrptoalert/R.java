package com.drarizo.rjcrptoalert;

public final class R {

    public static final class anim {
        public static int slide_in_left = 2130772016;
        public static int slide_in_right = 2130772017;
        public static int slide_out_left = 2130772018;
        public static int slide_out_right = 2130772019;

        private anim() {
        }
    }

    public static final class array {
        public static int api_names = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int bottom_nav_item_color_selector = 2131099682;
        public static int candle_green = 2131099693;
        public static int candle_red = 2131099694;
        public static int card_default_background = 2131099695;
        public static int card_favorite_background = 2131099696;
        public static int header_background = 2131099747;
        public static int header_popup_background = 2131099748;
        public static int icon_blue = 2131099751;
        public static int icon_green = 2131099752;
        public static int icon_red = 2131099753;
        public static int logo_primary = 2131099754;
        public static int sma_long_color = 2131100425;
        public static int sma_short_color = 2131100426;
        public static int text_on_dark = 2131100433;
        public static int text_on_dark_secondary = 2131100434;
        public static int transparent = 2131100437;
        public static int white = 2131100438;

        private color() {
        }
    }

    public static final class drawable {
        public static int background_disclaimer = 2131230842;
        public static int background_signal_buy = 2131230843;
        public static int background_signal_hold = 2131230844;
        public static int background_signal_sell = 2131230845;
        public static int chart_fade_purple = 2131230854;
        public static int ic_add = 2131230862;
        public static int ic_add_favorite = 2131230863;
        public static int ic_alerts = 2131230864;
        public static int ic_api = 2131230865;
        public static int ic_api_selector = 2131230866;
        public static int ic_arrow_back = 2131230867;
        public static int ic_arrow_downward = 2131230869;
        public static int ic_arrow_forward = 2131230870;
        public static int ic_arrow_upward = 2131230871;
        public static int ic_binance = 2131230872;
        public static int ic_broken_image = 2131230873;
        public static int ic_chart_placeholder = 2131230880;
        public static int ic_discover = 2131230883;
        public static int ic_filter = 2131230884;
        public static int ic_home = 2131230885;
        public static int ic_kraken = 2131230887;
        public static int ic_launcher_background = 2131230888;
        public static int ic_launcher_foreground = 2131230889;
        public static int ic_pdf = 2131230897;
        public static int ic_placeholder_generic = 2131230898;
        public static int ic_remove_favorite = 2131230899;
        public static int ic_rj_crypto = 2131230900;
        public static int ic_search = 2131230901;
        public static int ic_settings = 2131230903;
        public static int ic_star_filled = 2131230904;
        public static int ic_star_outline = 2131230905;
        public static int ic_statistics = 2131230906;
        public static int ic_support = 2131230907;
        public static int ic_udemy = 2131230908;
        public static int ic_youtube = 2131230909;
        public static int logo = 2131230912;
        public static int logoa = 2131230913;

        private drawable() {
        }
    }

    public static final class id {
        public static int aboutAppButton = 2131296270;
        public static int aboutUsButton = 2131296271;
        public static int action_alertsFragment_to_alertSetupFragment = 2131296310;
        public static int action_global_to_settingsFragment = 2131296321;
        public static int action_homeFragment_to_selectCryptoFragment = 2131296322;
        public static int action_settingsFragment_to_tutorialFragment = 2131296329;
        public static int action_statisticsFragment_to_backtestingFragment = 2131296330;
        public static int addApiButton = 2131296335;
        public static int addCryptoButton = 2131296336;
        public static int alertConditionLabel = 2131296337;
        public static int alertHistoryCard = 2131296338;
        public static int alertHistoryRecyclerView = 2131296339;
        public static int alertHistoryTitle = 2131296340;
        public static int alertItemConditionTextView = 2131296341;
        public static int alertItemDeleteButton = 2131296342;
        public static int alertItemLogoImageView = 2131296343;
        public static int alertItemNameTextView = 2131296344;
        public static int alertItemTrendIcon = 2131296345;
        public static int alertSetupChart = 2131296346;
        public static int alertSetupFragment = 2131296347;
        public static int alertSetupProgressBar = 2131296348;
        public static int alertsEmptyTextView = 2131296350;
        public static int alertsRecyclerView = 2131296351;
        public static int alertsTitleTextView = 2131296352;
        public static int allCryptoRecyclerView = 2131296355;
        public static int apiIconImageView = 2131296363;
        public static int apiSelectorIcon = 2131296364;
        public static int apiSpinner = 2131296365;
        public static int appVersionTextView = 2131296366;
        public static int authBackButton = 2131296370;
        public static int authCard = 2131296371;
        public static int authFragment = 2131296372;
        public static int authProgressBar = 2131296373;
        public static int auth_nav_graph = 2131296374;
        public static int auth_nav_host_fragment = 2131296375;
        public static int backButton = 2131296382;
        public static int backtestingFragment = 2131296383;
        public static int backtestingHeaderTitle = 2131296384;
        public static int backtestingProgressBar = 2131296385;
        public static int bannedRulesButton = 2131296386;
        public static int bannedStateLayout = 2131296387;
        public static int bannedSupportButton = 2131296388;
        public static int bottomNavigationView = 2131296397;
        public static int buttonsGrid = 2131296403;
        public static int chartProgressBar = 2131296416;
        public static int commissionEditText = 2131296428;
        public static int createAccountTextView = 2131296441;
        public static int cryptoAutoCompleteTextView = 2131296442;
        public static int cryptoCardChangeTextView = 2131296443;
        public static int cryptoCardLogoImageView = 2131296444;
        public static int cryptoCardNameTextView = 2131296445;
        public static int cryptoCardPriceTextView = 2131296446;
        public static int cryptoCardSymbolTextView = 2131296447;
        public static int cryptoInfoLayout = 2131296448;
        public static int cryptoListItemChangeTextView = 2131296449;
        public static int cryptoListItemFavoriteButton = 2131296450;
        public static int cryptoListItemLogoImageView = 2131296451;
        public static int cryptoListItemNameTextView = 2131296452;
        public static int cryptoListItemPriceLayout = 2131296453;
        public static int cryptoListItemPriceTextView = 2131296454;
        public static int cryptoListItemSymbolTextView = 2131296455;
        public static int cryptoRecyclerView = 2131296456;
        public static int discoverEmptyTextView = 2131296481;
        public static int discoverHeaderTitle = 2131296482;
        public static int discoverRecyclerView = 2131296483;
        public static int discoverSwipeRefreshLayout = 2131296484;
        public static int discoveryItemIcon = 2131296485;
        public static int discoveryItemName = 2131296486;
        public static int discoveryItemReason = 2131296487;
        public static int discoveryItemSignal = 2131296488;
        public static int divider = 2131296490;
        public static int downPercentageSymbolTextView = 2131296491;
        public static int downPercentageTargetEditText = 2131296492;
        public static int downPercentageTargetLayout = 2131296493;
        public static int emailEditText = 2131296511;
        public static int emailLayout = 2131296512;
        public static int filterButton = 2131296528;
        public static int followUsButton = 2131296537;
        public static int forgotPasswordTextView = 2131296539;
        public static int getActivationCodeButton = 2131296543;
        public static int historyConditionTextView = 2131296556;
        public static int historyTimestampTextView = 2131296557;
        public static int historyTrendIcon = 2131296558;
        public static int initialBalanceEditText = 2131296574;
        public static int licenseButton = 2131296586;
        public static int licenseStateLayout = 2131296587;
        public static int loginAnimationView = 2131296594;
        public static int loginButton = 2131296595;
        public static int loginProgressBar = 2131296596;
        public static int loginStateLayout = 2131296597;
        public static int logoImageView = 2131296598;
        public static int main = 2131296602;
        public static int mainHeaderView = 2131296603;
        public static int movingAverageExplanation = 2131296639;
        public static int movingAverageLabel = 2131296640;
        public static int movingAverageSwitch = 2131296641;
        public static int nav_graph = 2131296667;
        public static int nav_host_fragment = 2131296668;
        public static int navigateToBackButton = 2131296670;
        public static int navigation_alerts = 2131296671;
        public static int navigation_discover = 2131296678;
        public static int navigation_home = 2131296680;
        public static int navigation_rjcrypto = 2131296681;
        public static int navigation_statistics = 2131296682;
        public static int noAccountRegisterButton = 2131296686;
        public static int noAccountStateLayout = 2131296687;
        public static int noHistoryTextView = 2131296688;
        public static int otherAppsButton = 2131296714;
        public static int passwordEditText = 2131296724;
        public static int passwordLayout = 2131296725;
        public static int pdfButton = 2131296729;
        public static int priceCandleStickChart = 2131296736;
        public static int privacyPolicyButton = 2131296737;
        public static int recommendedSignalsCard = 2131296742;
        public static int recommendedSignalsTitle = 2131296743;
        public static int resultFinalBalance = 2131296747;
        public static int resultInitialBalance = 2131296748;
        public static int resultMaxDrawdown = 2131296749;
        public static int resultTotalProfitLoss = 2131296750;
        public static int resultTotalTrades = 2131296751;
        public static int resultWinRate = 2131296752;
        public static int resultsCard = 2131296753;
        public static int rjCryptoEmptyTextView = 2131296760;
        public static int rjCryptoProgressBar = 2131296761;
        public static int rjCryptoRecyclerView = 2131296762;
        public static int saveAlertButton = 2131296766;
        public static int searchEditText = 2131296777;
        public static int searchInputLayout = 2131296778;
        public static int selectCryptoFragment = 2131296789;
        public static int selectCryptoProgressBar = 2131296790;
        public static int settingsCard = 2131296794;
        public static int settingsFragment = 2131296795;
        public static int settingsImageView = 2131296796;
        public static int setupTitleTextView = 2131296797;
        public static int startSimulationButton = 2131296831;
        public static int stateContainer = 2131296834;
        public static int statisticItemChange = 2131296837;
        public static int statisticItemIcon = 2131296838;
        public static int statisticItemName = 2131296839;
        public static int statisticItemPrice = 2131296840;
        public static int statisticItemRsiLabel = 2131296841;
        public static int statisticItemRsiValue = 2131296842;
        public static int statisticItemSignal = 2131296843;
        public static int statisticItemVolumeLabel = 2131296844;
        public static int statisticItemVolumeValue = 2131296845;
        public static int statisticsEmptyTextView = 2131296846;
        public static int statisticsHeaderTitle = 2131296847;
        public static int statisticsProgressBar = 2131296848;
        public static int statisticsRecyclerView = 2131296849;
        public static int statisticsSwipeRefreshLayout = 2131296850;
        public static int stopLossEditText = 2131296852;
        public static int successLottie = 2131296856;
        public static int successStateLayout = 2131296857;
        public static int supportButton = 2131296858;
        public static int supportDisclaimer = 2131296859;
        public static int takeProfitEditText = 2131296877;
        public static int themeSwitch = 2131296894;
        public static int titleTextView = 2131296898;
        public static int tutorialButton = 2131296915;
        public static int tutorialFragment = 2131296916;
        public static int tutorialHeaderTitle = 2131296917;
        public static int tutorialVersionSubtitle = 2131296918;
        public static int udemyButton = 2131296919;
        public static int upPercentageSymbolTextView = 2131296924;
        public static int upPercentageTargetEditText = 2131296925;
        public static int upPercentageTargetLayout = 2131296926;
        public static int viewAllButton = 2131296930;
        public static int youtubeButton = 2131296949;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_auth = 2131492892;
        public static int activity_login = 2131492893;
        public static int activity_main = 2131492894;
        public static int fragment_alert_setup = 2131492911;
        public static int fragment_alerts = 2131492912;
        public static int fragment_all_cryptos = 2131492913;
        public static int fragment_auth = 2131492914;
        public static int fragment_backtesting = 2131492915;
        public static int fragment_discover = 2131492916;
        public static int fragment_home = 2131492917;
        public static int fragment_login = 2131492918;
        public static int fragment_rj_crypto = 2131492919;
        public static int fragment_select_crypto = 2131492920;
        public static int fragment_settings = 2131492921;
        public static int fragment_statistics = 2131492922;
        public static int fragment_tutorial = 2131492923;
        public static int item_alert = 2131492926;
        public static int item_alert_history = 2131492927;
        public static int item_crypto_card = 2131492928;
        public static int item_discovery = 2131492929;
        public static int item_rj_crypto_list_item = 2131492930;
        public static int item_statistic = 2131492931;
        public static int layout_header = 2131492932;
        public static int spinner_item_dropdown = 2131492993;
        public static int spinner_item_selected = 2131492994;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int auth_nav_graph = 2131755008;
        public static int nav_graph = 2131755009;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int cd_api_icon = 2131886123;
        public static int cd_logo = 2131886124;
        public static int cd_settings = 2131886125;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_RJCrptoAlert = 2131951736;
        public static int SettingsDivider = 2131951965;
        public static int SettingsItem = 2131951966;
        public static int ShapeAppearance_App_Rounded = 2131951967;
        public static int Theme_App_Starting = 2131952150;
        public static int Theme_RJCrptoAlert = 2131952256;
        public static int TutorialCard = 2131952374;
        public static int TutorialCardContent = 2131952375;
        public static int TutorialCardIcon = 2131952376;
        public static int TutorialCardText = 2131952377;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}

package com.yandex.mobile.ads.impl

// Names that the SDK's files give to classes that stand in the tree under another name.

/** What hears an ad video complete (VideoEventAdapter's name for VideoCompleteListener). */
internal typealias VideoEventCallback = VideoCompleteListener

/** The location client provider over a location services class (LocationServicesProvider's name). */
typealias LocationServicesWrapper = LocationClientProvider

/** The ad feed's loading row (PagedDataEmitter's name for Loading). */
internal typealias FeedLoadingItem = Loading

/** The video ad of a response under the name that the status tracker and the VAST response use. */
typealias VideoAd = VideoAd2

/** The ad that is playing now, under the name that [VideoAdStatusTracker] holds it by. */
typealias CurrentAdGroup = PlayingAdData

/** The info of an instream ad, kept with its video ad (AdInfoStorage's name for PlayingAdInfo). */
typealias AdInfo = PlayingAdInfo

/** A fixed playback position (AdPositionUpdater2's name for PositionProvider). */
internal typealias AdPosition = PositionProvider

/** Told when an ad's video has played to its end (VideoCompletionNotifier's name for VideoCompleteListener). */
internal typealias VideoCompleteCallback = VideoCompleteListener

/** One ad request's settings (the name that most of the SDK's files give to AdConfiguration). */
typealias AdRequestConfiguration = AdConfiguration

/** Where an ad break starts, in ms of the content (AdGroupIndexFinder's name for AdBreakPositionCalculator). */
internal typealias AdBreakTimingProvider = AdBreakPositionCalculator

/** The content video's duration (AdGroupIndexFinder's name for VideoDurationHolder). */
internal typealias AdVideoDurationHolder = VideoDurationHolder

/** The instream ad player's listener (InstreamAdEventRelay's name for InstreamAdListener, which it stores it as). */
internal typealias InstreamAdPlayerListener = InstreamAdListener

/** The app's listener of a break's ad player (InstreamAdPlaybackController2's name for InstreamAdListener). */
internal typealias AdPlayerListener = InstreamAdListener

/** The SDK's environment that its loaders are built with (the name that most of its files give to SdkEnvironmentModule2). */
typealias SdkEnvironmentModule = SdkEnvironmentModule2

/** The SDK's environment as it is built (AdLoadingCoordinator's and RewardedAdLoaderFactory's name for DefaultSdkEnvironmentModule). */
typealias SdkEnvironmentModuleImpl = DefaultSdkEnvironmentModule

/** The kind of ad that a request asks for (RewardedAdLoaderFactory's name for AdInfo2). */
typealias AdFormatType = AdInfo2

/** Loads a rewarded ad: the full-screen ad loader (RewardedAdLoaderFactory's name for InterstitialAdLoader). */
internal typealias RewardedAdLoadHandler = InterstitialAdLoader

/** Makes the shown ad of a loaded rewarded ad (RewardedAdLoaderFactory's name for InterstitialAdShowControllerFactory). */
internal typealias RewardedAdShowControllerProvider = InterstitialAdShowControllerFactory

/** How many native ads a response carries (NativeAdLoader's name for AdType2). */
typealias AdType = AdType2

/** The time offset kinds under the name that TimeOffsetConverter gives them. */
typealias TrackingEventType = TrackingEventType2

/** The app's collection helpers, under the name that the SDK's Video reaches them by. */
typealias CollectionUtils = app.collections2.CollectionUtils

internal typealias AdPlaybackMode = InstreamAdStatus

/** The reader of a native ad JSON's attributes (NativeAdJsonParser2's name for the one that ImageParser takes as its urlJsonParser). */
internal typealias UrlJsonParser = NativeAdJsonAttributes

/** The SDK's environment settings (SdkEnvironment's name for the ProfileData that the loaders take as environmentConfiguration). */
typealias EnvironmentConfiguration = ProfileData

/** The statuses of the instream ads (AdPlaybackContext's name for the InstreamAdStatusTracker that AdPrepareEventHandler takes as its adStateHolder). */
internal typealias InstreamAdStateHolder = InstreamAdStatusTracker

/** The SDK's log under the name that its loaders and the TLS setup give it. */
internal typealias SdkLogger = Logger

/** A trust manager of the SDK's TLS connections (CustomCertificateTrustManager's name for X509TrustManager). */
internal typealias CertificateTrustManager = javax.net.ssl.X509TrustManager

/** A native ad's assets (MediaFeedbackAssetsChecker's name for NativeAdAssets2). */
typealias NativeAdAssets = NativeAdAssets2

/** A shown ad's impression data as the app's listener gets it (RewardedAdListenerAdapter's name for AdImpressionDataWrapper). */
typealias ImpressionDataImpl = AdImpressionDataWrapper

/** A source of an ad's report parameters (AdReportDataProvider's name for ReportParameterManager2). */
typealias ReportDataSource = ReportParameterManager2

/** The report data of the adapter that served an ad (AdReportDataBuilder's name for ReportParameterManager2). */
typealias AdAdapterReportDataProvider = ReportParameterManager2

/** The report data of a loaded ad's response (AdReportDataBuilder's name for ReportParameterManager2). */
typealias AdResponseReportDataProvider = ReportParameterManager2

/** What an impression tracker hears of its notices (ImpressionTracker's name for NoticeReportController). */
internal typealias BaseNoticeReportController = NoticeReportController

/** The common part of an ad's report data (AdReportDataProvider2's name for NativeCommonReportDataProvider). */
internal typealias CommonReportDataProvider = NativeCommonReportDataProvider

/** The stored ad blocker state that the configuration checks read (SdkConfigurationExpirationChecker's name for AdBlockerStateStorageManager). */
internal typealias ConfigurationStorage = AdBlockerStateStorageManager

/** The content player's timeline state (PlaybackProgressSourceImpl's name for PlayerTimelineState). */
internal typealias PlayerStateHolder = PlayerTimelineState

/** What hears a native ad's media progress (NativeMediaRenderFactory's name for ProgressListener). */
internal typealias MediaProgressListener = ProgressListener

/** The asset view provider that a native ad's binder uses unless it is given another (NativeAdViewBinder4's name). */
typealias DefaultNativeAdAssetViewProvider = NativeAdAssetViewProvider

/** The view that holds an ad's content (CloseButtonOverlay's name for AdViewContainer, which the close button is anchored to). */
internal typealias AdContentView = AdViewContainer

/** The app open ad's listener (AppOpenAdEventDispatcher's name for the AppOpenAdInteractionListener that it is given). */
internal typealias AppOpenAdInteractionDelegate = AppOpenAdInteractionListener

/** A failed SDK request's error (SdkConfigurationLoader's name for AdFetchRequestError). */
internal typealias RequestError = AdFetchRequestError

/** A parsed network answer (NativeAdReportDataProvider2's name for ParsedResponse). */
typealias ResponseWrapper<T> = ParsedResponse<T>

/** A loaded interstitial's content (InterstitialAdLoader's name for InterstitialAdContentController). */
internal typealias InterstitialAdData = InterstitialAdContentController

/** The app's interstitial ad (the SDK's public one, as InterstitialAdLoader names it). */
typealias InterstitialAd = com.yandex.mobile.ads.interstitial.InterstitialAd

/** The receiver of an HTML ad's events (AdLoadingController's name for AdClickReceiver, which FullscreenHtmlAdLoader hands it). */
typealias AdResultReceiver = AdClickReceiver

/** The web view that an HTML ad's page runs in (AdLoadingListener's name for MraidWebView). */
internal typealias AdWebView = MraidWebView

/** The error that reading a native ad's media asset ends with (NativeAdJsonParser's name for NativeAdParseException). */
typealias NativeAdParsingException = NativeAdParseException

/** Creates the MRAID web view of a native ad's HTML media (NativeMediaViewFactory's name for SafeMraidWebViewFactory). */
internal typealias MraidWebViewFactory = SafeMraidWebViewFactory

/** The SDK's environment in a native ad's binder configuration (BinderConfiguration's name for SdkEnvironmentModule2). */
typealias SdkEnvironmentProvider = SdkEnvironmentModule2

/**
 * What an impression tracking ad view is to its interaction controller (AbstractImpressionAdView's
 * name for ActivityInteractionEventListener, the only supertype that the view is handed as).
 */
internal typealias PlayerArguments = ActivityInteractionEventListener

/** An ad unit's mediation prefetch settings (PrefetchedMediationDataLoader's name for AdUnitIdMediationPrefetchSettingsProvider). */
internal typealias PrefetchSettingsMapper = AdUnitIdMediationPrefetchSettingsProvider

/** The prefetch networks' loader, built over the reporter (PrefetchedMediationDataLoader's name for PrefetchedMediationNetworksDataLoader). */
internal typealias PrefetchReporterWrapper = PrefetchedMediationNetworksDataLoader

/** Hides and shows an ad's close control (AdTypeSpecificBinder's name for CloseAppearanceController). */
internal typealias CloseAppearanceUpdater = CloseAppearanceController

/** The ad controllers of a native ad block (NativeAdResourcesLoader's name for the NativeAdControllers that the creators hand on). */
internal typealias AdControllers = NativeAdControllers

/** The SDK's debug events reporter (NativeAdResourcesLoader's name for the one that NativeVideoCacheLoader takes). */
internal typealias DebugEventsReporter2 = DebugEventsReporterImpl

/** The listener that a single native ad load hands its ad to (NativeAdLoader2's name for NativeAdLoader's listener). */
internal typealias AdPolicy = NativeAdLoader.NativeAdLoadListener

/** The inner callbacks of a bulk native ad load (NativeAdLoader2's name). */
internal typealias BulkPolicy = InternalNativeBulkAdLoadListener

/** The bulk callbacks that reach the app's listener (NativeAdLoader2's name for BulkAdLoadListenerAdapter). */
internal typealias BulkPolicyImpl = BulkAdLoadListenerAdapter

/** The kind of native ad of a converted mediated response (MediatedNativeAdConverter's name for NativeResponseType). */
typealias ResponseNativeType = NativeResponseType

/** Where an ad stands in the ad playback state, as AdPrepareHandler looks it up in AdInfoStorage (its name for PlayingAdInfo). */
internal typealias AdPrepareKey = PlayingAdInfo

/** The instream ad player as the SDK's playback uses it (InstreamAdPlayerAdapter's name for InstreamAdPlayerController). */
internal typealias InstreamAdPlayerAdapterContract = InstreamAdPlayerController

/** The video content of an ad's media value (VideoAdBinder's name for Video). */
internal typealias VideoContent = Video

/** What NativeVideoAdController's presenters are made with (VideoAdBinder's name for VideoPresenterDependencies, in its slot). */
internal typealias NativeVideoEventDispatcher = VideoPresenterDependencies

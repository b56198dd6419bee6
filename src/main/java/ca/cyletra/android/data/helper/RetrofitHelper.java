/*
 * Builds and caches the Retrofit service interfaces used to reach the app's network back ends.
 * Each getter creates its service on first use and keeps it in a static volatile field; some
 * getters guard creation with double-checked locking on the class monitor, others with a plain
 * null check. Services built through createRetrofitBuilder share one OkHttpClient carrying a
 * logging and a user-agent interceptor, and then receive a Moshi, Gson or TikXml converter plus,
 * for all but the auth service, the RxJava2 call adapter before their base URL is set. The
 * LoginRadius and membership getters instead build a separate client with their own logging
 * interceptor. Koin must be started before first use, since static fields resolve the config and
 * logger while the class loads.
 */
package ca.cyletra.android.data.helper;

import android.content.Context;

import ca.cyletra.aggregate.AggregateService;
import ca.cyletra.android.R;
import ca.cyletra.android.cardcarousel.data.CardCarouselService;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.service.AuthService;
import ca.cyletra.android.data.service.DalService;
import ca.cyletra.android.data.service.GraphQlNewService;
import ca.cyletra.android.data.service.GraphQlService;
import ca.cyletra.android.data.service.LoginRadiusService;
import ca.cyletra.android.data.service.MediaNetService;
import ca.cyletra.android.data.service.MembershipService;
import ca.cyletra.android.data.service.RemoteConfigService;
import ca.cyletra.android.data.service.SasService;
import ca.cyletra.android.data.service.ScheduleService;
import ca.cyletra.android.data.service.SubscriptionsService;
import ca.cyletra.android.data.service.ThePlatformService;
import ca.cyletra.android.data.service.TpFeedService;
import ca.cyletra.android.data.service.UserAgentInterceptor;
import ca.cyletra.android.documentcloud.data.DocumentCloudService;
import ca.cyletra.android.model.CategoryConfigJsonAdapter;
import ca.cyletra.core.AppConfig;
import ca.cyletra.logging.Logger;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import kotlin.Lazy;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * RetrofitHelper class that creates retrofit services.
 * Source/Destination: Network.
 */
public class RetrofitHelper {
    private static final String RETROFIT_LOG_TAG = "OK-HTTP-LOG";
    /**
     * Resolved on the first getValue call, which the logging interceptor below makes when the class
     * loads. The logger is fetched then too, so Koin must be started before this class is first
     * used.
     */
    protected static Lazy<AppConfig> appConfig = KoinJavaComponent.inject(AppConfig.class);
    /**
     * Fetched from Koin eagerly during class initialization, unlike appConfig which is resolved
     * lazily.
     */
    private static final Logger logger = KoinJavaComponent.get(Logger.class);
    /**
     * Each service field is null until its getter first runs; volatile lets the double-checked
     * getters publish the finished instance to other threads.
     */
    private static volatile AuthService authService;
    private static volatile GraphQlService graphQlService;
    private static volatile GraphQlNewService graphQlNewService;
    private static volatile DalService dalService;
    private static volatile SasService sasService;
    private static volatile TpFeedService tpFeedService;
    private static volatile ThePlatformService thePlatformService;
    private static volatile MediaNetService mediaNetService;
    private static volatile RemoteConfigService remoteConfigService;
    private static volatile AggregateService aggregateService;
    private static volatile DocumentCloudService documentCloudService;
    private static volatile CardCarouselService cardCarouselService;
    private static volatile SubscriptionsService subscriptionsService;
    private static volatile ScheduleService scheduleService;
    private static volatile LoginRadiusService loginRadiusService;
    private static volatile MembershipService membershipService;

    /**
     * In debug and QA builds, BODY level writes the headers and full bodies of every request and
     * response made through the shared client. Release builds log nothing.
     */
    private static final Interceptor loggingInterceptor = new HttpLoggingInterceptor(
            message -> logger.d(RETROFIT_LOG_TAG, message))
            .setLevel(appConfig.getValue().isDebug() || appConfig.getValue().isQa()
                    ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);
    /**
     * Built on the first createRetrofitBuilder call and then shared by every builder that method
     * returns.
     */
    private static volatile OkHttpClient okHttpClient;


    /**
     * GraphQl
     * .
     */
    public static GraphQlService getGraphQlService(Context context) {
        // Built once on the first call; later calls return the cached instance and ignore the
        // context argument.
        if (graphQlService == null) {
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            String baseUrl = context.getString(R.string.url_base_cbc);
            // The Moshi.Builder comes from Koin under the named qualifier and is built here, so
            // this service decodes with the component adapters registered there.
            graphQlService = createJsonService(retrofitBuilder,
                    baseUrl,
                    GraphQlService.class,
                    KoinJavaComponent.get(Moshi.Builder.class, QualifierKt.named("moshi_with_components_nested_adapters")).build());
        }

        return graphQlService;
    }

    /**
     * GraphQlNew
     * .
     */
    public static GraphQlNewService getGraphQlServiceNew(Context context) {
        // Same base URL as the GraphQl service above, but responses are decoded with Gson instead
        // of Moshi.
        if (graphQlNewService == null) {
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            String baseUrl = context.getString(R.string.url_base_cbc);
            graphQlNewService = createJsonService(retrofitBuilder,
                    baseUrl,
                    GraphQlNewService.class,
                    GsonConverterFactory.create());
        }

        return graphQlNewService;
    }

    /**
     * DAL Service
     * .
     */
    public static DalService getDalService(Context context) {
        if (dalService == null) {
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            // Uses the default Moshi overload, whose only adapter source is the Kotlin reflection
            // factory.
            dalService = createJsonService(retrofitBuilder,
                    context.getString(R.string.url_dal_load),
                    DalService.class);
        }

        return dalService;
    }

    /**
     * SAS Service
     * .
     */
    public static SasService getSasService(Context context) {
        if (sasService == null) {
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            // Base URL is a fixed string rather than a string resource, so it does not vary with
            // the context.
            sasService = createJsonService(retrofitBuilder,
                    "https://www.broadcaster.example/sas/",
                    SasService.class);
        }

        return sasService;
    }

    /**
     * Auth Service
     * .
     */
    public static AuthService getAuthService() {
        if (authService == null) {
            // Moshi with only the Kotlin reflection factory; the service is assembled here
            // directly rather than through createService, so no RxJava2 call adapter is registered
            // for it.
            final Moshi moshi = new Moshi.Builder()
                    .add(new KotlinJsonAdapterFactory())
                    .build();
            final MoshiConverterFactory moshiConverterFactory = MoshiConverterFactory.create(moshi);

            authService =
                    createRetrofitBuilder()
                            .baseUrl("https://uie.data.broadcaster.example/v0/")
                            .addConverterFactory(moshiConverterFactory)
                            .build()
                            .create(AuthService.class);
        }

        return authService;
    }

    /**
     * TPFeed Service
     * .
     */
    public static TpFeedService getTpFeedService() {
        // Double-checked locking: the volatile field is read once into a local, and only when it
        // is null is the class lock taken and the field read again, so concurrent first callers
        // build one instance and later calls take no lock.
        TpFeedService result = tpFeedService;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                result = tpFeedService;
                if (result == null) {
                    // Assigns the field and the local together so the value returned is the one
                    // just stored.
                    tpFeedService = result = createTpFeedService();
                }
            }
        }
        return result;
    }

    /**
     * ThePlatform Service
     * .
     */
    public static ThePlatformService getThePlatformService() {
        ThePlatformService result = thePlatformService;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                result = thePlatformService;
                if (result == null) {
                    thePlatformService = result = createThePlatformService();
                }
            }
        }
        return result;
    }

    /**
     * MediaNet Service
     * .
     */
    public static MediaNetService getMediaNetService(Context context) {
        if (mediaNetService == null) {
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            mediaNetService = createJsonService(retrofitBuilder,
                    context.getString(R.string.url_base_cbc),
                    MediaNetService.class,
                    GsonConverterFactory.create());
        }

        return mediaNetService;
    }

    /**
     * Remote Config Service
     * .
     */
    public static RemoteConfigService getRemoteConfig(Context context) {
        // Same locking pattern; the context is used only when the service is first built.
        RemoteConfigService result = remoteConfigService;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                result = remoteConfigService;
                if (result == null) {
                    remoteConfigService = result = createRemoteService(context);
                }
            }
        }
        return result;
    }

    /**
     * Aggregate Service
     * .
     */
    public static AggregateService getAggregateService() {
        AggregateService result = aggregateService;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                result = aggregateService;
                if (result == null) {
                    // Takes its context from the application because this getter has no context
                    // parameter.
                    String contentUrl = CbcApplication.getContext().getString(R.string.url_base_aggregate_content);
                    Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

                    // The trailing slash is appended because Retrofit rejects a base URL whose
                    // path does not end in "/"; a resource value ending in ".../content" becomes
                    // ".../content/".
                    aggregateService = result = createJsonService(retrofitBuilder,
                            contentUrl + "/",
                            AggregateService.class,
                            KoinJavaComponent.get(Moshi.Builder.class, QualifierKt.named("moshi_with_components_nested_adapters")).build());

                }
            }
        }
        return result;
    }

    /**
     * DocumentCloud Service
     * .
     */
    public static DocumentCloudService getDocumentCloudService() {
        DocumentCloudService result = documentCloudService;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                result = documentCloudService;
                if (result == null) {
                    documentCloudService = result = createDocumentCloudService();
                }
            }
        }
        return result;
    }

    /**
     * CardCarousel Service
     * .
     */
    public static CardCarouselService getCardCarouselService() {
        CardCarouselService result = cardCarouselService;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                result = cardCarouselService;
                if (result == null) {
                    cardCarouselService = result = createCardCarouselService();
                }
            }
        }
        return result;
    }

    /**
     * Subscription Service
     * .
     */
    public static SubscriptionsService getSubscriptionService(Context context) {
        if (subscriptionsService == null) {
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            subscriptionsService = createJsonService(retrofitBuilder,
                    context.getString(R.string.url_subscription),
                    SubscriptionsService.class);
        }

        return subscriptionsService;
    }

    /**
     * Schedule Service
     * .
     */
    public static ScheduleService getScheduleService(Context context) {
        // Both branches read the same string resource, so the debug flag leaves the base URL as it
        // is.
        if (scheduleService == null) {
            String scheduleUrl;
            if (appConfig.getValue().isDebug()) {
                scheduleUrl = context.getString(R.string.url_base_cbc);
            } else {
                scheduleUrl = context.getString(R.string.url_base_cbc);
            }
            Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

            scheduleService = createJsonService(retrofitBuilder,
                    scheduleUrl,
                    ScheduleService.class);
        }

        return scheduleService;
    }


    /**
     * LoginRadius Service
     * .
     */
    public static LoginRadiusService getLoginRadiusService(Context context) {
        // Each request made through this client gets the apikey query parameter, read from
        // resources when the request runs rather than when the service is built.
        Interceptor authInterceptor = chain -> {
            Request original = chain.request();

            // Request customization: add the API key query parameter
            HttpUrl url = original.url().newBuilder()
                    .addQueryParameter("apikey", context.getString(R.string.login_radius_api_key)).build();
            // Only the URL is replaced; method, headers and body of the original request are kept.
            Request.Builder requestBuilder = original.newBuilder()
                    .url(url);
            Request request = requestBuilder.build();
            // Keep the API key and the authorization value out of the log
            logger.d("AUTH_OK_HTTP_LOG", "Url: " + request.url().newBuilder().removeAllQueryParameters("apikey").build());
            // Prints "<redacted>" when an Authorization header is present and "null" when it is
            // absent.
            logger.d("AUTH_OK_HTTP_LOG", "Headers: " + "Authorization: "
                    + (request.header("Authorization") != null ? "<redacted>" : null));
            return chain.proceed(request);
        };

        // Add the interceptor to OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(authInterceptor).build();

        // This client carries neither the shared logging interceptor nor the user-agent
        // interceptor, and a new service is built and stored in the field on each call.
        loginRadiusService = createJsonService(new Retrofit.Builder().client(client),
                context.getString(R.string.login_radius_url),
                LoginRadiusService.class);

        return loginRadiusService;
    }

    /**
     * Membership Service
     * .
     */
    public static MembershipService getMembershipService(Context context) {
        // Logs the full URL of every request, then passes it on unchanged.
        Interceptor authInterceptor = chain -> {
            Request request = chain.request();
            logger.d("AUTH_OK_HTTP_LOG", "Url: " + request.url());

            return chain.proceed(request);
        };

        // Add the interceptor to OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(authInterceptor).build();

        // Like the LoginRadius getter, uses its own client and builds a new service each time it
        // is called.
        membershipService = RetrofitHelper.createJsonService(new Retrofit.Builder().client(client),
                context.getString(R.string.url_membership),
                MembershipService.class);

        return membershipService;
    }

    /**
     * The private creators below are only called by their getters while the class lock is held, so
     * each runs at most once.
     */
    private static CardCarouselService createCardCarouselService() {
        Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

        return createJsonService(retrofitBuilder,
                "https://canopy.broadcaster.example/static/issue_tracker/elections/FED2019/",
                CardCarouselService.class);
    }

    private static DocumentCloudService createDocumentCloudService() {
        Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

        return createJsonService(retrofitBuilder,
                "https://api.beta.documentcloud.org/api/documents/",
                DocumentCloudService.class);
    }

    private static TpFeedService createTpFeedService() {
        Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

        return createJsonService(retrofitBuilder,
                "https://tpfeed.broadcaster.example/f/ACCOUNT_PID/FEED_ID/",
                TpFeedService.class);
    }

    /**
     * The only service built with the XML converter; responses are parsed by TikXml instead of a
     * JSON library.
     */
    private static ThePlatformService createThePlatformService() {
        Retrofit.Builder retrofitBuilder = createRetrofitBuilder();

        return createXmlService(retrofitBuilder,
                "https://link.theplatform.com/s/ACCOUNT_PID/",
                ThePlatformService.class);
    }

    private static RemoteConfigService createRemoteService(Context context) {
        // Moshi consults adapters in the order they are added, so CategoryConfigJsonAdapter takes
        // precedence over the reflection factory for the types it handles.
        Moshi moshi = new Moshi.Builder()
                .add(new CategoryConfigJsonAdapter())
                .add(new KotlinJsonAdapterFactory())
                .build();

        MoshiConverterFactory moshiConverterFactory = MoshiConverterFactory.create(moshi);
        String remoteBaseUrl = context.getString(R.string.remote_config_baseurl);

        Retrofit firebaseRetrofit;

        // Assembled directly instead of through createService, so converter, RxJava2 adapter and
        // base URL are all set here.
        firebaseRetrofit = createRetrofitBuilder()
                .addConverterFactory(moshiConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(remoteBaseUrl)
                .build();

        return firebaseRetrofit.create(RemoteConfigService.class);
    }

    /**
     * Create OkHttpClient and initialize Retrofit.Builder.
     */
    public static Retrofit.Builder createRetrofitBuilder() {
        // The logging interceptor is added first, so it sees each request before the user-agent
        // interceptor and each response after it.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(KoinJavaComponent.get(UserAgentInterceptor.class))
                    .build();
        }

        // A fresh builder is returned each call, so a converter added for one service is not seen
        // by any other.
        return new Retrofit.Builder()
                .client(okHttpClient);
    }

    /**
     * Gson overload, used by the GraphQlNew and MediaNet services.
     */
    private static <T> T createJsonService(Retrofit.Builder retrofitBuilder, String baseUrl,
                                           Class<T> service, GsonConverterFactory gsonConverter) {
        retrofitBuilder.addConverterFactory(gsonConverter);

        return createService(retrofitBuilder, baseUrl, service);
    }

    /**
     * Default JSON overload; it builds a new Moshi that knows only the Kotlin reflection factory
     * and delegates to the Moshi overload.
     */
    private static <T> T createJsonService(Retrofit.Builder retrofitBuilder, String baseUrl,
                                           Class<T> service) {
        return createJsonService(retrofitBuilder, baseUrl, service,
                new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build());
    }

    /**
     * Moshi overload; the supplied Moshi decides which adapters parse the responses.
     */
    private static <T> T createJsonService(Retrofit.Builder retrofitBuilder, String baseUrl,
                                           Class<T> service, Moshi moshi) {
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
        retrofitBuilder.addConverterFactory(converterFactory);

        return createService(retrofitBuilder, baseUrl, service);
    }

    private static <T> T createXmlService(Retrofit.Builder retrofitBuilder, String baseUrl,
                                          Class<T> service) {

        // TikXml converter with default settings.
        retrofitBuilder.addConverterFactory(TikXmlConverterFactory.create());

        return createService(retrofitBuilder, baseUrl, service);
    }

    /**
     * Expects a converter already added; it adds the RxJava2 call adapter, sets the base URL,
     * builds the Retrofit instance and creates the proxy for the interface.
     */
    private static <T> T createService(Retrofit.Builder retrofitBuilder, String baseUrl,
                                       Class<T> service) {
        // Instantiate with RxJava2 Factory
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return retrofitBuilder
                .baseUrl(baseUrl)
                .build()
                .create(service);
    }
}

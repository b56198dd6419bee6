package ca.cyletra.android.webview

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavActionHandler
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object WebViewModule {
    /**
     * Web pages opened from context cards and from a search for a URL.
     */
    val webView: Module = module {
        single { WebViewContextCardNavActionHandler() } bind NavActionHandler::class
        single { ForcedWebViewSearchNavActionHandler() } bind NavActionHandler::class
        single { ForcedWebViewHandler() } bind SearchDelegate.Handler::class
    }
}

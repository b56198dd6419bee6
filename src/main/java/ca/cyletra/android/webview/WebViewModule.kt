package ca.cyletra.android.webview

import org.koin.core.module.Module
import org.koin.dsl.module

object WebViewModule {
    /**
     * Declares no definitions, so loading this module adds nothing to the Koin graph.
     */
    val webView: Module = module { }
}

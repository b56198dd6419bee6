/*
 * Turns a content Uri into a request to the aggregate content API, downloads and parses the
 * response, and writes the parsed rows into a content provider. processUpdate drives the flow.
 * resolveHandler picks the parser from the second path segment, urlBuilder turns key/value pairs
 * of path segments into a query string, and an active disaster recovery plan from remote config
 * can replace that url. resolveId then picks the row id, and resolveProviderUri picks the provider
 * Uri used for the optional delete and the bulk insert. Every step branches on getApiPath, and
 * urlBuilder keeps its separator state in the instance field mHasParams, which is shared across
 * calls.
 */
package ca.cyletra.android.data.helper

import android.content.Context
import android.net.Uri
import android.os.Bundle
import ca.cyletra.android.R
import ca.cyletra.android.data.contract.LineupContract
import ca.cyletra.android.data.handler.AggregateContentHandler
import ca.cyletra.android.data.handler.BaseFeedHandler
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.utils.LogUtils
import ca.cyletra.android.utils.Network
import ca.cyletra.core.AppConfig
import ca.cyletra.logging.Logger
import java.io.IOException
import org.koin.java.KoinJavaComponent

/**
 * processUpdate returns true only when the download, parse, optional delete and bulk insert all
 * succeed. A false return does not undo earlier steps, so a flush that succeeded before a failed
 * insert leaves the rows at the provider Uri deleted.
 */
@Deprecated("")
class AggregateContentHelper(context: Context) : BaseHelper(context) {

  /**
   * Set by urlBuilder once a parameter is added; cleared at the start of each urlBuilder call so
   * every url starts its query without "&".
   */
  private var mHasParams = false

  /**
   * These three are resolved from Koin when the helper is constructed, so the Koin graph must
   * already be started before any instance is created.
   */
  private val remoteConfigService: RemoteConfigService = KoinJavaComponent.get(RemoteConfigService::class.java)
  private val logger: Logger = KoinJavaComponent.get(Logger::class.java)
  private val appConfig: AppConfig = KoinJavaComponent.get(AppConfig::class.java)

  /**
   * Process update and insert passed uri content into a content provider
   * @param uri the uri used to query content
   * @param extras the Bundle with additional specifications of how update should be performed
   */
  override suspend fun processUpdate(uri: Uri?, extras: Bundle?): Boolean {
    LogUtils.LOGI(TAG, "processUpdate(..) with uri: $uri and extras: $extras")

    // Resolve the json parser
    val handler = resolveHandler(uri!!)

    // Config flush cache
    val isCacheFlush = extras!!.getBoolean("key_cache_flush", true)
    // Bundle.getInt returns 0 when the key is absent, and 0 matches neither of the action values
    // that resolveId treats specially.
    val actionType = extras.getInt("key_action")

    // urlBuilder always returns a String, so the null check below only matters when an active plan
    // has supplied the url.
    var urlString: String? = urlBuilder(uri)

    // Check for a DRP
    if (appConfig.hasDrpCoverage) {
      try {
        // blockingGet waits for the remote config result inside this suspend function. Any
        // Throwable is logged and the url built from the Uri is kept.
        val plan = remoteConfigService.fetchDisasterRecoveryPlan().blockingGet()
        // An active plan replaces the whole built url, including every query parameter that
        // urlBuilder added.
        if (plan.isActive) {
          urlString = plan.url
        }
      } catch (e: Throwable) {
        logger.e(TAG, "Failed to fetch DRP from remote config", e)
      }
    }

    if (urlString == null) {
      return false
    }

    // Resolve the id from the passed uri using the impl specific algorithm
    val id: String = resolveId(uri, actionType)

    // Derive the content values
    // If none are returned, bail
    val contentValues = try {
      LogUtils.LOGI(TAG, "downloading stream from url: $urlString")

      // Only IOException is caught around the download and parse; any other exception propagates
      // out of processUpdate. A null result from parse makes the function return false.
      val stream: String? = Network.downloadString(urlString)

      // resolveHandler gives a parser only for the items path, so for any other path this non-null
      // assertion throws NullPointerException once the download has finished.
      handler!!.parse(stream, id)
    } catch (e: IOException) {
      e.printStackTrace()
      return false
    } ?: return false

    LogUtils.LOGV(TAG, "ContentValues = $contentValues")

    // Resolve the provider uri using the passed uri
    val providerUri = resolveProviderUri(uri, id)

    val resolver = mContext.contentResolver

    // With the flag at its default of true, every row at providerUri is deleted before the insert.
    // With false, existing rows are left in place and the new rows are inserted alongside them.
    if (isCacheFlush) {
      // Config flush cache
      try {
        // Perform full cache flush on the single provider uri
        val rows: Int = resolver.delete(providerUri!!, null, null)
        LogUtils.LOGI(TAG, "Deleted $rows rows")
      } catch (e: IOException) {
        e.printStackTrace()

        return false
      }
    }

    // Perform a bulk insert
    try {
      // providerUri is non-null only for items uris, and this assertion and the one in the delete
      // both rely on that.
      val count: Int = resolver.bulkInsert(providerUri!!, contentValues!!.toTypedArray())
      LogUtils.LOGI(TAG, "Inserted $count rows")
    } catch (e: IOException) {
      e.printStackTrace()

      return false
    }

    return true
  }

  /**
   * For the items path this returns a lineup provider Uri keyed by contentId, choosing the
   * category variant when the Uri text contains category-click. Any other path returns null.
   */
  private fun resolveProviderUri(uri: Uri, contentId: String): Uri? {
    var providerUri: Uri? = null
    val path = getApiPath(uri)
    val pathSegments = uri.pathSegments

    // TODO: Can we abstract out the create URI approach??
    if (pathSegments.size > 3) pathSegments[3]
    if (path != null && path == "items") {
      // The whole Uri string is tested, so category-click matches whether it appears in a path
      // segment or in the query.
      if (uri.toString().contains("category-click")) {
        providerUri = LineupContract.Lineup.buildLineupUriCategory(contentId)
      } else {
        providerUri = LineupContract.Lineup.buildLineupUri(contentId)
      }
    }

    return providerUri
  }

  // TODO: Can we abstract out the create URI approach??
  /**
   * Builds the aggregate content api url for the passed uri
   */
  fun urlBuilder(uri: Uri): String {
    val path = getApiPath(uri)
    val pathSegments = uri.pathSegments
    // The url is the base url from resources, then the api path, then "?", so the first parameter
    // appends directly. A path with no recognised key leaves the url ending in "?".
    var urlString: String = mContext.getString(R.string.url_base_aggregate_content) + "/" + path + "?"
    mHasParams = false
    if (path != null && path == "items") {
      var skipValue = false
      // The segments are read as key/value pairs. Example: segments [api, items, lineupSlug, top,
      // pageSize, 20] give base/items?lineupSlug=top&pageSize=20. Here api and items match no key
      // and append nothing, and top and 20 are skipped as values. Parameters keep the order their
      // keys appear in the path.
      for (item in pathSegments) {
        if (skipValue) {
          skipValue = false
          continue
        }
        // Comparing lengths at the end of the body shows whether any key matched, which avoids a
        // separate flag.
        val lengthBefore = urlString.length
        if (item == "lineupSlug") {
          if (mHasParams) urlString += "&"
          // indexOf finds the first occurrence of the key, so a repeated key appends the first
          // value each time. A key that is the last segment has no value and throws
          // IndexOutOfBoundsException.
          val lineupSlugInd = pathSegments.indexOf("lineupSlug")
          val lineupSlug = pathSegments[lineupSlugInd + 1]

          // Uri.pathSegments are decoded, and values are appended without re-encoding; only q is
          // cleaned up before use.
          urlString += "lineupSlug=$lineupSlug"
          mHasParams = true
        }

        if (item == "orderLineupId") {
          if (mHasParams) urlString += "&"
          val orderLineupIdInd = pathSegments.indexOf("orderLineupId")
          val orderLineupId = pathSegments[orderLineupIdInd + 1]

          urlString += "orderLineupId=$orderLineupId"
          mHasParams = true
        }

        if (item == "categorySet") {
          if (mHasParams) urlString += "&"
          val categorySetInd = pathSegments.indexOf("categorySet")
          val categorySet = pathSegments[categorySetInd + 1]

          urlString += "categorySet=$categorySet"
          mHasParams = true
        }

        if (item == "type") {
          if (mHasParams) urlString += "&"
          val typeInd = pathSegments.indexOf("type")
          val type = pathSegments[typeInd + 1]

          urlString += "type=$type"
          mHasParams = true
        }

        if (item == "typeSet") {
          if (mHasParams) urlString += "&"
          val typeSetInd = pathSegments.indexOf("typeSet")
          val typeSet = pathSegments[typeSetInd + 1]

          urlString += "typeSet=$typeSet"
          mHasParams = true
        }

        if (item == "excludedCategorySet") {
          if (mHasParams) urlString += "&"
          val excludeCategorySetInd = pathSegments.indexOf("excludedCategorySet")
          val excludedCategorySet = pathSegments[excludeCategorySetInd + 1]

          urlString += "excludedCategorySet=$excludedCategorySet"
          mHasParams = true
        }

        if (item == "tagIds") {
          if (mHasParams) urlString += "&"
          val tagIdsInd = pathSegments.indexOf("tagIds")
          val tagIds = pathSegments[tagIdsInd + 1]

          urlString += "tagIds=$tagIds"
          mHasParams = true
        }

        if (item == "sourceId") {
          if (mHasParams) urlString += "&"
          val sourceIdInd = pathSegments.indexOf("sourceId")
          val sourceId = pathSegments[sourceIdInd + 1]

          urlString += "sourceId=$sourceId"
          mHasParams = true
        }

        if (item == "source") {
          if (mHasParams) urlString += "&"
          val sourceInd = pathSegments.indexOf("source")
          val source = pathSegments[sourceInd + 1]

          urlString += "source=$source"
          mHasParams = true
        }

        if (item == "categoryIds") {
          if (mHasParams) urlString += "&"
          val categoryIdsInd = pathSegments.indexOf("categoryIds")
          val categoryIds = pathSegments[categoryIdsInd + 1]

          urlString += "categoryIds=$categoryIds"
          mHasParams = true
        }

        if (item == "categorySlug") {
          if (mHasParams) urlString += "&"
          val categorySlugInd = pathSegments.indexOf("categorySlug")
          val categorySlug = pathSegments[categorySlugInd + 1]

          urlString += "categorySlug=$categorySlug"
          mHasParams = true
        }

        if (item == "inline") {
          if (mHasParams) urlString += "&"
          val inlineInd = pathSegments.indexOf("inline")
          val inline = pathSegments[inlineInd + 1]

          urlString += "inline=$inline"
          mHasParams = true
        }

        if (item == "pageSize") {
          if (mHasParams) urlString += "&"
          val pageSizeInd = pathSegments.indexOf("pageSize")
          val pageSize = pathSegments[pageSizeInd + 1]

          urlString += "pageSize=$pageSize"
          mHasParams = true
        }

        if (item == "page") {
          if (mHasParams) urlString += "&"
          val pageInd = pathSegments.indexOf("page")
          val page = pathSegments[pageInd + 1]

          urlString += "page=$page"
          mHasParams = true
        }

        if (item == "date") {
          if (mHasParams) urlString += "&"
          val dateInd = pathSegments.indexOf("date")
          val date = pathSegments[dateInd + 1]

          urlString += "date=$date"
          mHasParams = true
        }

        if (item == "q") {
          if (mHasParams) urlString += "&"
          val qInd = pathSegments.indexOf("q")
          // Example: "  rock & roll  band " is trimmed to "rock & roll  band". Removing the
          // ampersand gives "rock  roll  band", collapsing the double spaces gives "rock roll
          // band", and turning spaces into plus signs gives q=rock+roll+band.
          val queryString = pathSegments[qInd + 1]

          // remove spaces at beginning and at end of string
          var search = queryString.replace("\\s+$|^\\s+".toRegex(), "")
          // remove any characters thats not alphanumerical or space
          search = search.replace("[^\\p{L}\\p{Nd}\\s]+".toRegex(), "")
          // remove white space that's more than one space in between characters
          search = search.replace("\\s{2,}|\\t".toRegex(), " ")
          // replace any space with plus
          search = search.replace("\\s".toRegex(), "+")

          urlString += "q=$search"
          mHasParams = true
        }

        if (item == "sortOrder") {
          if (mHasParams) urlString += "&"
          val sortOrderInd = pathSegments.indexOf("sortOrder")
          val sortOrder = pathSegments[sortOrderInd + 1]

          urlString += "sortOrder=$sortOrder"
          mHasParams = true
        }

        if (item == "subjects") {
          if (mHasParams) urlString += "&"
          val subjectsInd = pathSegments.indexOf("subjects")
          val subjects = pathSegments[subjectsInd + 1]

          urlString += "subjects=$subjects"
          mHasParams = true
        }

        if (item == "subjectsSet") {
          if (mHasParams) urlString += "&"
          val subjectsSetInd = pathSegments.indexOf("subjectsSet")
          val subjectsSet = pathSegments[subjectsSetInd + 1]

          urlString += "subjectsSet=$subjectsSet"
          mHasParams = true
        }

        if (item == "sort") {
          if (mHasParams) urlString += "&"
          val sortInd = pathSegments.indexOf("sort")
          val sort = pathSegments[sortInd + 1]

          urlString += "sort=$sort"
          mHasParams = true
        }

        if (item == "flag") {
          if (mHasParams) urlString += "&"
          val flagInd = pathSegments.indexOf("flag")
          val flag = pathSegments[flagInd + 1]

          urlString += "flag=$flag"
          mHasParams = true
        }

        if (item == "sourceIds") {
          if (mHasParams) urlString += "&"
          val sourceIdsInd = pathSegments.indexOf("sourceIds")
          val sourceIds = pathSegments[sourceIdsInd + 1]

          urlString += "sourceIds=$sourceIds"
          mHasParams = true
        }

        if (item == "minPubDate") {
          if (mHasParams) urlString += "&"
          val minPubDateInd = pathSegments.indexOf("minPubDate")
          val minPubDate = pathSegments[minPubDateInd + 1]

          urlString += "minPubDate=$minPubDate"
          mHasParams = true
        }

        if (item == "maxPubDate") {
          if (mHasParams) urlString += "&"
          val maxPubDateInd = pathSegments.indexOf("maxPubDate")
          val maxPubDate = pathSegments[maxPubDateInd + 1]

          urlString += "maxPubDate=$maxPubDate"
          mHasParams = true
        }

        if (item == "authorSourceId") {
          if (mHasParams) urlString += "&"
          val authorSourceIdInd = pathSegments.indexOf("authorSourceId")
          val authorSourceId = pathSegments[authorSourceIdInd + 1]

          urlString += "authorSourceId=$authorSourceId"
          mHasParams = true
        }

        if (item == "includeCount") {
          if (mHasParams) urlString += "&"
          val includeCountInd = pathSegments.indexOf("includeCount")
          val includeCount = pathSegments[includeCountInd + 1]

          urlString += "includeCount=$includeCount"
          mHasParams = true
        }

        if (item == "standaloneOnly") {
          if (mHasParams) urlString += "&"
          val standaloneOnlyInd = pathSegments.indexOf("standaloneOnly")
          val standaloneOnly = pathSegments[standaloneOnlyInd + 1]

          urlString += "standaloneOnly=$standaloneOnly"
          mHasParams = true
        }

        // A matched key consumes the following segment as its value.
        skipValue = urlString.length != lengthBefore
      }
    } else if (path != null && path == "tags") {
      // The tags path adds only the set value. If set is missing, indexOf returns -1, so the
      // segment at index 0 is used as the value.
      urlString += "set=" + pathSegments[pathSegments.indexOf("set") + 1]
    }

    return urlString
  }

  /**
   * The id comes from the first present key in a fixed priority list, and the list differs between
   * the two category-set values read from resources. Uris that match no rule get an empty id.
   */
  private fun resolveId(uri: Uri, actionType: Int): String {
    val path = getApiPath(uri)
    val pathSegments = uri.pathSegments

    if (path != null && path == "items") {
        // resolve ID for sports lineups
        if (mContext.getString(R.string.aggregate_content_category_set) == "cbc-sports-apps") {
          // Each return reads the value segment after its key, so a key present without a
          // following segment throws IndexOutOfBoundsException.
          if (pathSegments.indexOf("lineupSlug") != -1) {
            return pathSegments[pathSegments.indexOf("lineupSlug") + 1]
          } else if (pathSegments.indexOf("orderLineupId") != -1) {
            return pathSegments[pathSegments.indexOf("orderLineupId") + 1]
          } else if (pathSegments.indexOf("categorySlug") != -1) {
            return pathSegments[pathSegments.indexOf("categorySlug") + 1]
          } else if (pathSegments.indexOf("categoryIds") != -1) {
            return pathSegments[pathSegments.indexOf("categoryIds") + 1]
          } else if (pathSegments.indexOf("tagIds") != -1) { //team-ID
            // alert action allowed in background
            if (actionType == 21) {
              // Action type 21 maps every tagIds request to the fixed id alerts, so rows for
              // different tag values share one id.
              return "alerts"
            } else {
              return pathSegments[pathSegments.indexOf("tagIds") + 1]
            }
          } else if (pathSegments.indexOf("q") != -1) { //Search Flow
            // Search is only reached in this branch when none of the earlier keys are present, so
            // a search with a lineupSlug uses the lineup id.
            return "search"
          }
          // resolve ID for cbcnews lineups
        } else if (mContext.getString(R.string.aggregate_content_category_set) == "cbc-news-apps") {
          // This branch checks q first, so any uri carrying a query gets the search id whatever
          // other keys it has.
          if (pathSegments.indexOf("q") != -1) { //Search Flow
            return "search"
          } else if (pathSegments.indexOf("lineupSlug") != -1) {
            return pathSegments[pathSegments.indexOf("lineupSlug") + 1]
          } else if (pathSegments.indexOf("orderLineupId") != -1) {
            return pathSegments[pathSegments.indexOf("orderLineupId") + 1]
          } else if (pathSegments.indexOf("categorySlug") != -1) {
            return pathSegments[pathSegments.indexOf("categorySlug") + 1]
          } else if (pathSegments.indexOf("subjects") != -1) {
            return pathSegments[pathSegments.indexOf("subjects") + 1]
          } else if (pathSegments.indexOf("subjectsSet") != -1) {
            return pathSegments[pathSegments.indexOf("subjectsSet") + 1]
          } else if (pathSegments.indexOf("sort") != -1) {
            return pathSegments[pathSegments.indexOf("sort") + 1]
          } else if (pathSegments.indexOf("categoryIds") != -1) {
            // local news alert action
            if (actionType == 16) {
              // Action type 16 maps every categoryIds request to the fixed id local.
              return "local"
            } else {
              return pathSegments[pathSegments.indexOf("categoryIds") + 1]
            }
          }
      }
    }

    // An empty id is still passed to parse and to resolveProviderUri.
    return ""
  }

  /**
   * Only the items path has a parser; any other path returns null.
   */
  private fun resolveHandler(uri: Uri): BaseFeedHandler? {
    val path = getApiPath(uri)
    return if (path != null && path == "items") AggregateContentHandler.ItemHandler() else null
  }

  companion object {
    private const val TAG = "AggregateContentHelper"

    /**
     * This returns the second path segment, so a uri with fewer than two segments throws
     * IndexOutOfBoundsException. urlBuilder, resolveId, resolveProviderUri and resolveHandler all
     * branch on this value.
     */
    fun getApiPath(uri: Uri): String? {
      val pathSegments = uri.pathSegments

      // TODO: Remove hard coded segment index
      return pathSegments[1]
    }
  }

}

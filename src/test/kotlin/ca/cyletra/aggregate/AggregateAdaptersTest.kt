/*
 * Unit tests that parse a lineup JSON array into AggregateItem objects and check how an
 * AggregateRequest becomes query parameters and a name. Moshi asks its factories in the order they
 * were added. Reflection is added last, so it serves only types that no earlier factory claims.
 */
package ca.cyletra.aggregate

import ca.cyletra.android.aggregate.AggregateAdapterFactory
import ca.cyletra.android.aggregate.ComponentAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AggregateAdaptersTest {

    // The app's named builder (moshi_with_components_nested_adapters) is not written yet; this one
    // holds the same factories, the embedded-content mapping of model.polopoly's factory (which
    // RelatedLinkJsonAdapter needs), and reflection last for classes without a committed adapter.
    private val moshi = Moshi.Builder()
        .add(AggregateAdapterFactory())
        .add(ComponentAdapterFactory())
        .add(StringlyTypedJsonAdapterFactory(EmbeddedPolopolyContent::class.java, "type", mapOf(
            "story" to EmbeddedPolopolyContent.Story::class.java,
            "media" to EmbeddedPolopolyContent.Media::class.java,
            "audio" to EmbeddedPolopolyContent.Audio::class.java,
            "video" to EmbeddedPolopolyContent.Video::class.java,
            "photogallery" to EmbeddedPolopolyContent.Photogallery::class.java,
        ), EmbeddedPolopolyContent.Stub::class.java))
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Two items. The first carries every nested part the adapters flatten: image aspects, a
     * category with its lineup slug and tracking, and primary and secondary components. The second
     * has no typeAttributes and no page, plus a key that no model declares.
     */
    private val lineup = """
        [{"id":"1.100","type":"story","source":"Polopoly","sourceId":"100","title":"First story",
          "updatedAt":2,"publishedAt":1,"page":2,
          "typeAttributes":{"url":"https://news.example/1","flag":"Analysis",
            "image":{"aspects":{"ratio16x9":{"url":"https://img.example/16x9.jpg"},
                                "ratio1x1":{"url":"https://img.example/1x1.jpg"}}},
            "categories":[{"id":7,"name":"World","slug":"world","image":null,
              "metadata":{"orderLineupSlug":"world-lineup","adHierarchy":"news/world",
                "tracking":{"contentarea":"news","contenttype":"index","subsection1":"world",
                  "subsection2":"","subsection3":"","subsection4":""}}}],
            "components":{"primary":[{"type":"bulletpoint","text":"Point one"}],
                          "secondary":[{"type":"poll"}]}}},
         {"id":"1.200","type":"video","source":"Media","sourceId":"200","title":"Second item",
          "updatedAt":4,"publishedAt":3,"extra":true}]
    """.trimIndent()

    @Test
    fun lineupItemsParseThroughTheCommittedAdapters() {
        val adapter: JsonAdapter<List<AggregateItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AggregateItem::class.java))

        // fromJson returns null only for a JSON null, so the !! holds for this array.
        val items = adapter.fromJson(lineup)!!

        assertEquals(listOf("1.100", "1.200"), items.map { it.id })
        assertEquals(listOf("First story", "Second item"), items.map { it.title })
        val first = items[0]
        // The 16x9 aspect feeds imageLarge, and the 1x1 aspect feeds imageSmall.
        assertEquals("https://img.example/16x9.jpg", first.imageLarge)
        assertEquals("https://img.example/1x1.jpg", first.imageSmall)
        assertEquals(2, first.page)
        // The category's name, its metadata's orderLineupSlug and its tracking surface as flat
        // properties of the item.
        assertEquals("World", first.categoryName)
        assertEquals("world-lineup", first.categoryLineupSlug)
        assertEquals("world", first.categoryTracking?.subsection1)
        assertEquals(listOf(BulletPoint("bulletpoint", "Point one")), first.components?.primary)
        // A component type with no mapping, here poll, still parses, as Unknown holding its type.
        assertEquals(listOf(Unknown("poll")), first.components?.secondary)
        // With no typeAttributes the image is null and page falls back to 1. The extra key does
        // not fail the parse.
        assertNull(items[1].imageLarge)
        assertEquals(1, items[1].page)
    }

    @Test
    fun queryMapHoldsOnlyTheRequestsSetParameters() {
        val request = AggregateRequest.Builder().lineupSlug("world-lineup").page(2).pageSize(20).build()

        // Only the three set parameters appear, with the numbers as decimal strings.
        assertEquals(
            mapOf("lineupSlug" to "world-lineup", "page" to "2", "pageSize" to "20"),
            request.toQueryMap()
        )
        // The name joins lineupSlug and pageSize, each key in brackets, with commas, and leaves
        // page out.
        assertEquals("[lineupSlug]=world-lineup,[pageSize]=20", request.name())
    }
}

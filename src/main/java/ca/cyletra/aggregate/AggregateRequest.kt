/*
 * Holds the optional query parameters of an aggregate request as an immutable, Parcelable value
 * that also implements AggregateParameters, and Moshi generates its JSON adapter. The nested
 * Builder gathers values through chainable setters, and build() turns them into the immutable
 * request. writeToParcel and CREATOR.createFromParcel must agree field by field, because a Parcel
 * is read back in the exact order it was written. Strings go straight into the parcel, while
 * nullable Int and Boolean fields are written as a presence int followed by the value.
 */
package ca.cyletra.aggregate

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregateRequest(
    override val q: String?,
    override val orderLineupId: String?,
    override val lineupSlug: String?,
    override val categorySet: String?,
    override val type: String?,
    override val typeSet: String?,
    override val excludedCategorySet: String?,
    override val categoryIds: String?,
    override val categorySlug: String?,
    override val inline: String?,
    override val pageSize: Int?,
    override val page: Int?,
    override val date: String?,
    override val search: String?,
    override val sortOrder: String?,
    override val sort: String?,
    override val subjects: String?,
    override val subjectsSet: String?,
    override val source: String?,
    override val sourceId: String?,
    override val sourceIds: String?,
    override val excludedSourceIds: String?,
    override val minPubDate: String?,
    override val maxPubDate: String?,
    override val flag: String?,
    override val authorSourceId: String?,
    override val includeCount: Boolean?,
    override val standaloneOnly: Boolean?,
    override val tags: String?,
    override val relatedMediaId: String?,
    val targets: String? = null
) : Parcelable, AggregateParameters {

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in CREATOR, so adding, removing or moving a field
     * means changing both places together. writeString accepts null by itself, which is why the
     * String fields need no presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(q)
        dest.writeString(orderLineupId)
        dest.writeString(lineupSlug)
        dest.writeString(categorySet)
        dest.writeString(type)
        dest.writeString(typeSet)
        dest.writeString(excludedCategorySet)
        dest.writeString(categoryIds)
        dest.writeString(categorySlug)
        dest.writeString(inline)
        // Primitive writes cannot carry null, so a flag comes first: pageSize = 20 writes 1 then
        // 20, while null writes only 0, and the reader checks the flag before reading a value.
        if (pageSize != null) {
            dest.writeInt(1)
            dest.writeInt(pageSize)
        } else {
            dest.writeInt(0)
        }
        if (page != null) {
            dest.writeInt(1)
            dest.writeInt(page)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(date)
        dest.writeString(search)
        dest.writeString(sortOrder)
        dest.writeString(sort)
        dest.writeString(subjects)
        dest.writeString(subjectsSet)
        dest.writeString(source)
        dest.writeString(sourceId)
        dest.writeString(sourceIds)
        dest.writeString(excludedSourceIds)
        dest.writeString(minPubDate)
        dest.writeString(maxPubDate)
        dest.writeString(flag)
        dest.writeString(authorSourceId)
        // A Boolean takes a presence int plus a 0/1 value: includeCount = false writes 1 then 0,
        // true writes 1 then 1, and null writes only 0.
        if (includeCount != null) {
            dest.writeInt(1)
            dest.writeInt(if (includeCount) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (standaloneOnly != null) {
            dest.writeInt(1)
            dest.writeInt(if (standaloneOnly) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(tags)
        dest.writeString(relatedMediaId)
        // targets is written last, and createFromParcel reads it as its final string, so the
        // trailing field lines up on both sides.
        dest.writeString(targets)
    }

    /**
     * Implements AggregateParameters, so a half-built set of values can be read through the same
     * interface as a finished request. Each property has a private setter and changes only through
     * the chain methods below. Every field starts as null, meaning not set.
     */
    class Builder : AggregateParameters {
        override var q: String? = null
            private set
        override var orderLineupId: String? = null
            private set
        override var lineupSlug: String? = null
            private set
        override var categorySet: String? = null
            private set
        override var type: String? = null
            private set
        override var typeSet: String? = null
            private set
        override var excludedCategorySet: String? = null
            private set
        override var categoryIds: String? = null
            private set
        override var categorySlug: String? = null
            private set
        override var inline: String? = null
            private set
        override var pageSize: Int? = null
            private set
        override var page: Int? = null
            private set
        override var date: String? = null
            private set
        override var search: String? = null
            private set
        override var sortOrder: String? = null
            private set
        override var sort: String? = null
            private set
        override var subjects: String? = null
            private set
        override var subjectsSet: String? = null
            private set
        override var source: String? = null
            private set
        override var sourceId: String? = null
            private set
        override var sourceIds: String? = null
            private set
        override var excludedSourceIds: String? = null
            private set
        override var minPubDate: String? = null
            private set
        override var maxPubDate: String? = null
            private set
        override var flag: String? = null
            private set
        override var authorSourceId: String? = null
            private set
        override var includeCount: Boolean? = null
            private set
        override var standaloneOnly: Boolean? = null
            private set
        override var tags: String? = null
            private set
        override var relatedMediaId: String? = null
            private set

        /**
         * Stores into q even though the method is named query; every setter returns this Builder
         * through apply, so calls can be chained.
         */
        fun query(query: String?) = apply { this.q = query }

        fun orderLineupId(orderLineupId: String?) = apply { this.orderLineupId = orderLineupId }

        fun lineupSlug(lineupSlug: String?) = apply { this.lineupSlug = lineupSlug }

        fun categorySet(categorySet: String?) = apply { this.categorySet = categorySet }

        fun type(type: String?) = apply { this.type = type }

        fun typeSet(typeSet: String?) = apply { this.typeSet = typeSet }

        fun excludedCategorySet(excludedCategorySet: String?) = apply { this.excludedCategorySet = excludedCategorySet }

        fun sourceId(sourceId: String?) = apply { this.sourceId = sourceId }

        fun source(source: String?) = apply { this.source = source }

        fun categoryIds(categoryIds: String?) = apply { this.categoryIds = categoryIds }

        fun categorySlug(categorySlug: String?) = apply { this.categorySlug = categorySlug }

        fun inline(inline: String?) = apply { this.inline = inline }

        /**
         * Takes any Int or null with no range check, so zero or negative values pass into the
         * request unchanged.
         */
        fun pageSize(pageSize: Int?) = apply { this.pageSize = pageSize }

        fun page(page: Int?) = apply { this.page = page }

        fun date(date: String?) = apply { this.date = date }

        fun search(search: String?) = apply { this.search = search }

        fun sortOrder(sortOrder: String?) = apply { this.sortOrder = sortOrder }

        fun sort(sort: String?) = apply { this.sort = sort }

        fun subjects(subjects: String?) = apply { this.subjects = subjects }

        fun subjectsSet(subjectsSet: String?) = apply { this.subjectsSet = subjectsSet }

        fun sourceIds(sourceIds: String?) = apply { this.sourceIds = sourceIds }

        fun excludedSourceIds(excludedSourceIds: String?) = apply { this.excludedSourceIds = excludedSourceIds }

        fun minPubDate(minPubDate: String?) = apply { this.minPubDate = minPubDate }

        fun maxPubDate(maxPubDate: String?) = apply { this.maxPubDate = maxPubDate }

        fun flag(flag: String?) = apply { this.flag = flag }

        fun authorSourceId(authorSourceId: String?) = apply { this.authorSourceId = authorSourceId }

        /**
         * Null here means not set, which the parcel keeps apart from false through the presence
         * flag.
         */
        fun includeCount(includeCount: Boolean?) = apply { this.includeCount = includeCount }

        fun standaloneOnly(standaloneOnly: Boolean?) = apply { this.standaloneOnly = standaloneOnly }

        fun tags(tags: String?) = apply { this.tags = tags }

        fun relatedMediaId(relatedMediaId: String?) = apply { this.relatedMediaId = relatedMediaId }

        /**
         * Passes values by position in constructor order, not setter order, so a new constructor
         * parameter must go into the same slot here. targets is not passed, so every request built
         * here has targets = null from its default.
         */
        fun build() = AggregateRequest(
            q, orderLineupId, lineupSlug, categorySet, type, typeSet,
            excludedCategorySet, categoryIds, categorySlug, inline, pageSize, page, date, search, sortOrder, sort, subjects, subjectsSet,
            source, sourceId, sourceIds, excludedSourceIds, minPubDate, maxPubDate, flag, authorSourceId,
            includeCount, standaloneOnly, tags, relatedMediaId
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AggregateRequest> {
            // Kotlin evaluates arguments left to right, so the reads happen in the order written
            // here. Each `if (source.readInt() != 0) source.readInt() else null` reads the flag
            // first and then reads a value only when the flag is nonzero. For Booleans, `readInt()
            // != 0` turns the stored 1 back into true and 0 into false.
            override fun createFromParcel(source: Parcel) = AggregateRequest(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null, source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                if (source.readInt() != 0) source.readInt() != 0 else null, if (source.readInt() != 0) source.readInt() != 0 else null, source.readString(), source.readString(),
                source.readString()
            )

            // Makes a null-filled array of the given size for the Parcelable framework to fill
            // with requests.
            override fun newArray(size: Int): Array<AggregateRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}

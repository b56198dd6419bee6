/*
 * Room access to stored section rows, grouped by the remote-config filename they came from.
 */
package ca.cyletra.android.sections

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class SectionItemDao {
    /**
     * In the order they were stored, which is the order of the remote-config file.
     */
    @Query("SELECT * FROM section_items WHERE filename = :filename ORDER BY localId")
    abstract suspend fun getSectionItems(filename: String): List<SectionItem>

    @Query("DELETE FROM section_items WHERE filename = :filename")
    abstract suspend fun deleteSectionItems(filename: String)

    @Insert
    abstract suspend fun insertSectionItems(sectionItems: List<SectionItem>)

    /**
     * The delete and insert run in one transaction, so readers never see a file's rows missing or
     * doubled. Rows stored under other filenames are left alone.
     */
    @Transaction
    open suspend fun replaceSectionItems(filename: String, sectionItems: List<SectionItem>) {
        deleteSectionItems(filename)
        insertSectionItems(sectionItems)
    }
}

/*
 * Data access for post office notification rows through ORMLite, plus a raw query over the
 * post_office_hours table that reports which offices are open right now. Notifications for one
 * office are found by matching the foreign post office column. The open check compares the current
 * local time, packed as hours times 100 plus minutes, against up to three opening intervals for
 * today's weekday.
 */
package cz.telrivex.postaonline2.database.dao

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.dao.RawRowMapper
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity
import cz.telrivex.postaonline2.database.entity.PostOfficeNotificationEntity
import java.util.Calendar

class PostOfficeNotificationDao : BaseDaoImpl<PostOfficeNotificationEntity, Int> {

    constructor(dataClass: Class<PostOfficeNotificationEntity>) : super(dataClass)

    constructor(connectionSource: ConnectionSource, dataClass: Class<PostOfficeNotificationEntity>)
            : super(connectionSource, dataClass)

    constructor(connectionSource: ConnectionSource, tableConfig: DatabaseTableConfig<PostOfficeNotificationEntity>)
            : super(connectionSource, tableConfig)

    fun getAllBuilder(): QueryBuilder<PostOfficeNotificationEntity, Int> = queryBuilder()

    fun findNotificationsByPostcode(postOfficeEntity: PostOfficeEntity)
            : List<PostOfficeNotificationEntity> = queryBuilder().apply {
        where().eq(PostOfficeNotificationEntity.FIELD_POST_OFFICE, postOfficeEntity)
    }.query()

    /**
     * Vrací ID pošt, které mají v aktuálním čase otevřeno (čas ve tvaru HHMM)
     */
    fun getOpenOffices(): List<Int> {
        val calendar = Calendar.getInstance()
        // Calendar numbers days from Sunday as 1 to Saturday as 7, so day_of_week must use the
        // same scale.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // For 14:05 this gives 1405, so bounds stored in the same packed form compare numerically,
        // with both ends inclusive.
        val currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)
        val query = "select post_office_id " +
                "from post_office_hours " +
                "where day_of_week = $dayOfWeek and " +
                "((since1 <= $currentTime and until1 >= $currentTime) or " +
                "(since2 <= $currentTime and until2 >= $currentTime) or " +
                "(since3 <= $currentTime and until3 >= $currentTime))"
        // Each row's first column is parsed with toInt, which throws if the text isn't numeric.
        return queryRaw(query, RawRowMapper { _, resultColumns ->
            resultColumns[0].toInt()
        }).results
    }
}

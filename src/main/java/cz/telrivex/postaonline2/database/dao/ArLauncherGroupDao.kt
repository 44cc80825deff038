package cz.telrivex.postaonline2.database.dao

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.stmt.PreparedQuery
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig

import cz.telrivex.postaonline2.database.entity.ArLauncherGroupEntity

/**
 * Data access interface for ArLauncherGroupEntity.
 */

class ArLauncherGroupDao : BaseDaoImpl<ArLauncherGroupEntity, Int> {

    /**
     * Constructors pass straight to BaseDaoImpl, matching the forms the library uses to build
     * DAOs.
     */
    constructor(dataClass: Class<ArLauncherGroupEntity>) : super(dataClass)
    constructor(connectionSource: ConnectionSource, dataClass: Class<ArLauncherGroupEntity>)
            : super(connectionSource, dataClass)
    constructor(connectionSource: ConnectionSource, config: DatabaseTableConfig<ArLauncherGroupEntity>)
            : super(connectionSource, config)

    /**
     * Return AR Launcher Group by backend id.
     * @param backendId backend id.
     * @return AR Launcher Group.
     */
    fun findByBackendId(backendId: String): ArLauncherGroupEntity? {
        // Only the first match is returned; with no match the result is null.
        val queryBuilder = queryBuilder()
        val where = queryBuilder.where()
        where.eq("backend_id", backendId)
        return queryBuilder.queryForFirst()
    }

    /**
     * Return list of AR Launcher Groups for backend ids.
     * @param backendIds backend ids.
     * @return List of AR Launcher Groups, order depends on query.
     */
    fun findByBackendIds(backendIds: List<String>): List<ArLauncherGroupEntity> {
        // Row order is not tied to the order of backendIds; ids with no row are skipped.
        val queryBuilder = queryBuilder()
        val where = queryBuilder.where()
        where.`in`("backend_id", backendIds)
        // Falls back to an empty list so callers never get null.
        return queryBuilder.query() ?: ArrayList()
    }

    /**
     * Return list of all AR Launcher Groups
     * @return ArrayList of AR Launcher Groups.
     */
    val all: List<ArLauncherGroupEntity> get() {
        return queryBuilder().query() ?: ArrayList()
    }

    /**
     * Creates the query which loads all entities.
     * @return PreparedQuery which loads all entities from the table.
     */
    fun preparedQueryAll(): PreparedQuery<ArLauncherGroupEntity> {
        // Prepared with no where clause, so it selects every row of the table.
        return queryBuilder().prepare()
    }

    /**
     * Loads entities for the overview.
     * @return List of ArLauncherGroupEntity with isVisible attribute set to true.
     */
    fun preparedQueryForOverview(): List<ArLauncherGroupEntity> {
        // Despite the name this runs the query and returns rows, keeping only those with
        // is_visible true.
        return queryBuilder().where().eq("is_visible", true).query()
    }


}

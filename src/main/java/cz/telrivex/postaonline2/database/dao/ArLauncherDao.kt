package cz.telrivex.postaonline2.database.dao

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig

import cz.telrivex.postaonline2.database.entity.ArLauncherEntity

/**
 * Data access interface for ArLauncherEntity.
 */

class ArLauncherDao : BaseDaoImpl<ArLauncherEntity, Int> {

    /**
     * Constructors pass straight to BaseDaoImpl, matching the forms the library uses to build
     * DAOs.
     */
    constructor(dataClass: Class<ArLauncherEntity>) : super(dataClass)
    constructor(connectionSource: ConnectionSource, dataClass: Class<ArLauncherEntity>)
            : super(connectionSource, dataClass)
    constructor(connectionSource: ConnectionSource, config: DatabaseTableConfig<ArLauncherEntity>)
            : super(connectionSource, config)

    /**
     * Return AR Launcher by backend id.
     * @param backendId backend id.
     * @return AR Launcher.
     */
    fun findByBackendId(backendId: String): ArLauncherEntity? {
        // Only the first match is returned, so duplicate backend ids give one arbitrary row; no
        // match gives null.
        val queryBuilder = queryBuilder()
        val where = queryBuilder.where()
        where.eq("backend_id", backendId)
        return queryBuilder.queryForFirst()
    }

    /**
     * Return list of all AR Launchers
     * @return ArrayList of AR launchers.
     */
    val all: List<ArLauncherEntity> get() {
        // Falls back to an empty list so callers never get null.
        return queryBuilder().query() ?: ArrayList()
    }
}

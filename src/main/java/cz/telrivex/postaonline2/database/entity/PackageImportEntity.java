/*
 * Records a package id, kept as a string, in the packageImport table with an active flag that
 * starts true. No daoClass is named, so ORMLite supplies its default DAO, and the class has no
 * accessors.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PackageImportEntity.TABLE_NAME)
public class PackageImportEntity {
    public static final String TABLE_NAME = "packageImport";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_PACKAGE_ID = "package_id";
    public static final String FIELD_IS_ACTIVE = "active";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_PACKAGE_ID)
    private String packageId;

    @DatabaseField(columnName = FIELD_IS_ACTIVE)
    private boolean isActive = true;

    public PackageImportEntity() {
    }
}

/*
 * Holds one customs-fee line of a package as an ORMLite row linked to its PackageEntity. A line
 * has a name, type, visibility flag, and VAT base, rate, amount and total.
 * updateWithPackageCustomsFee copies a PackageCustomsFee into the row, and
 * convertToPackageCustomsFee copies the same seven values back out.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.PackageCustomsFeeDao;
import cz.telrivex.postaonline2.model.PackageCustomsFee;

@DatabaseTable(daoClass = PackageCustomsFeeDao.class, tableName = PackageCustomsFeeEntity.TABLE_NAME)
public class PackageCustomsFeeEntity {
    public static final String TABLE_NAME = "package_customs_fee";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_PACKAGE = "package_id";
    public static final String FIELD_VISIBILITY = "visibility";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_VAT_BASE = "vat_base";
    public static final String FIELD_VAT_RATE = "vat_rate";
    public static final String FIELD_VAT_AMOUNT = "vat_amount";
    public static final String FIELD_TOTAL = "vat_total";


    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    public Integer id;

    /**
     * With foreign = true only the parent's id is written to package_id, and a row read back gets
     * a PackageEntity holding just that id.
     */
    @DatabaseField(columnName = FIELD_PACKAGE, foreign = true)
    public PackageEntity packageEntity;

    @DatabaseField(columnName = FIELD_VISIBILITY)
    public boolean visibility;

    @DatabaseField(columnName = FIELD_TYPE)
    public String type;

    @DatabaseField(columnName = FIELD_NAME)
    public String name;

    /**
     * Boxed Doubles, so an absent amount stays NULL in the column and in the converted model
     * instead of becoming 0.
     */
    @DatabaseField(columnName = FIELD_VAT_BASE)
    public Double vatBase;

    @DatabaseField(columnName = FIELD_VAT_RATE)
    public Double vatRate;

    @DatabaseField(columnName = FIELD_VAT_AMOUNT)
    public Double vatAmount;

    @DatabaseField(columnName = FIELD_TOTAL)
    public Double total;

    public PackageCustomsFeeEntity() {
    }

    public void updateWithPackageCustomsFee(PackageCustomsFee record){
        // Id and packageEntity are not touched; the caller attaches the parent package, otherwise
        // package_id is stored as NULL.
        type = record.type;
        visibility = record.visibility;
        name = record.name;
        vatBase = record.vatBase;
        vatRate = record.vatRate;
        vatAmount = record.vatAmount;
        total = record.total;
    }

    public PackageCustomsFee convertToPackageCustomsFee(){
        // The result carries no id or package link, only the fee values.
        PackageCustomsFee result = new PackageCustomsFee();
        result.type = type;
        result.visibility = visibility;
        result.name = name;
        result.vatBase = vatBase;
        result.vatRate = vatRate;
        result.vatAmount = vatAmount;
        result.total = total;
        return result;
    }
}

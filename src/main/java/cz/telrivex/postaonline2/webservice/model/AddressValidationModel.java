/*
 * Flat address record whose fields are split into three narrower models. getMunicipalityModel
 * copies district, county and municipality ids and titles plus the postcode; getStreetModel copies
 * the titles, county id and postcode plus the street title; getHouseNumberModel copies the house
 * number, orientation number and address id. Each call builds a fresh object, so changing the
 * result does not change this record. getMunicipalityInfo joins the municipality and district
 * titles into one display string.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;

public class AddressValidationModel {
  private String streetTitle;
  private String houseNumber;
  private String orientationNumber;
  private String postcode;
  /**
   * The ids are ints, so an id that was never set reads as 0.
   */
  private int addressId;

  private int districtId;
  private int municipalityId;
  private String municipalityTitle;
  private int countyId;
  private String countyTitle;
  private String districtTitle;

  public MunicipalityModel getMunicipalityModel() {
    MunicipalityModel municipalityModel = new MunicipalityModel();
    municipalityModel.setDistrictId(getDistrictId());
    municipalityModel.setDistrictTitle(getDistrictTitle());
    municipalityModel.setCountyId(getCountyId());
    municipalityModel.setCountyTitle(getCountyTitle());
    municipalityModel.setMunicipalityId(getMunicipalityId());
    municipalityModel.setMunicipalityTitle(getMunicipalityTitle());
    municipalityModel.setPostcode(getPostcode());

    return municipalityModel;
  }

  /**
   * Unlike the municipality model, no district or municipality id is set here; only the county id
   * travels with the titles.
   */
  public StreetModel getStreetModel() {
    StreetModel streetModel = new StreetModel();
    streetModel.setDistrictTitle(getDistrictTitle());
    streetModel.setCountyId(getCountyId());
    streetModel.setCountyTitle(getCountyTitle());
    streetModel.setMunicipalityTitle(getMunicipalityTitle());
    streetModel.setPostcode(getPostcode());

    streetModel.setStreetTitle(getStreetTitle());

    return streetModel;
  }

  public HouseNumberModel getHouseNumberModel() {
    HouseNumberModel houseNumberModel = new HouseNumberModel();
    houseNumberModel.setHouseNumber(getHouseNumber());
    houseNumberModel.setOrientationNumber(getOrientationNumber());
    houseNumberModel.setAddressId(getAddressId());

    return houseNumberModel;
  }

  /**
   * A null municipality title returns null, and a title equal to the district title returns that
   * title alone, e.g. both "Kolín" gives "Kolín". Otherwise both titles go through the resource
   * format in the order municipality, then district, e.g. "Lhota" and "Kolín". A null district
   * title with a non-null municipality title also takes the format branch.
   */
  public String getMunicipalityInfo(Context context) {
    return municipalityTitle == null || municipalityTitle.equals(districtTitle)
            ? municipalityTitle
            : String.format(context.getString(R.string.address_show_municipality_info_format),
                municipalityTitle, districtTitle);
  }

  public String getCountyTitle() {
    return countyTitle;
  }

  public void setCountyTitle(String countyTitle) {
    this.countyTitle = countyTitle;
  }

  public int getCountyId() {
    return countyId;
  }

  public void setCountyId(int countyId) {
    this.countyId = countyId;
  }

  public int getMunicipalityId() {
    return municipalityId;
  }

  public void setMunicipalityId(int municipalityId) {
    this.municipalityId = municipalityId;
  }

  public int getDistrictId() {
    return districtId;
  }

  public void setDistrictId(int districtId) {
    this.districtId = districtId;
  }

  public String getMunicipalityTitle() {
    return municipalityTitle;
  }

  public void setMunicipalityTitle(String municipalityTitle) {
    this.municipalityTitle = municipalityTitle;
  }

  public String getDistrictTitle() {
    return districtTitle;
  }

  public void setDistrictTitle(String districtTitle) {
    this.districtTitle = districtTitle;
  }

  public String getPostcode() {
    return postcode;
  }

  public void setPostcode(String postcode) {
    this.postcode = postcode;
  }

  public String getStreetTitle() {
    return streetTitle;
  }

  public void setStreetTitle(String streetTitle) {
    this.streetTitle = streetTitle;
  }

  public String getHouseNumber() {
    return houseNumber;
  }

  public void setHouseNumber(String houseNumber) {
    this.houseNumber = houseNumber;
  }

  public String getOrientationNumber() {
    return orientationNumber;
  }

  public void setOrientationNumber(String orientationNumber) {
    this.orientationNumber = orientationNumber;
  }

  public int getAddressId() {
    return addressId;
  }

  public void setAddressId(int addressId) {
    this.addressId = addressId;
  }
}

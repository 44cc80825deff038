/*
 * Plain holder for one banner: an identifying hash and title, a validity window given by two
 * dates, image paths and links kept separately per language, and two int codes, screen and
 * linkTarget. Only getters and setters are defined and no field is checked, so any of the
 * references can be null.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.Date;

public class BannerModel {
  private String hash;
  private String title;
  /**
   * Both bounds are java.util.Date objects stored and returned by reference, so changing a
   * returned date changes this banner.
   */
  private Date validFrom;
  private Date validTo;

  /**
   * Four image paths, one for each pairing of device class (phone, tablet) and language suffix
   * (Cs, En); nothing here chooses among them.
   */
  private String imageFilePhonePathCs;
  private String imageFilePhonePathEn;
  private String imageFileTabletPathCs;
  private String imageFileTabletPathEn;
  private String linkCs;
  private String linkEn;
  /**
   * Both ints read as 0 when never set.
   */
  private int screen;
  private int linkTarget;

  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Date getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom;
  }

  public Date getValidTo() {
    return validTo;
  }

  public void setValidTo(Date validTo) {
    this.validTo = validTo;
  }

  public String getImageFilePhonePathCs() {
    return imageFilePhonePathCs;
  }

  public void setImageFilePhonePathCs(String imageFilePhonePathCs) {
    this.imageFilePhonePathCs = imageFilePhonePathCs;
  }

  public String getImageFilePhonePathEn() {
    return imageFilePhonePathEn;
  }

  public void setImageFilePhonePathEn(String imageFilePhonePathEn) {
    this.imageFilePhonePathEn = imageFilePhonePathEn;
  }

  public String getImageFileTabletPathCs() {
    return imageFileTabletPathCs;
  }

  public void setImageFileTabletPathCs(String imageFileTabletPathCs) {
    this.imageFileTabletPathCs = imageFileTabletPathCs;
  }

  public String getImageFileTabletPathEn() {
    return imageFileTabletPathEn;
  }

  public void setImageFileTabletPathEn(String imageFileTabletPathEn) {
    this.imageFileTabletPathEn = imageFileTabletPathEn;
  }

  public String getLinkCs() {
    return linkCs;
  }

  public void setLinkCs(String linkCs) {
    this.linkCs = linkCs;
  }

  public String getLinkEn() {
    return linkEn;
  }

  public void setLinkEn(String linkEn) {
    this.linkEn = linkEn;
  }

  public int getScreen() {
    return screen;
  }

  public void setScreen(int screen) {
    this.screen = screen;
  }

  public int getLinkTarget() {
    return linkTarget;
  }

  public void setLinkTarget(int linkTarget) {
    this.linkTarget = linkTarget;
  }
}

/*
 * Groups card authorization items into two public lists, authorities and representatives.
 */
package cz.telrivex.postaonline2.model;

import java.util.List;

public class CardAuthorizationModel {

    public List<CardAuthorityItemModel> Authorities;
    public List<CardAuthorityItemModel> Representatives;

}

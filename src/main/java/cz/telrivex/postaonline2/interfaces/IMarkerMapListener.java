/*
 * Callback that hands a listener a list of post office markers.
 */
package cz.telrivex.postaonline2.interfaces;

import cz.telrivex.postaonline2.model.PostOfficeMarker;

import java.util.ArrayList;

public interface IMarkerMapListener
{
	void onMarkerListChanged(ArrayList<PostOfficeMarker> markerList);
}

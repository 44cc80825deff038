/*
 * Gson adapter that reads a VerifiedContact.Service from a JSON string by name. Any failure
 * becomes UNKNOWN instead of failing the whole parse.
 */
package cz.telrivex.postaonline2.model.verifiedcontacts;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class JsonVerifiedContactServiceAdapter extends TypeAdapter<VerifiedContact.Service> {

    @Override
    public void write(JsonWriter out, VerifiedContact.Service value) {
        // Nothing implemented
    }

    @Override
    public VerifiedContact.Service read(JsonReader in) {
        try {
            // Service.get upper-cases the name before valueOf, so "zkv" yields ZKV. An unknown
            // name, a null or a non-string token throws, and the catch turns that into UNKNOWN.
            return VerifiedContact.Service.get(in.nextString());
        } catch (Exception e) {
            return VerifiedContact.Service.UNKNOWN;
        }
    }

}

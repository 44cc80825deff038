/*
 * Gson adapter that reads a VerifiedContact.Status from a JSON number. The number is mapped
 * through Status.get, not through the enum ordinal, so a read failure does not abort parsing.
 */
package cz.telrivex.postaonline2.model.verifiedcontacts;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class JsonVerifiedContactStatusAdapter extends TypeAdapter<VerifiedContact.Status> {
    @Override
    public void write(JsonWriter out, VerifiedContact.Status value) throws IOException {
        // Nothing implemented
    }

    @Override
    public VerifiedContact.Status read(JsonReader in) throws IOException {
        try {
            // Server numbers differ from ordinals: 0 gives REQUESTED, not UNKNOWN. A non-numeric
            // token throws inside the try and is mapped to UNKNOWN.
            return VerifiedContact.Status.get(in.nextInt());
        } catch (Exception e) {
            return VerifiedContact.Status.UNKNOWN;
        }
    }
}

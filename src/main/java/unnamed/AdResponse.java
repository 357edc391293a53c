/*
 * Holds ad entries parsed by Gson, each with a position string and an integer duration.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdResponse {
    @SerializedName("ads")
    public AdItem[] ads;

    public static class AdItem {
        @SerializedName("pos")
        public String position;
        @SerializedName("during")
        public int duration;
    }

}

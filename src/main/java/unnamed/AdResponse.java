package unnamed;

public class AdResponse {
    @JsonKey(name = "ads")
    public AdItem[] ads;

    public static class AdItem {
        @JsonKey(name = "pos")
        public String position;
        @JsonKey(name = "during")
        public int duration;
    }

}

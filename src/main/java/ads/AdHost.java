package ads;

/**
 * The activity whose layout holds the ad views (MainActivity).
 */
public interface AdHost {
    /** The banner got no ad: the house ads (OfflineAds) take the ad views over. */
    void useHouseAds();
}

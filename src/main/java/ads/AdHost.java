package ads;

/**
 * The activity whose layout holds the ad views (MainActivity).
 */
public interface AdHost {
}

// Stand-in for Firebase's Provider (com.google.firebase.inject; Firebase is not served): a value
// produced on demand.
package providers;

public interface Provider {
    Object get();
}

// Stand-in for Firebase's LibraryVersion (com.google.firebase.platforminfo; Firebase is not
// served): one library name and version.
package platform;

public interface LibraryVersion {
}

// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (emoji2 is not served): told when
// the emoji metadata has loaded or failed to load.
package loading;

import emoji.SnackbarManager;

public interface LoadCallback {
    void onLoaded(SnackbarManager metadataRepo);

    void onFailed(Throwable throwable);
}

package app.loaders;

public class AdLoaderListener {
}

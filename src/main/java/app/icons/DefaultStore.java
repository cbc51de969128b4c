package app.icons;

public class DefaultStore {
}

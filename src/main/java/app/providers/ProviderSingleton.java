package app.providers;

public class ProviderSingleton {
}

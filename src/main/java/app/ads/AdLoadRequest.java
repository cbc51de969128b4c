package app.ads;

public class AdLoadRequest {
}

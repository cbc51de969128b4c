package adcore;

public class ComponentHolder {
}

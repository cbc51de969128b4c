package app.recycler;

public class ListAdapter {
}

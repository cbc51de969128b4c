package app.base;

public class BaseFragment {
}

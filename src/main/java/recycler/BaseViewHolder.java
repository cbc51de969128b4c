package recycler;

public class BaseViewHolder {
}

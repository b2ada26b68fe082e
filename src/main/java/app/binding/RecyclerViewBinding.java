package app.binding;

public class RecyclerViewBinding {
}

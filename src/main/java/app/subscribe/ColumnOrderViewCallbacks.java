package app.subscribe;

public class ColumnOrderViewCallbacks {
}

package app.subscribe;

public class OrderViewCallbacks {
}

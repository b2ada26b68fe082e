package app.subscribe;

public class MainViewCallbacks {
}

package app.subscribe;

public class NavProvinceViewCallbacks {
}

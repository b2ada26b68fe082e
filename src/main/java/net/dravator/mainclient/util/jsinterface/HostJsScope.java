package net.dravator.mainclient.util.jsinterface;

/**
 * The methods pages may call as window.HostApp.name(...) through InjectedChromeClient: public
 * static methods whose first parameter is the WebView. The pages here call none.
 */
public class HostJsScope {
}

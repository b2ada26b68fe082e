package page;

/**
 * A channel page that its container (home tabs, channel strips) can ask to reload its content, e.g.
 * after a tap on the already selected tab or a pull on the shared refresh header.
 */
public interface RefreshablePage {
    void onRefreshPage();
}

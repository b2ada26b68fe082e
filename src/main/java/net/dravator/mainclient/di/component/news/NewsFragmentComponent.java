/*
 * Declares one session-scoped Dagger component, built on AppComponent and NewsHomeModule, that
 * injects six fragments: news home, issue, trade news, news learn, short video and sub-field. All
 * six share one module, so fragments injected through the same component instance get the same
 * instance of any session-scoped binding that module provides.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.mvp.ui.main.fragment.IssueFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsHomeFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsLearnFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.ShortVideoFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.SubFieldFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.TradeNewsFragment;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = NewsHomeModule.class)
public interface NewsFragmentComponent {
    void injectNewsHome(NewsHomeFragment fragment);

    void injectIssue(IssueFragment fragment);

    void injectTradeNews(TradeNewsFragment fragment);

    void injectNewsLearn(NewsLearnFragment fragment);

    void injectShortVideo(ShortVideoFragment fragment);

    void injectSubField(SubFieldFragment fragment);
}

/*
 * Declares one injector for SubjectActivity, SubjectFastActivity and
 * MagazineDetailRecylerFragment, all fed from SubjectModule plus AppComponent.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.SubjectModule;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectFastActivity;
import net.dravator.mainclient.mvp.ui.news.fragment.MagazineDetailRecylerFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = SubjectModule.class)
public interface SubjectComponent {

    /**
     * Distinct method names give each target its own method; one built component can inject
     * several targets and share its session-scoped objects between them.
     */
    void injectSubject(SubjectActivity activity);

    void injectSubjectFast(SubjectFastActivity subjectFastActivity);

    void injectMagazineDetail(MagazineDetailRecylerFragment subjectMagazineFragment);
}

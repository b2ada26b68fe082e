/*
 * Dagger component under PageScope that builds BindAndUpdatePhoneModule bindings, with
 * AppComponent supplying shared objects, and injects the bind and the update phone-number
 * activities.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.BindAndUpdatePhoneModule;
import net.dravator.mainclient.mvp.ui.user.activity.BindPhoneNumActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UpdataPhoneNumActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import scope.PageScope;

/**
 * 描    述:绑定/更换手机号
 */
@PageScope
@Component(modules = BindAndUpdatePhoneModule.class, dependencies = AppComponent.class)
public interface PhoneNumComponent {
    /**
     * Injects the activity that binds a phone number.
     */
    void injectBindPhoneNum(BindPhoneNumActivity bindPhoneNumActivity);
    /**
     * Injects the update activity; if both activities go through one component instance, PageScope
     * bindings are the same objects for each.
     */
    void injectUpdataPhoneNum(UpdataPhoneNumActivity updataPhoneNumActivity);

}

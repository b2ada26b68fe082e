/*
 * Opens a screen that hosts a single attention-list fragment under a titled back button. show
 * starts the activity with a slide transition, and onCreate inflates the container layout and then
 * places the fragment into it.
 */
package net.dravator.mainclient.v4user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.v4user.fragment.UserAttentionFragment;

public class UserAttentionActivity extends BaseActivity {

    /**
     * ctx must be an Activity, because it is cast to one to apply the slide-in animation after
     * startActivity.
     */
    public static void show(Context ctx) {
        Intent intent = new Intent(ctx, UserAttentionActivity.class);
        ctx.startActivity(intent);
        ((Activity) ctx).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getIntent().getExtras());
        setContentView(R.layout.activity_user_attention);
        initView();
    }

    private void initBundle(Bundle bundle) {
    }

    public void initView() {
        showLeftButton(getString(R.string.my_attention), R.drawable.white_back_click);
        UserAttentionFragment attentionFragment = (UserAttentionFragment) UserAttentionFragment.initialize();
        // replace rather than add, tagged with the fragment's class name, so the container ends up
        // holding only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, attentionFragment, UserAttentionFragment.class.getName()).commit();
    }

}

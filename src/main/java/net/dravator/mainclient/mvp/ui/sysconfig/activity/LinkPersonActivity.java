/*
 * A contacts screen titled "联系人" that hosts a LinkPersonRecycViewFragment in R.id.rl_root. It
 * handles the result of permission request 101 by telling that fragment to read contacts, or by
 * showing a toast when the permission is refused. Its left title button only finishes the screen.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.sysconfig.fragment.LinkPersonRecycViewFragment;

@Route(path = "/sys/contacts")
public class LinkPersonActivity extends HBaseTitleActivity {
    /**
     * Never changed after its declaration, so the fragment is always created with false.
     */
    private boolean hasRight = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_link_person;
    }

    @Override
    protected String getTitleName() {
        return "联系人";
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The assignment inside the condition points mFragment at any fragment already registered
        // under the class-name tag. A new fragment is added under that same tag only when none is
        // found, which avoids adding a duplicate.
        if ((mFragment = findFragment(LinkPersonRecycViewFragment.class.getName())) == null) {
            addFragment(R.id.rl_root, LinkPersonRecycViewFragment.newInstance(hasRight), LinkPersonRecycViewFragment.class.getName());
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The left button shows only the back image and finishes the screen without passing a
        // result.
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled here; other codes get only the super call.
        if(requestCode == 101){
            // Only the first result is checked. The cast assumes mFragment is the
            // LinkPersonRecycViewFragment added above.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
               //允许
                ((LinkPersonRecycViewFragment)mFragment).readPersons();
            }else{
                //禁用了
                HToast.show("您禁用了联系人权限");
            }
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {


    }

}

/*
 * Shows a vertical list of hand-shoot type names taken from the launching Bundle, and puts a tick
 * on the entry whose name equals the passed-in name. Tapping an entry returns its index under the
 * "POSITION" extra with RESULT_OK and then finishes. initBundle fills handShootTypeList and name,
 * and initData reads them, so initBundle has to run first. The close and submit buttons both
 * finish without setting a result.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;

public class HandPhotoTempTypeChooseActivity extends HBaseActivity {

    /**
     * The caller must put the type list and the currently chosen name under these two keys.
     */
    public static final String Bundle_KEY_TYPES = "BUNDLE_KEY_TYPES";
    public static String BUNDLE_KEY_NAME = "BUNDLE_KEY_NAME";


    @BindView(R.id.ic_close)
    TextView icClose;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.view_gradient_divider)
    View viewGradientDivider;
    @BindView(R.id.rr_title)
    RelativeLayout rrTitle;
    @BindView(R.id.rc_types)
    RecyclerView rcTypes;
    //图集类型
    List<HandShootTypeEntity> handShootTypeList;
    /**
     * The adapter holds only names, but they are built in list order, so adapter position n
     * matches handShootTypeList index n.
     */
    BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    /**
     * If the Bundle has no name, getString returns null. Since item.equals(null) is false, no row
     * gets a tick.
     */
    private String name = "";

    @Override
    public int getContentView() {
        return R.layout.activity_handshoottype_picker;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The list must have been stored as a Serializable List of HandShootTypeEntity. If it is
        // missing, this field is null and initData never attaches the adapter.
        handShootTypeList = (List<HandShootTypeEntity>) bundle.getSerializable(Bundle_KEY_TYPES);
        name = bundle.getString(BUNDLE_KEY_NAME);
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycle_item_handshoottypes) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv_name, item);
                ImageView view = helper.getView(R.id.iv_tick);
                if (item.equals(name))
                    view.setVisibility(View.VISIBLE);
                else
                    view.setVisibility(View.GONE);
            }
        };
        // The result is the tapped row's index, not the entity itself. For example, with names
        // ["A","B"], tapping B sends POSITION 1, and the caller must index its own copy of the
        // list with it.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (handShootTypeList != null) {
                handShootTypeList.get(position);
                Intent intent = new Intent();
                intent.putExtra("POSITION", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // When the list is null, the RecyclerView gets no layout manager or adapter, so the screen
        // shows no rows.
        if (handShootTypeList != null) {
            List<String> names = new ArrayList<>();
            for (HandShootTypeEntity handShootTypeEntity : handShootTypeList) {
                names.add(handShootTypeEntity.getName());
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            baseQuickAdapter.replaceData(names);
            rcTypes.setLayoutManager(linearLayoutManager);
            rcTypes.setAdapter(baseQuickAdapter);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    /**
     * Both ids simply finish. Because setResult is not called on this path, the caller receives
     * RESULT_CANCELED.
     */
    @OnClick({R.id.ic_close, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
            case R.id.tvSubmit:
                finish();
                break;
        }
    }
}

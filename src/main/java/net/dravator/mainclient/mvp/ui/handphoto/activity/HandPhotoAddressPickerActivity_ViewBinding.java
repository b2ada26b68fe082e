/*
 * Binds the address picker screen's views to the activity's fields by id and routes taps on close,
 * submit, area and blank to onViewClick. Each clickable view is kept in its own field, so unbind
 * can detach its listener later.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.view.AddressPickerView;

/**
 * Created when binding starts; unbind must be called once to release the activity and its views.
 */
public class HandPhotoAddressPickerActivity_ViewBinding implements Unbinder {
    private HandPhotoAddressPickerActivity target;

    /**
     * Remembered only so unbind can clear the listener on each of these four views.
     */
    private View viewIcClose;
    private View viewSubmit;
    private View viewArea;
    private View viewBlank;

    @UiThread
    public HandPhotoAddressPickerActivity_ViewBinding(HandPhotoAddressPickerActivity target) {
        // Uses the window's decor view as the root that all ids are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandPhotoAddressPickerActivity_ViewBinding(final HandPhotoAddressPickerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, so the layout must contain
        // every bound id.
        view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClick'");
        target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", TextView.class);
        viewIcClose = view;
        // DebouncingOnClickListener drops taps that arrive too quickly after an earlier one, so a
        // double tap on submit or close triggers onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Bound as a plain View with no cast, because the field is declared as View.
        target.viewGradientDivider = Utils.findRequiredView(source, R.id.view_gradient_divider, "field 'viewGradientDivider'");
        target.rrTitle = Utils.findRequiredViewAsType(source, R.id.rr_title, "field 'rrTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.etAreaDetail = Utils.findRequiredViewAsType(source, R.id.et_area_detail, "field 'etAreaDetail'", EditText.class);
        // Sets pickerView here; initWidget later assigns the same id again.
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", AddressPickerView.class);
        view = Utils.findRequiredView(source, R.id.rl_blank, "field 'rlBlank' and method 'onViewClick'");
        target.rlBlank = Utils.castView(view, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        viewBlank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Container that onViewClick and handChildAreas show and hide around the picker.
        target.rlPickerViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_pickerView_container, "field 'rlPickerViewContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPhotoAddressPickerActivity target = this.target;
        // A second call fails at once, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.icClose = null;
        target.tvSubmit = null;
        target.viewGradientDivider = null;
        target.rrTitle = null;
        target.tvArea = null;
        target.etAreaDetail = null;
        target.pickerView = null;
        target.rlBlank = null;
        target.rlPickerViewContainer = null;

        // Removing the listeners breaks the link from each view back to the target through the
        // anonymous listener.
        viewIcClose.setOnClickListener(null);
        viewIcClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewArea.setOnClickListener(null);
        viewArea = null;
        viewBlank.setOnClickListener(null);
        viewBlank = null;
    }
}

/*
 * Gives typed access to the views of the layout_dialog_common layout: an FJEditTextCount input,
 * title and content texts, cancel and confirm texts, a button container and two line views. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order and builds the instance only if every lookup succeeds. If a lookup fails, bind
 * throws and names the first absent id. The root must be a LinearLayout, and dialogContainer holds
 * that same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.text.FJEditTextCount;

public final class CommonDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in dialogContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FJEditTextCount input;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Not found by id: bind casts the root into this field, so it and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View verticalLine;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
   */
  private CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull FJEditTextCount input,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout dialogContainer,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView contentText, @NonNull TextView titleText, @NonNull View horizontalLine,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.input = input;
    this.buttonContainer = buttonContainer;
    this.dialogContainer = dialogContainer;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.titleText = titleText;
    this.horizontalLine = horizontalLine;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from and the root stays detached.
   */
  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls the inflater with attach false, then adds the root itself when asked. A non-null
   * parent still lets the inflater build matching layout params, but attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id in turn, with id always holding the one being
   * checked. If tv_cancel is absent but et_input and ll_btn_container exist, the break leaves id
   * at tv_cancel, and that is the id reported even if later ids are also missing.
   */
  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_input;
      FJEditTextCount input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A root that is not a LinearLayout therefore
      // fails with ClassCastException only once et_input and ll_btn_container have been found.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line_horizontal;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.v_line_vertical;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new CommonDialogBinding((LinearLayout) rootView, input, buttonContainer,
          dialogContainer, cancelButton, confirmButton, contentText, titleText, horizontalLine,
          verticalLine);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

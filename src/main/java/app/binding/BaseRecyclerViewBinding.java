/*
 * Binds the views of fragment_base_recycler_view to final fields: inflate builds the view tree and
 * passes its root to bind, which finds the child RecyclerView and returns the holder, or throws if
 * that view is absent. The root is itself a SmartRefreshLayout and fills both rootView and
 * refreshLayout, so those two fields always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.xinhuasdk.R;

public final class BaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private BaseRecyclerViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here (third argument false), so parent only supplies
    // layout params. When attachToParent is true the root is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_base_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sets id before each lookup, so a break skips the return and reaches the
    // throw with id naming the view that was not found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root, not a child. findChildViewById only searches below the
      // root, so the root is taken by a cast, which throws ClassCastException for any other root
      // type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new BaseRecyclerViewBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a bottom-anchored dialog with up to three text rows and dividers, inflated from
 * dig_pic_items. The constructor sets the window's gravity, animation, size and content, then
 * wires each row to report its position to the listener. setItems decides how many rows and
 * dividers are visible. Every row click dismisses the dialog, whether or not a listener is set.
 */
package net.dravator.mainclient.mvp.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;

public class ItemChoiceDialog extends Dialog {

    private Context context;
    private TextView item1, item2, item3;

    private OnItemClickListener2 listener;
    private View divider1;
    private View divider2;

    public ItemChoiceDialog(Context context) {
        // The single-argument constructor applies the dialogNickName style.
        this(context, R.style.dialogNickName);
    }
    public ItemChoiceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,themeResId);
        this.context = context;
        initViews();
    }

    private void initViews() {
        Window window = getWindow();

        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        View decorView = window.getDecorView();
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        // Zero decor padding together with MATCH_PARENT width lets the content span the full
        // window width.
        decorView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // The content must be set on the window before findViewById, or the lookups return null.
        window.setContentView(R.layout.dig_pic_items);
        item1 = window.findViewById(R.id.tv_item_1);
        item2 = window.findViewById(R.id.tv_item_2);
        item3 = window.findViewById(R.id.tv_item_3);
        divider1 = window.findViewById(R.id.line1);
        divider2 = window.findViewById(R.id.line2);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener can be set or replaced at any time before a click, because it is
                // read when the click happens.
                if( listener != null){
                    listener.onItemClick(view, 0);
                }
                // Dismissed after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( listener != null){
                    listener.onItemClick(view, 1);
                }
                dismiss();
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( listener != null){
                    listener.onItemClick(view, 2);
                }
                dismiss();
            }
        });
    }

    public OnItemClickListener2 getListener() {
        return listener;
    }

    public void setItems(String[] itemList, int count){
        // A null array or a count of 0 leaves the rows as they were.
        if(itemList == null || count == 0) {
            return;
        }
        // count 1 shows only the first row, and its visibility is not changed here. The array must
        // hold at least as many entries as the rows shown.
        if(count == 1){//一个选项
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            item2.setVisibility(View.GONE);
            item3.setVisibility(View.GONE);
            item1.setText(itemList[0]);
        }else if(count == 2){//两个选项
            divider1.setVisibility(View.VISIBLE);
            item2.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.GONE);
            item3.setVisibility(View.GONE);
            item1.setText(itemList[0]);
            item2.setText(itemList[1]);
        }else {//三个选项
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            item2.setVisibility(View.VISIBLE);
            item3.setVisibility(View.VISIBLE);
            item1.setText(itemList[0]);
            item2.setText(itemList[1]);
            item3.setText(itemList[2]);
        }
    }

    /**
     * position is 0, 1 or 2 for the first, second or third row.
     */
    public interface OnItemClickListener2{
        void onItemClick(View view, int position);
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}

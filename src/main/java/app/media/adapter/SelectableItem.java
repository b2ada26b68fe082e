/*
 * Contract for entries exposing a checked flag, a display name and a numeric id.
 */
package app.media.adapter;

/**
 * 可选项
 */
public interface SelectableItem {
    public boolean isChecked();

    public void setChecked(boolean checked);

    public String getName();

    public long getId();


}

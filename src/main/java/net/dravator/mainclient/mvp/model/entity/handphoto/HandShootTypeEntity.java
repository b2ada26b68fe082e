/*
 * Selectable type option with a display name and a type code. getId derives a numeric id from the
 * code so SelectableItem lists can tell the options apart.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import app.media.adapter.SelectableItem;
import java.io.Serializable;

public class HandShootTypeEntity implements SelectableItem, Serializable {
    private String name;
    private String type;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Types are told apart by their type code.
     */
    @Override
    public long getId() {
        try {
            // Example: type "3" gives 3. "abc" fails to parse and falls back to its hashCode. Null
            // also makes parseLong throw NumberFormatException and so gives 0. Hash values may
            // collide with each other or with a numeric code.
            return Long.parseLong(type);
        } catch (NumberFormatException e) {
            return type == null ? 0 : type.hashCode();
        }
    }
}

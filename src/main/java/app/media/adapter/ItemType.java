/*
 * Source-only annotation holding integer item type codes such as TYPE_FIRST.
 */
package app.media.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {
    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;
}

/*
 * Annotation with source-only retention that groups four int constants, 21 to 24, for book kinds;
 * the constants remain usable as plain ints in compiled code.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookType {
    int TYPE_EBOOK = 21;
    int TYPE_PDF = 22;
    int TYPE_VBOOK = 23;
    int TYPE_LINK = 24;
}

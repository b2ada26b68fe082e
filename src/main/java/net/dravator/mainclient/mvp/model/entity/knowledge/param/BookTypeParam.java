/*
 * Paged request parameter holding a page number that starts at 0, a fixed page size of 20 with no
 * setter, and an id kept inside a nested condition object.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge.param;

import android.content.Context;

public class BookTypeParam {
    private Condition condition = new Condition();
    private int current;
    private int size = 20;

    public BookTypeParam(Context ctx) {
    }

    public int getCurrent() {
        return this.current;
    }

    public void setCurrent(int np) {
        this.current = np;
    }

    /**
     * Returns 0 when condition is null; setId has no such check.
     */
    public long getId() {
        if (this.condition == null) {
            return 0;
        }
        return this.condition.id;
    }

    public void setId(long id) {
        this.condition.id = id;
    }

    private class Condition {
        private long id;

        private Condition() {
        }
    }
}

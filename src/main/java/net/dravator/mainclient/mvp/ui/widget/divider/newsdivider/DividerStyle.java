/*
 * Describes one divider: its thickness, line colour, start and end insets, and an optional colour
 * for the surrounding space band. Start and end segment lists can replace the plain insets. When
 * any list is present, both insets are recomputed as the sums of their segment sizes. Setting an
 * inset directly drops the matching list.
 */
package net.dravator.mainclient.mvp.ui.widget.divider.newsdivider;

import androidx.annotation.ColorInt;

import java.util.List;

public class DividerStyle {
    /**
     * Thickness in pixels. NewsDividerDecoration treats a negative value as overlap between items
     * and draws no line for it.
     */
    private int size;

    @ColorInt
    private int color;

    private int startSpace;
    private int endSpace;
    @ColorInt
    private int spaceColor;
    /**
     * Stored by reference. Changing a list's contents later does not recompute the insets; only
     * the setters below do.
     */
    private List<DividerSegment> startSegments;
    private List<DividerSegment> endSegments;

    public DividerStyle(int size, @ColorInt int color) {
        this(size, color, 0, 0);
    }

    public DividerStyle(int size, @ColorInt int color, int startSpace, int endSpace) {
        this(size, color, startSpace, endSpace, 0);
    }

    /**
     * A spaceColor of 0 means NewsDividerDecoration paints no space band.
     */
    public DividerStyle(int size, @ColorInt int color, int startSpace, int endSpace, @ColorInt int spaceColor) {
        this(size, color, startSpace, endSpace, spaceColor, null, null);
    }

    public DividerStyle(int size, @ColorInt int color, int startSpace, int endSpace, @ColorInt int spaceColor, List<DividerSegment> startSegments, List<DividerSegment> endSegments) {
        this.size = size;
        this.color = color;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.spaceColor = spaceColor;
        this.startSegments = startSegments;
        this.endSegments = endSegments;
        // When a segment list is set, this overrides the startSpace and endSpace arguments.
        // Example: start segments of 12 and 4 give a startSpace of 16.
        if (startSegments != null || endSegments != null) {
            updateSpaces();
        }
    }

    /**
     * Resets both sides together, so a side with a null list ends at 0. Example: setEndSpace(10)
     * and then setStartSegments([4]) leaves startSpace 4 and endSpace 0.
     */
    private void updateSpaces() {
        this.startSpace = 0;
        if (startSegments != null) {
            for (DividerSegment segment : startSegments) {
                this.startSpace += segment.getSize();
            }
        }
        this.endSpace = 0;
        if (endSegments != null) {
            for (DividerSegment segment : endSegments) {
                this.endSpace += segment.getSize();
            }
        }
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    @ColorInt
    public int getSpaceColor() { return spaceColor; }

    public int getStartSpace() {
        return startSpace;
    }

    public int getEndSpace() {
        return endSpace;
    }

    public List<DividerSegment> getStartSegments() {
        return startSegments;
    }

    public List<DividerSegment> getEndSegments() {
        return endSegments;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSpaceColor(@ColorInt int spaceColor) { this.spaceColor = spaceColor; }

    /**
     * Clearing the list means a later segment update on the other side resets this inset to 0.
     */
    public void setStartSpace(int startSpace) {
        this.startSegments = null;
        this.startSpace = startSpace;
    }

    public void setEndSpace(int endSpace) {
        this.endSegments = null;
        this.endSpace = endSpace;
    }

    /**
     * Passing null clears the start segments and sets startSpace to 0.
     */
    public void setStartSegments(List<DividerSegment> startSegments) {
        this.startSegments = startSegments;
        updateSpaces();
    }

    public void setEndSegments(List<DividerSegment> endSegments) {
        this.endSegments = endSegments;
        updateSpaces();
    }
}

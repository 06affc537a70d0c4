/*
 * Marker interface with no methods, used as the view type bound for presenters.
 */
package torranix.videoeditor.reverse.ui.base;

public interface BaseView {
}

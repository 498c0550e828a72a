/*
 * Forwards each pre-draw callback to the wrapped CoordinatorLayout as a child-change notice of
 * type 0.
 */
package android.support.design.widget;

import android.view.ViewTreeObserver;

public class PreDrawCoordinatorListener implements ViewTreeObserver.OnPreDrawListener
{
    final CoordinatorLayout layout;
	
    public PreDrawCoordinatorListener(CoordinatorLayout coordinator)
	{
        this.layout = coordinator;
	}
	

	@Override
	public boolean onPreDraw()
	{
        layout.onChildViewsChanged(0);
		// Returning true lets the pending draw go ahead.
		return true;
	}
}

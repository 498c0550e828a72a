package android.support.design.widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Rect;
import android.os.*;
import android.view.View;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CoordinatorPiecesTest extends net.ui.AppTest {
	@Test
	public void rebuildsStateAndDispatchesPreDraw() {
		Context c = RuntimeEnvironment.getApplication();
		CoordinatorLayout l = new CoordinatorLayout(c);
		View v = new View(c);
		l.addView(v, 9, 9);
		l.measure(99, 99);
		l.layout(0, 0, 99, 99);
		assertTrue(new PreDrawCoordinatorListener(l).onPreDraw());
		assertEquals(new Rect(0, 0, 9, 9), ((CoordinatorLayout.LayoutParams) v.getLayoutParams()).getLastChildRect());
		Parcel p = Parcel.obtain();
		l.onSaveInstanceState().writeToParcel(p, 0);
		p.setDataPosition(0);
		l.onRestoreInstanceState((Parcelable) new CoordinatorStateCreator().createFromParcel(p));
		p.setDataPosition(0);
		l.onRestoreInstanceState((Parcelable) new CoordinatorStateCreator().createFromParcel(p, c.getClassLoader()));
	}
}
